/*
 * Registers a user in two network steps. onUserInfoEntered stores the profile and looks up the
 * e-mail first, and registerUser sends the stored profile only when that lookup fails. Each step
 * runs in a UI coroutine through CoroutineJob, which takes a success handler, an error handler and
 * a retry action. Success and the taken-e-mail case both hide progress and re-enable the view
 * returned by takeClickedView, while registration errors go to handleError.
 */
package es.renvofen.presentation.registration

import es.renvofen.App
import es.renvofen.R
import es.renvofen.api.CoroutineJob
import es.renvofen.data.models.registration.UserProfileInfo
import es.renvofen.data.models.registration.UserProfileInfoResponse
import es.renvofen.registration.RegistrationInteractor
import es.renvofen.registration.RegistrationInteractorImpl
import es.renvofen.presentation.base.BasePresenter
import es.renvofen.util.ErrorMapper.ErrorAction
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import okhttp3.ResponseBody

class RegistrationPresenter : BasePresenter<RegistrationView>() {

  /**
   * This is set only in onUserInfoEntered, and reading it before that call throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var currentUserInfo: UserProfileInfo

  private var interactor: RegistrationInteractor = RegistrationInteractorImpl()

  init {
    with(App.AppComponentHolder.instance.appComponent) {
      inject(this@RegistrationPresenter)
    }
  }

  private fun onRegistrationSuccess(response: UserProfileInfoResponse) {
    view.hideProgress()
    view.changeViewEnabledState(takeClickedView())
    view.startEndRegistrationScreen()
  }

  private fun checkEmail(email: String) {
    launch(UI) {
      // A successful lookup means the e-mail is taken; an error lets registration go on
      val job = CoroutineJob({ _: ResponseBody -> showEmailTaken() }, { _: ErrorAction, _: () -> Unit -> registerUser() })
      job.execute(interactor.getUserByEmail(email)) { checkEmail(email) }
    }
  }

  private fun registerUser() {
    launch(UI) {
      val job = CoroutineJob(
          { response: UserProfileInfoResponse -> onRegistrationSuccess(response) },
          { errorAction: ErrorAction, action: () -> Unit -> handleError(errorAction, action) })
      // The retry calls onUserInfoEntered, so a retried registration checks the e-mail again
      // before it sends the profile.
      job.execute(interactor.registerUser(currentUserInfo)) { onUserInfoEntered(currentUserInfo) }
    }
  }

  private fun showEmailTaken() {
    view.hideProgress()
    // The register button is enabled again so that another e-mail can be sent.
    view.changeViewEnabledState(takeClickedView())
    view.showError(R.string.error_this_email_already_taken)
  }

  fun onUserInfoEntered(userProfileInfo: UserProfileInfo) {
    view.showProgress()
    currentUserInfo = userProfileInfo
    checkEmail(userProfileInfo.email)
  }
}
