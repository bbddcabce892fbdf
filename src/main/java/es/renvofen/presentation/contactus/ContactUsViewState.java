package es.renvofen.presentation.contactus;

import android.view.View;

import com.a.a.b.a.c_2;
import com.a.a.b.a_2;
import com.a.a.b.b_2;

import es.renvofen.data.models.contact_us.AnswerQuestion;

import java.util.List;

/**
 * Records each view call as a command and forwards it to attached views, so a view attached later
 * gets the recorded calls.
 */
public class ContactUsViewState extends a_2<ContactUsView> implements ContactUsView {

    @Override
    public void setFaqAdapterItems(List<AnswerQuestion> faqItemList) {
        ShowFaqItemsCommand showFaqItemsCommand = new ShowFaqItemsCommand(faqItemList);
        // Recorded before forwarding so the command exists even when no view is attached.
        a.a(showFaqItemsCommand);

        // Only when at least one view received the call is the command handed to a.b; otherwise it
        // stays recorded.
        if (b != null && !b.isEmpty()) {
            for (ContactUsView contactUsView : b) {
                contactUsView.setFaqAdapterItems(faqItemList);
            }
            a.b(showFaqItemsCommand);
        }
    }

    /**
     * Holds the list given, so later changes to that list show up on replay.
     */
    public class ShowFaqItemsCommand extends b_2<ContactUsView> {
        public final List<AnswerQuestion> faqItems;

        ShowFaqItemsCommand(List<AnswerQuestion> faqItemList) {
            // Kept (a_2) so that a view recreated with the same presenter gets the FAQ again; the
            // other commands here run once (c_2).
            super("setFaqAdapterItems", com.a.a.b.a.a_2.class);
            faqItems = faqItemList;
        }

        @Override
        public void a(ContactUsView view) {
            view.setFaqAdapterItems(faqItems);
        }
    }

    @Override
    public void showMessage(int alertMessageId) {
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(alertMessageId);
        a.a(showAlertCommand);

        if (b != null && !b.isEmpty()) {
            for (ContactUsView contactUsView : b) {
                contactUsView.showMessage(alertMessageId);
            }
            a.b(showAlertCommand);
        }
    }


    @Override
    public void clearFields() {
        ClearFieldsCommand clearFieldsCommand = new ClearFieldsCommand();
        a.a(clearFieldsCommand);

        if (b != null && !b.isEmpty()) {
            for (ContactUsView contactUsView : b) {
                contactUsView.clearFields();
            }
            a.b(clearFieldsCommand);
        }
    }

    public class ClearFieldsCommand extends b_2<ContactUsView> {
        ClearFieldsCommand() {
            super("clearFields", c_2.class);
        }

        @Override
        public void a(ContactUsView contactUsView) {
            contactUsView.clearFields();
        }
    }

    @Override
    public void showSuccessMessage() {
        ShowSuccessMessageCommand showSuccessMessageCommand = new ShowSuccessMessageCommand();
        a.a(showSuccessMessageCommand);

        if (b != null && !b.isEmpty()) {
            for (ContactUsView contactUsView : b) {
                contactUsView.showSuccessMessage();
            }
            a.b(showSuccessMessageCommand);
        }
    }

    public class ShowSuccessMessageCommand extends b_2<ContactUsView> {
        ShowSuccessMessageCommand() {
            super("showSuccessMessage", c_2.class);
        }

        @Override
        public void a(ContactUsView contactUsView) {
            contactUsView.showSuccessMessage();
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        // Holds a View instance, so replay targets that exact view even if the layout has been
        // recreated since.
        ChangeViewEnabledCommand changeViewEnabledCommand = new ChangeViewEnabledCommand(view);
        a.a(changeViewEnabledCommand);

        if (b != null && !b.isEmpty()) {
            for (ContactUsView contactUsView : b) {
                contactUsView.changeViewEnabledState(view);
            }
            a.b(changeViewEnabledCommand);
        }
    }

    public class ChangeViewEnabledCommand extends b_2<ContactUsView> {

        public final View view;

        ChangeViewEnabledCommand(View view) {
            super("changeViewEnabledState", c_2.class);
            this.view = view;
        }

        @Override
        public void a(ContactUsView contactUsView) {
            contactUsView.changeViewEnabledState(view);
        }
    }

    @Override
    public void showError(int errorMessageId) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(errorMessageId);
        a.a(showErrorMessageCommand);

        if (b != null && !b.isEmpty()) {
            for (ContactUsView contactUsView : b) {
                contactUsView.showError(errorMessageId);
            }
            a.b(showErrorMessageCommand);
        }
    }

    /**
     * Show and hide progress are separate commands, so replay order decides the final progress
     * state.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        a.a(showProgressCommand);

        if (b != null && !b.isEmpty()) {
            for (ContactUsView contactUsView : b) {
                contactUsView.showProgress();
            }
            a.b(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        a.a(hideProgressCommand);

        if (b != null && !b.isEmpty()) {
            for (ContactUsView contactUsView : b) {
                contactUsView.hideProgress();
            }
            a.b(hideProgressCommand);
        }
    }

    public class ShowAlertCommand extends b_2<ContactUsView> {

        public final int alertMessageId;

        ShowAlertCommand(int alertMessageId) {
            super("showAlert", c_2.class);
            this.alertMessageId = alertMessageId;
        }

        @Override
        public void a(ContactUsView contactUsView) {
            contactUsView.showMessage(alertMessageId);
        }
    }

    public class ShowErrorMessageCommand extends b_2<ContactUsView> {

        public final int errorMessageId;

        ShowErrorMessageCommand(int errorMessageId) {
            super("showErrorMessage", c_2.class);
            this.errorMessageId = errorMessageId;
        }

        @Override
        public void a(ContactUsView contactUsView) {
            contactUsView.showError(errorMessageId);
        }
    }

    public class ShowProgressCommand extends b_2<ContactUsView> {
        ShowProgressCommand() {
            super("showProgress", c_2.class);
        }

        @Override
        public void a(ContactUsView contactUsView) {
            contactUsView.showProgress();
        }
    }

    public class HideProgressCommand extends b_2<ContactUsView> {
        HideProgressCommand() {
            super("hideProgress", c_2.class);
        }

        @Override
        public void a(ContactUsView contactUsView) {
            contactUsView.hideProgress();
        }
    }
}
