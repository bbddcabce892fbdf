/*
 * Lists what the presenter asks of the contact screen beyond the inherited progress and message
 * calls: fill the FAQ list, clear the form and report success.
 */
package es.renvofen.presentation.contactus;

import es.renvofen.data.models.contact_us.AnswerQuestion;
import es.renvofen.presentation.base.ProgressMessageView;

import java.util.List;

public interface ContactUsView extends ProgressMessageView {
    void setFaqAdapterItems(List<AnswerQuestion> faqItems);

    void clearFields();

    void showSuccessMessage();
}
