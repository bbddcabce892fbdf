/*
 * Lists what the profile presenter can ask its screen to do, beyond progress and message display.
 */
package es.renvofen.presentation.profile.mvp;

import es.renvofen.data.models.login.UserInfoToSave;
import es.renvofen.presentation.base.ProgressMessageView;

public interface ProfileView extends ProgressMessageView {
    void setUserInfo(UserInfoToSave userInfo);

    void changeUserNameInNavigationBar(String firstName, String lastName);

    void showSuccessMessage();
}
