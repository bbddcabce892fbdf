package es.renvofen.presentation.change_password;

import com.a.a.h;
import com.a.a.l;

/**
 * Supplies a fresh command-recording view state for the change-password screen.
 */
public class ChangePasswordViewStateProvider extends l {
    @Override
    public com.a.a.b.a_2<? extends h> a() {
        return new ChangePasswordViewCommands();
    }


}
