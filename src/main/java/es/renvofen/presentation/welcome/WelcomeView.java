package es.renvofen.presentation.welcome;

import es.renvofen.presentation.base.NavigationAppsActivity;
import es.renvofen.presentation.base.ProgressMessageView;

/**
 * Adds navigation to the progress and message calls of ProgressMessageView.
 */
public interface WelcomeView extends ProgressMessageView {
    <T extends NavigationAppsActivity> void openNextScreen(b.f.a_2<T> className);
}
