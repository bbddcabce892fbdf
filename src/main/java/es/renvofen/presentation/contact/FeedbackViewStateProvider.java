package es.renvofen.presentation.contact;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * The wildcard return type lets any MvpViewState subclass be returned without a cast.
 */
public class FeedbackViewStateProvider extends ViewStateProvider {
    @Override public MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new FeedbackViewState, and no instance is shared between calls.
        return new FeedbackViewState();
    }
}
