package es.renvofen.presentation.change_booking;

import com.a.a.h;
import com.a.a.l;

/**
 * Supplies a fresh command-recording view state for the change-booking screen.
 */
public class ChangeBookingViewStateProvider extends l {
    @Override
    public com.a.a.b.a_2<? extends h> a() {
        return new ChangeBookingViewCommands();
    }
}
