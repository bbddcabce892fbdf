/*
 * Lets Moxy create and inject FilterActivity's presenter. It exposes one presenter field whose
 * factory asks the activity for a new presenter and whose setter writes the result into the
 * activity's public presenter field.
 */
package es.renvofen.presentation.filter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class FilterPresenterBinder extends PresenterBinder<FilterActivity>
{
    @Override
    public List<PresenterField<FilterActivity>> getPresenterFields()
    {
        List<PresenterField<FilterActivity>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new PresenterBinding());
        return presenterBinders;
    }
    
    public class PresenterBinding extends PresenterField
    {
        public PresenterBinding()
        {
            // Registers the field under the tag "presenter" with PresenterType.LOCAL and a null
            // id.
            super("presenter", PresenterType.LOCAL, null, FilterPresenter.class);
        }
        
        public MvpPresenter<?> createPresenter(FilterActivity delegate) {
            return delegate.createPresenter();
        }
        
        public void setPresenter(FilterActivity delegate, MvpPresenter presenter) {
            delegate.presenter = (FilterPresenter) presenter;
        }
        
        @Override
        public void bind(Object delegate, MvpPresenter presenter) {
            // bind and providePresenter are the untyped entry points. They cast the delegate and
            // presenter, so a delegate other than FilterActivity fails with ClassCastException.
            setPresenter((FilterActivity) delegate, presenter);
        }
        
        @Override
        public MvpPresenter providePresenter(Object delegate) {
            return createPresenter((FilterActivity) delegate);
        }
    }
}
