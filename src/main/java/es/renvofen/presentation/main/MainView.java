package es.renvofen.presentation.main;

import es.renvofen.data.models.login.UserInfoToSave;
import es.renvofen.presentation.base.ProgressMessageView;

/**
 * Commands added here must be mirrored in MainViewState, which implements this interface.
 */
public interface MainView extends ProgressMessageView {

  void setLoginState(UserInfoToSave userInfo);


  void logOut();

  void openWelcomeScreen();
}
