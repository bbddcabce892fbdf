package es.renvofen.presentation.launch;

import kotlin.reflect.KClass;

import es.renvofen.presentation.base.NavigationAppsActivity;
import es.renvofen.presentation.base.ProgressMessageView;

/**
 * Platform-specific general representation for launching guest
 * according to app state.
 */

public interface LaunchView extends ProgressMessageView {

    <T extends NavigationAppsActivity> void openNextScreen(KClass<T> className);
}
