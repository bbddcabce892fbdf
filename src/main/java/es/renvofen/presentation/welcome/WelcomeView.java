/*
 * Calls the presenter can make on the welcome screen: the inherited ones plus opening a screen
 * given by its Kotlin class.
 */
package es.renvofen.presentation.welcome;

import es.renvofen.presentation.base.NavigationAppsActivity;
import es.renvofen.presentation.base.ProgressMessageView;

import kotlin.reflect.KClass;

public interface WelcomeView extends ProgressMessageView {
    <T extends NavigationAppsActivity> void openNextScreen(KClass<T> className);
}
