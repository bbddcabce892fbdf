package es.renvofen.presentation.profile.mvp;

import com.a.a.h;
import com.a.a.l;

public class ProfileViewStateProvider extends l {
    @Override
    public com.a.a.b.a_2<? extends h> a() {
        return new ProfileViewState();
    }
}
