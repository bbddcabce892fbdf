package es.renvofen.presentation.main.map;

import com.a.a.l;

public class MainDelegateFactory extends l {

    @Override
    public com.a.a.b.a_2<? extends com.a.a.h> a() {
        // Each call returns a new dispatcher that queues view commands.
        return new MainViewDispatcher();
    }
}
