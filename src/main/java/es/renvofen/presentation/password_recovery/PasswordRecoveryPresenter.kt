/*
 * Asks LoginInteractor to recover the password for an email and shows progress while a
 * CoroutineJob runs the request on the UI context. The success handler ignores the ResponseBody.
 * It hides progress, passes takeClickedView to changeViewEnabledState and shows the success state.
 * Failures go to handleError, whose retry sends the same email again.
 */
package es.renvofen.presentation.password_recovery

import es.renvofen.App
import es.renvofen.api.CoroutineJob
import es.renvofen.login.LoginInteractor
import es.renvofen.presentation.base.BasePresenter
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import okhttp3.ResponseBody

class PasswordRecoveryPresenter : BasePresenter<PasswordRecoveryView>() {

    private val passwordRecoveryUseCase = LoginInteractor()

    init {
        App.AppComponentHolder.instance.appComponent.inject(this)
    }

    private fun onRecoverySuccess() {
        view.hideProgress()
        view.changeViewEnabledState(takeClickedView())
        view.showRecoverySuccess()
    }

    fun requestPasswordRecovery(email: String) {
        view.showProgress()
        launch(UI) {
            val recoveryJob = CoroutineJob<ResponseBody>(
                { onRecoverySuccess() },
                { errorAction, action -> handleError(errorAction, action) })
            // The last argument repeats the request when the user retries
            recoveryJob.execute(passwordRecoveryUseCase.recoverPassword(email), { requestPasswordRecovery(email) })
        }
    }
}
