/*
 * Lets Moxy create and inject SettingsFragment's presenter. One presenter field is exposed, whose
 * factory builds a new SettingsPresenter and whose setter writes it into the fragment's public
 * presenter field.
 */
package es.renvofen.presentation.settings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SettingsPresenterBinder extends PresenterBinder<SettingsFragment>
{
    @Override
    public List<PresenterField<SettingsFragment>> getPresenterFields()
    {
        List<PresenterField<SettingsFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new SettingsPresenterBinding());
        return presenterBinders;
    }
    
    public class SettingsPresenterBinding extends PresenterField
    {
        public SettingsPresenterBinding()
        {
            // Registered under the tag "presenter" with PresenterType.LOCAL and a null id.
            super("presenter", PresenterType.LOCAL, null, SettingsPresenter.class);
        }
        
        public MvpPresenter<?> createPresenter(SettingsFragment delegate) {
            // Unlike the filter binder, this does not ask the fragment. The delegate is unused,
            // and the presenter is constructed here with no arguments.
            return new SettingsPresenter();
        }
        
        public void setPresenter(SettingsFragment delegate, MvpPresenter presenter) {
            delegate.presenter = (SettingsPresenter) presenter;
        }
        
        @Override
        public void bind(Object delegate, MvpPresenter presenter) {
            // Untyped entry points that cast to SettingsFragment and SettingsPresenter before
            // delegating.
            setPresenter((SettingsFragment) delegate, presenter);
        }
        
        @Override
        public MvpPresenter providePresenter(Object delegate) {
            return createPresenter((SettingsFragment) delegate);
        }
    }
}
