/*
 * Contract for screens that show progress, messages and errors by string resource id, plus a
 * shared helper that flips a view's enabled state and does nothing for a null view.
 */
package es.renvofen.presentation.base;

import android.view.View;

import com.arellomobile.mvp.MvpView;

public interface ProgressMessageView extends MvpView {
    void changeViewEnabledState(View view);

    void hideProgress();

    void showError(int errorMessageId);

    void showMessage(int messageId);

    void showProgress();

    public static final class ViewEnabledHelper {
        public static void toggleViewEnabled(ProgressMessageView progressMessageView, View view) {
            if (view != null) {
                view.setEnabled(!view.isEnabled());
            }
        }
    }


}
