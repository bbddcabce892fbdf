package es.renvofen.presentation.welcome;

import es.renvofen.presentation.base.NavigationAppsActivity;

import java.util.Iterator;

import kotlin.reflect.KClass;

/**
 * Passes each WelcomeView call to every attached view and keeps the call as a command that can be
 * run again on a view later.
 */
public class WelcomeViewState extends com.a.a.b.a_2<WelcomeView> implements WelcomeView {

    // OpenNextScreenCommand
    public class OpenNextScreenCommand<T  extends NavigationAppsActivity> extends com.a.a.b.b_2<WelcomeView> {
        /**
         * Stored so the same target class can be given to a view that runs this command later.
         */
        public final KClass<T> screenClass;

        OpenNextScreenCommand(KClass<T> screenClass) {
            // Unlike the other commands, this one uses the a_2 strategy rather than c_2.
            super("openNextScreen", com.a.a.b.a.a_2.class);
            this.screenClass = screenClass;
        }

        @Override
        public void a(WelcomeView target) {
            target.openNextScreen(screenClass);
        }
    }

    // ShowAlertCommand
    public class ShowAlertCommand extends com.a.a.b.b_2<WelcomeView> {
        public final int messageResId;

        ShowAlertCommand(int messageResId) {
            super("showAlert", com.a.a.b.a.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(WelcomeView target) {
            target.showMessage(messageResId);
        }
    }


    // ChangeViewEnabledStateCommand
    public class ChangeViewEnabledStateCommand extends com.a.a.b.b_2<WelcomeView> {
        /**
         * Holds a reference to the view that was passed in.
         */
        public final android.view.View view;

        ChangeViewEnabledStateCommand(android.view.View view) {
            super("changeViewEnabledState", com.a.a.b.a.c_2.class);
            this.view = view;
        }

        @Override
        public void a(WelcomeView target) {
            target.changeViewEnabledState(view);
        }
    }

    // ShowErrorMessageCommand
    public class ShowErrorMessageCommand extends com.a.a.b.b_2<WelcomeView> {
        public final int errorResId;

        ShowErrorMessageCommand(int errorResId) {
            super("showErrorMessage", com.a.a.b.a.c_2.class);
            this.errorResId = errorResId;
        }

        @Override
        public void a(WelcomeView target) {
            target.showError(errorResId);
        }
    }

    // ShowProgressCommand
    public class ShowProgressCommand extends com.a.a.b.b_2<WelcomeView> {
        ShowProgressCommand() {
            super("showProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(WelcomeView target) {
            target.showProgress();
        }
    }

    // HideProgressCommand
    public class HideProgressCommand extends com.a.a.b.b_2<WelcomeView> {
        HideProgressCommand() {
            super("hideProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(WelcomeView target) {
            target.hideProgress();
        }
    }

    @Override
    public <T  extends NavigationAppsActivity> void openNextScreen(KClass<T> className) {
        OpenNextScreenCommand command = new OpenNextScreenCommand(className);
        // The command goes to a.a before any view sees it, even when no view is attached.
        a.a(command);
        if(b != null && !b.isEmpty()){
            Iterator iterator = b.iterator();

            while(iterator.hasNext()) {
                WelcomeView vm = (WelcomeView)iterator.next();
                vm.openNextScreen(className);
            }

            // a.b is called only after the attached views have received the call. With no views
            // attached, only a.a runs.
            a.b(command);
        }
    }

    @Override
    public void showMessage(int i) {
        ShowAlertCommand command = new ShowAlertCommand(i);
        a.a(command);
        if(b != null && !b.isEmpty()){
            Iterator iterator = b.iterator();

            while(iterator.hasNext()) {
                WelcomeView vm = (WelcomeView)iterator.next();
                vm.showMessage(i);
            }

            a.b(command);
        }
    }

    @Override
    public void changeViewEnabledState(android.view.View view) {
        ChangeViewEnabledStateCommand command = new ChangeViewEnabledStateCommand(view);
        a.a(command);
        if(b != null && !b.isEmpty()){
            Iterator iterator = b.iterator();

            while(iterator.hasNext()) {
                WelcomeView vm = (WelcomeView)iterator.next();
                vm.changeViewEnabledState(view);
            }

            a.b(command);
        }
    }

    @Override
    public void showError(int i) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(i);
        a.a(command);
        if(b != null && !b.isEmpty()){
            Iterator iterator = b.iterator();

            while(iterator.hasNext()) {
                WelcomeView vm = (WelcomeView)iterator.next();
                vm.showError(i);
            }

            a.b(command);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        a.a(command);
        if(b != null && !b.isEmpty()){
            Iterator iterator = b.iterator();

            while(iterator.hasNext()) {
                WelcomeView vm = (WelcomeView)iterator.next();
                vm.showProgress();
            }

            a.b(command);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        a.a(command);
        if(b != null && !b.isEmpty()){
            Iterator iterator = b.iterator();

            while(iterator.hasNext()) {
                WelcomeView vm = (WelcomeView)iterator.next();
                vm.hideProgress();
            }

            a.b(command);
        }
    }
}
