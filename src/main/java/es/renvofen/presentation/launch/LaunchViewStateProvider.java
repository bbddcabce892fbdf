package es.renvofen.presentation.launch;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * A provider of a state of {@link LaunchView}
 * which is needed when it's necessary
 * to restore {@link LaunchView} from an idle one.
 */

public class LaunchViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // A new view state per presenter, so queued commands are not shared between screens.
        return new LaunchViewState();
    }
}
