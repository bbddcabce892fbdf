package es.renvofen.presentation.contactus;

import com.a.a.b.a_2;
import com.a.a.h;
import com.a.a.l;

/**
 * Gives each ContactUsView its own ContactUsViewState.
 */
public class ContactUsViewStateFactory extends l {

    @Override
    public a_2<? extends h> a() {
        return new ContactUsViewState();
    }
}
