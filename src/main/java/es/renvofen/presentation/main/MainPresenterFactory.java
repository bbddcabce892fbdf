package es.renvofen.presentation.main;

import com.a.a.h;
import com.a.a.l;

/**
 * Supplies MainViewCommands as the view-state object that queues and replays view calls for
 * MainPresenter.
 */
public class MainPresenterFactory extends l {
    @Override
    public com.a.a.b.a_2< ? extends h> a() {
        return new MainViewCommands();
    }
}
