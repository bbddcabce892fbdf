package es.renvofen.presentation.base

import android.view.View
import com.arellomobile.mvp.MvpPresenter
import es.renvofen.R
import es.renvofen.api.CoroutineJob
import es.renvofen.data.auth.AuthRepository
import es.renvofen.data.models.login.LoginResponse
import es.renvofen.data.preferences.AppPreferences
import es.renvofen.util.ErrorMapper.ErrorAction
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

/**
 * Base of the screens' presenters: the view state, the stored session and the shared handling of
 * clicks and errors.
 */
open class BasePresenter<V : ProgressMessageView> : MvpPresenter<V>() {

    lateinit var appPreferences: AppPreferences

    lateinit var authRepository: AuthRepository

    /**
     * Only one view is remembered. A later executeAction replaces it before the earlier one is
     * handed back.
     */
    private var clickedView: View? = null

    val view: V
        get() = viewState

    /**
     * Disables the clicked view while the action runs; the view is enabled again through
     * [takeClickedView] when the action ends.
     */
    fun executeAction(clicked: View, action: () -> Unit) {
        clickedView = clicked
        view.changeViewEnabledState(clicked)
        action()
    }

    /**
     * The view that [executeAction] disabled, handed out once so that it is enabled only once.
     */
    fun takeClickedView(): View? {
        val clicked = clickedView
        clickedView = null
        return clicked
    }

    /**
     * An expired session is renewed with the refresh token and the failed call retried; any other
     * error is shown.
     */
    open fun handleError(errorAction: ErrorAction, retry: () -> Unit) {
        // Progress is hidden and the clicked view re-enabled first, even when a refresh and retry
        // follow.
        view.hideProgress()
        view.changeViewEnabledState(takeClickedView())
        // Null when no login is stored. The error is then shown instead of attempting a refresh.
        val refreshToken = appPreferences.getLoginResponse()?.refreshToken
        if (errorAction.actionType == "UNAUTHORIZED_STATE" && refreshToken != null) {
            // Runs on the UI dispatcher because CoroutineJob delivers its result on the calling
            // thread.
            launch(UI) {
                // The refresh's own error is shown and its retry argument is ignored, so a failed
                // refresh never starts another refresh.
                CoroutineJob<LoginResponse>({
                    // The new login is saved before retry runs.
                    appPreferences.saveLoginResponse(it)
                    retry()
                }, { refreshError, _ ->
                    view.showError(refreshError.messageResId ?: R.string.error_refresh_token_is_not_valid)
                }).execute(authRepository.refreshToken(refreshToken), retry)
            }
        } else {
            // Falls back to the refresh-token message when the error carries no message resource.
            view.showError(errorAction.messageResId ?: R.string.error_refresh_token_is_not_valid)
        }
    }
}
