/*
 * Hands the MVP library a new ChangePasswordViewState each time getViewState is called, so every
 * call gets its own command queue.
 */
package es.renvofen.presentation.change_password;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ChangePasswordViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangePasswordViewState();
    }

}
