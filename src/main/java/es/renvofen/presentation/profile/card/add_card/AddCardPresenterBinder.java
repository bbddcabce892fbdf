/*
 * Tells the Moxy MVP library how to fill AddCardActivity.presenter. It declares a single LOCAL
 * presenter field and creates it through the activity's createPresenter, so the intent's launch
 * type reaches the presenter. The result is then assigned back to the activity's public field.
 */
package es.renvofen.presentation.profile.card.add_card;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AddCardPresenterBinder extends PresenterBinder<AddCardActivity> {

    @Override
    public List<PresenterField<AddCardActivity>> getPresenterFields() {
        List<PresenterField<AddCardActivity>> list = new ArrayList<>(1);
        list.add(new AddCardPresenterBinding());
        return list;
    }

    public class AddCardPresenterBinding extends PresenterField<AddCardActivity> {
        public AddCardPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, AddCardPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(AddCardActivity addCardActivity) {
            return addCardActivity.createPresenter();
        }

        @Override
        public void bind(AddCardActivity addCardActivity, MvpPresenter presenter) {
            // The cast holds because providePresenter returns what createPresenter builds, an
            // AddCardPresenter.
            addCardActivity.presenter = (AddCardPresenter) presenter;
        }
    }
}
