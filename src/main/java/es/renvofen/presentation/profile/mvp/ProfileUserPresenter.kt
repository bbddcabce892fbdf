/*
 * Loads the stored profile into ProfileView when the view attaches and sends edited items to
 * ProfileInteractor. updateUserInfo keeps the items in userInfoItems before the request starts. On
 * success, refreshView copies them into the stored UserInfoToSave, saves it through appPreferences
 * and updates the navigation bar. Failures go to handleError, whose retry sends the same items.
 */
package es.renvofen.presentation.profile.mvp

import es.renvofen.App
import es.renvofen.api.CoroutineJob
import es.renvofen.data.models.login.UserInfoToSave
import es.renvofen.data.models.profile.UserInfoItem
import es.renvofen.profile.ProfileInteractor
import es.renvofen.presentation.base.BasePresenter
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import okhttp3.ResponseBody

class ProfileUserPresenter : BasePresenter<ProfileView>() {

    private val profileUseCase = ProfileInteractor()

    /**
     * Stays null when preferences had no user info at attach time. In that case a successful
     * update saves nothing locally.
     */
    private var currentUserInfo: UserInfoToSave? = null
    private var userInfoItems: List<UserInfoItem>? = null

    init {
        App.AppComponentHolder.instance.appComponent.inject(this)
    }

    override fun attachView(view: ProfileView) {
        super.attachView(view)
        loadUserInfo()
    }

    fun updateUserInfo(newUserInfo: List<UserInfoItem>) {
        view.showProgress()
        // Set before the request starts so that saveUserInfo copies exactly the list that was
        // sent. A retry sets it again.
        userInfoItems = newUserInfo
        launch(UI) {
            val updateUserInfoJob = CoroutineJob<ResponseBody>(
                { refreshView() },
                { errorAction, action -> handleError(errorAction, action) })
            // The last argument repeats the update when the user retries
            updateUserInfoJob.execute(profileUseCase.updateUserInfo(newUserInfo), { updateUserInfo(newUserInfo) })
        }
    }

    private fun refreshView() {
        saveUserInfo()
        view.hideProgress()
        view.changeViewEnabledState(takeClickedView())
        // Only stored info that loadUserInfo found names the user in the navigation bar.
        currentUserInfo?.let {
            view.changeUserNameInNavigationBar(it.firstName, it.lastName)
        }
        view.showSuccessMessage()
    }

    // Items are expected in the order first name, last name, email
    private fun saveUserInfo() {
        // Mutates the same object that was given to setUserInfo, then saves it.
        currentUserInfo?.let {
            it.firstName = userInfoItems!![0].value
            it.lastName = userInfoItems!![1].value
            it.userEmail = userInfoItems!![2].value

            appPreferences.saveUserInfo(it)
        }
    }

    private fun loadUserInfo() {
        appPreferences.getUserInfo()?.let {
            view.setUserInfo(it)
            currentUserInfo = it
        }
    }
}
