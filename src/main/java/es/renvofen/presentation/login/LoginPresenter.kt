/*
 * Logs a user in through LoginInteractor inside a UI-context coroutine and moves the LoginView
 * from progress to either the main screen or the shared error handling. A success stores the user
 * info taken from the token and the whole response, hides progress, passes takeClickedView to
 * changeViewEnabledState and navigates to main.
 */
package es.renvofen.presentation.login

import es.renvofen.App
import es.renvofen.api.CoroutineJob
import es.renvofen.data.models.login.LoginResponse
import es.renvofen.login.LoginInteractor
import es.renvofen.presentation.base.BasePresenter
import es.renvofen.util.ActivityNavigator
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

/**
 * Presenter for the login screen; drives a LoginView through progress, error and
 * navigation states.
 */
class LoginPresenter : BasePresenter<LoginView>() {

    private val loginUseCase = LoginInteractor()

    init {
        App.AppComponentHolder.instance.appComponent.inject(this)
    }

    private fun onLoginSuccess(loginResponse: LoginResponse) {
        // Both saves finish before navigateToMain, so the next screen can read the stored user
        // info.
        loginUseCase.saveUserInfo(ActivityNavigator.tokenToUserInfo(loginResponse.tokenId))
        loginUseCase.saveLoginResponse(loginResponse)
        view.hideProgress()
        view.changeViewEnabledState(takeClickedView())
        view.navigateToMain()
    }

    fun login(username: String, password: String) {
        view.showProgress()
        launch(UI) {
            val loginJob = CoroutineJob<LoginResponse>(
                { onLoginSuccess(it) },
                { errorAction, action -> handleError(errorAction, action) })
            // The last argument repeats the login when the user retries
            loginJob.execute(loginUseCase.login(username, password), { login(username, password) })
        }
    }
}
