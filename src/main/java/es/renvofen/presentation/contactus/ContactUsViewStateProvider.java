/*
 * Gives the MVP library a fresh ContactUsViewState each time it asks for one for the contact
 * screen.
 */
package es.renvofen.presentation.contactus;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ContactUsViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ContactUsViewState();
    }
}
