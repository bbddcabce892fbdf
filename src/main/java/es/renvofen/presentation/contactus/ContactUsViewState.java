/*
 * Stands between the presenter and the attached ContactUsView instances, recording each call as a
 * command that the library can replay to views that attach later. Every method follows the same
 * order: it builds the command with its arguments, passes it to mViewCommands.beforeApply,
 * forwards the call to each attached view and, if any were attached, calls afterApply. Each
 * command's strategy class decides whether it stays recorded after being applied. mViewCommands
 * and mViews come from MvpViewState.
 */
package es.renvofen.presentation.contactus;

import android.view.View;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import es.renvofen.data.models.contact_us.AnswerQuestion;

import java.util.List;

public class ContactUsViewState extends MvpViewState<ContactUsView> implements ContactUsView {

    @Override
    public void setFaqAdapterItems(List<AnswerQuestion> faqItemList) {
        ShowFaqItemsCommand showFaqItemsCommand = new ShowFaqItemsCommand(faqItemList);
        // beforeApply comes first so the command is recorded under its strategy even when no view
        // is attached to receive it now.
        mViewCommands.beforeApply(showFaqItemsCommand);

        // Only when at least one view received the call is the command handed to afterApply; otherwise it
        // stays recorded.
        if (mViews != null && !mViews.isEmpty()) {
            for (ContactUsView contactUsView : mViews) {
                contactUsView.setFaqAdapterItems(faqItemList);
            }
            mViewCommands.afterApply(showFaqItemsCommand);
        }
    }

    public class ShowFaqItemsCommand extends ViewCommand<ContactUsView> {
        /**
         * Holds the list reference so a replay to a newly attached view passes the same items.
         */
        public final List<AnswerQuestion> faqItems;

        ShowFaqItemsCommand(List<AnswerQuestion> faqItemList) {
            // Kept (AddToEndSingleStrategy) so that a view recreated with the same presenter gets the FAQ again; the
            // other commands here run once (OneExecutionStateStrategy).
            super("setFaqAdapterItems", AddToEndSingleStrategy.class);
            faqItems = faqItemList;
        }

        @Override
        public void apply(ContactUsView view) {
            // Used on replay; it calls the given view directly rather than this state, so nothing
            // is recorded a second time.
            view.setFaqAdapterItems(faqItems);
        }
    }

    @Override
    public void showMessage(int alertMessageId) {
        // With OneExecutionStateStrategy a message sent while no view is attached waits in the
        // queue and is removed once it has been applied.
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(alertMessageId);
        mViewCommands.beforeApply(showAlertCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ContactUsView contactUsView : mViews) {
                contactUsView.showMessage(alertMessageId);
            }
            mViewCommands.afterApply(showAlertCommand);
        }
    }

    @Override
    public void clearFields() {
        ClearFieldsCommand clearFieldsCommand = new ClearFieldsCommand();
        mViewCommands.beforeApply(clearFieldsCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ContactUsView contactUsView : mViews) {
                contactUsView.clearFields();
            }
            mViewCommands.afterApply(clearFieldsCommand);
        }
    }

    public class ClearFieldsCommand extends ViewCommand<ContactUsView> {
        ClearFieldsCommand() {
            // Tag "clearFields" with OneExecutionStateStrategy: once applied the command is
            // dropped, so a recreated view does not clear its fields again.
            super("clearFields", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactUsView contactUsView) {
            contactUsView.clearFields();
        }
    }

    @Override
    public void showSuccessMessage() {
        ShowSuccessMessageCommand showSuccessMessageCommand = new ShowSuccessMessageCommand();
        mViewCommands.beforeApply(showSuccessMessageCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ContactUsView contactUsView : mViews) {
                contactUsView.showSuccessMessage();
            }
            mViewCommands.afterApply(showSuccessMessageCommand);
        }
    }

    public class ShowSuccessMessageCommand extends ViewCommand<ContactUsView> {
        ShowSuccessMessageCommand() {
            super("showSuccessMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactUsView contactUsView) {
            contactUsView.showSuccessMessage();
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        // The command holds the View passed in, so a replay acts on that same widget instance, not
        // on a fresh lookup in the attaching view.
        ChangeViewEnabledCommand changeViewEnabledCommand = new ChangeViewEnabledCommand(view);
        mViewCommands.beforeApply(changeViewEnabledCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ContactUsView contactUsView : mViews) {
                contactUsView.changeViewEnabledState(view);
            }
            mViewCommands.afterApply(changeViewEnabledCommand);
        }
    }

    public class ChangeViewEnabledCommand extends ViewCommand<ContactUsView> {

        public final View view;

        ChangeViewEnabledCommand(View view) {
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(ContactUsView contactUsView) {
            contactUsView.changeViewEnabledState(view);
        }
    }

    @Override
    public void showError(int errorMessageId) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(errorMessageId);
        // Like showMessage, the error id is kept only until one delivery; a view attached
        // afterwards does not see it again.
        mViewCommands.beforeApply(showErrorMessageCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ContactUsView contactUsView : mViews) {
                contactUsView.showError(errorMessageId);
            }
            mViewCommands.afterApply(showErrorMessageCommand);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ContactUsView contactUsView : mViews) {
                contactUsView.showProgress();
            }
            mViewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ContactUsView contactUsView : mViews) {
                contactUsView.hideProgress();
            }
            mViewCommands.afterApply(hideProgressCommand);
        }
    }

    public class ShowAlertCommand extends ViewCommand<ContactUsView> {

        public final int alertMessageId;

        ShowAlertCommand(int alertMessageId) {
            // The tag is only a label for the command and need not match the method name; apply
            // routes it to showMessage.
            super("showAlert", OneExecutionStateStrategy.class);
            this.alertMessageId = alertMessageId;
        }

        @Override
        public void apply(ContactUsView contactUsView) {
            contactUsView.showMessage(alertMessageId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<ContactUsView> {

        public final int errorMessageId;

        ShowErrorMessageCommand(int errorMessageId) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorMessageId = errorMessageId;
        }

        @Override
        public void apply(ContactUsView contactUsView) {
            contactUsView.showError(errorMessageId);
        }
    }

    public class ShowProgressCommand extends ViewCommand<ContactUsView> {
        ShowProgressCommand() {
            // Each progress call is queued only until applied, so a view recreated after both
            // showProgress and hideProgress have run receives neither.
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactUsView contactUsView) {
            contactUsView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<ContactUsView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactUsView contactUsView) {
            contactUsView.hideProgress();
        }
    }
}
