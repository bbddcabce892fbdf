package es.renvofen.presentation.welcome;

import com.a.a.h;
import com.a.a.l;

public class WelcomeViewStateProvider extends l {
    public WelcomeViewStateProvider() {
        super();
    }

    @Override
    public com.a.a.b.a_2<? extends h> a() {
        // Each call returns a new, empty WelcomeViewState.
        return new WelcomeViewState();
    }
}
