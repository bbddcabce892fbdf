package es.renvofen.presentation.contact;

import es.renvofen.presentation.base.ProgressMessageView;

/**
 * FeedbackViewState implements this interface, so each method added here needs a matching override
 * there.
 */
public interface FeedbackView extends ProgressMessageView {
    void showSuccessMessage();

    void clearFields();

    /**
     * FeedbackPresenter calls this on success, after clearFields and before
     * changeViewEnabledState.
     */
    void hideKeyboard();
}
