/*
 * Holds one question with its answer as an immutable pair; both are set once in the constructor
 * and only read afterwards.
 */
package es.renvofen.data.models.contact_us;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerQuestion {
    private final String question;
    private final String answer;

    public final String getQuestion() {
        return question;
    }

    public final String getAnswer() {
        return answer;
    }

    /**
     * Throws before any assignment if either argument is null, so neither getter can return null.
     */
    public AnswerQuestion(String question, String answer) {
        Intrinsics.checkParameterIsNotNull(question, "question");
        Intrinsics.checkParameterIsNotNull(answer, "answer");
        this.question = question;
        this.answer = answer;
    }
}
