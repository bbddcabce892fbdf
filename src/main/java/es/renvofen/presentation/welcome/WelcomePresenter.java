/*
 * Decides where the welcome screen leads. Skipping clears the stored preferences and opens the
 * main screen. Adding reads the saved user configuration and opens the add-car screen when no car
 * is enabled, or the add-card screen when a car is enabled but no payment method is. Navigation
 * goes through getViewState, so each request passes through WelcomeViewState before reaching the
 * activity.
 */
package es.renvofen.presentation.welcome;

import kotlin.jvm.internal.Reflection;

import es.renvofen.App;
import es.renvofen.data.models.login.UserInfoToSave;
import es.renvofen.presentation.base.BasePresenter;
import es.renvofen.presentation.main.MainActivity;
import es.renvofen.presentation.profile.car.add_car.AddCarActivity;
import es.renvofen.presentation.profile.card.add_card.AddCardActivity;

public final class WelcomePresenter extends BasePresenter<WelcomeView> {

    public WelcomePresenter() {
        // Injection runs in the constructor, so appPreferences is ready before either handler
        // is called.
        App.AppComponentHolder.instance.getAppComponent().inject(this);
    }

    public final void skipAndOpenMain() {
        // Clearing comes before navigation, so the main screen starts with empty preferences.
        this.getAppPreferences().clear();
        this.getViewState().openNextScreen(Reflection.getOrCreateKotlinClass(MainActivity.class));
    }

    public final void onAddClicked() {
        UserInfoToSave userInfoToSave = this.getAppPreferences().getUserInfo();
        // With no saved user info, nothing opens.
        if (userInfoToSave != null) {
            UserInfoToSave.Configuration configuration = userInfoToSave.getConfiguration();
            boolean hasEnabledCar = configuration.getHasEnabledCar();
            Class nextScreenClass;
            if (!hasEnabledCar) {
                nextScreenClass = AddCarActivity.class;
            } else {
                // Here hasEnabledCar is true, so this compares true with !hasEnabledPaymentMethod.
                // With a payment method enabled, true != true fails to match, so the method
                // returns and opens nothing. Without a payment method, true == true, and the card
                // screen is chosen.
                if (hasEnabledCar != (!configuration.getHasEnabledPaymentMethod())) {
                    return;
                }

                nextScreenClass = AddCardActivity.class;
            }

            this.getViewState().openNextScreen(Reflection.getOrCreateKotlinClass(nextScreenClass));
        }

    }

}
