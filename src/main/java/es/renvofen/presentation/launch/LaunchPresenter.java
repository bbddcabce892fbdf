/*
 * Chooses the screen that follows the launcher from the saved user info and sends it once, from
 * the constructor, through the view state's openNextScreen. No view is attached yet at
 * construction, so the command waits in the view state until LaunchActivity attaches.
 */
package es.renvofen.presentation.launch;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import es.renvofen.App;
import es.renvofen.data.models.login.UserInfoToSave;
import es.renvofen.presentation.base.BasePresenter;
import es.renvofen.presentation.main.MainActivity;
import es.renvofen.presentation.profile.car.add_car.AddCarActivity;
import es.renvofen.presentation.profile.card.add_card.AddCardActivity;

/**
 * A presenter of {@link LaunchView} who decides on the proper next screen.
 */

public final class LaunchPresenter extends BasePresenter<LaunchView> {

    public LaunchPresenter() {
        // The app component injects this presenter before getAppPreferences is read below.
        App.AppComponentHolder.instance.getAppComponent().inject(this);

        UserInfoToSave userInfo = getAppPreferences().getUserInfo();
        UserInfoToSave.Configuration userConfiguration = null;

        if (userInfo != null) {
            userConfiguration = userInfo.getConfiguration();
        }
        // A missing user info and a missing configuration both fall to the last else and open
        // MainActivity.
        if (userConfiguration != null) {

            UserInfoToSave userInfo2 = getAppPreferences().getUserInfo();
            if (userInfo2 == null) {
                // Preferences are read a second time here; a null result throws
                // NullPointerException.
                Intrinsics.throwNpe();
            }

            UserInfoToSave.Configuration configuration = userInfo2.getConfiguration();
            // Example: hasEnabledCar true with hasEnabledPaymentMethod false skips AddCarActivity
            // and opens AddCardActivity; both true opens MainActivity.
            if (!configuration.getHasEnabledCar()) {
                getViewState().openNextScreen(Reflection.getOrCreateKotlinClass(AddCarActivity.class));
            } else if (configuration.getHasEnabledCar() && !configuration.getHasEnabledPaymentMethod()) {
                getViewState().openNextScreen(Reflection.getOrCreateKotlinClass(AddCardActivity.class));
            } else {
                getViewState().openNextScreen(Reflection.getOrCreateKotlinClass(MainActivity.class));
            }
        } else {
            getViewState().openNextScreen(Reflection.getOrCreateKotlinClass(MainActivity.class));
        }
    }
}
