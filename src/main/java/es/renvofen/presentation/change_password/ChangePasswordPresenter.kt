/*
 * Sends a password change request through ProfileInteractor on the UI dispatcher, with progress
 * shown on the view meanwhile. On success, the view is cleared and a message is shown before
 * progress is hidden. Finally the view taken from takeClickedView is re-enabled. Failures go to
 * handleError.
 */
package es.renvofen.presentation.change_password

import es.renvofen.App
import es.renvofen.api.CoroutineJob
import es.renvofen.data.models.profile.ChangePasswordRequest
import es.renvofen.profile.ProfileInteractor
import es.renvofen.presentation.base.BasePresenter
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import okhttp3.ResponseBody

class ChangePasswordPresenter : BasePresenter<ChangePasswordView>() {

    private val interactor = ProfileInteractor()

    init {
        App.AppComponentHolder.instance.appComponent.inject(this)
    }

    private fun showPasswordChanged() {

        view.clearFields()
        view.showOnSuccessMessage()
        view.hideProgress()
        // Re-enables the clicked view only once the change has succeeded.
        view.changeViewEnabledState(takeClickedView())

    }

    fun changePassword(changePasswordRequest: ChangePasswordRequest) {

        view.showProgress()

        launch(UI) {
            CoroutineJob(
                    // the response content is not used
                    onSuccess = { _: ResponseBody -> showPasswordChanged() },
                    onError = ::handleError)
                    .execute(
                            interactor.changePassword(changePasswordRequest),
                            { changePassword(changePasswordRequest) })
        }

    }

}
