package es.renvofen.presentation.profile.mvp;

import es.renvofen.data.models.login.UserInfoToSave;
import es.renvofen.presentation.base.ProgressMessageView;

public interface ProfileView extends ProgressMessageView {
    void setUserInfo(UserInfoToSave userInfo);

    /**
     * The second parameter is a family name, passed through unchanged as "lastName" by the view
     * state.
     */
    void changeUserNameInNavigationBar(String firstName, String familyName);

    void showSuccessMessage();
}
