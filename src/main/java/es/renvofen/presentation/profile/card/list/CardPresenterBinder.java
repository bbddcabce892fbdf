/*
 * Tells the Moxy MVP library how to fill CardListFragment.presenter. It declares a single LOCAL
 * presenter field, built with CardListPresenter's no-argument constructor so nothing from the
 * fragment reaches it. The presenter is then assigned back to the fragment's public field.
 */
package es.renvofen.presentation.profile.card.list;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CardPresenterBinder extends PresenterBinder<CardListFragment> {

    @Override
    public List<PresenterField<CardListFragment>> getPresenterFields() {
        List<PresenterField<CardListFragment>> list = new ArrayList<>(1);
        list.add(new CardPresenterBinding());
        return list;
    }

    public class CardPresenterBinding extends PresenterField<CardListFragment> {
        public CardPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, CardListPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(CardListFragment view) {
            return new CardListPresenter();
        }

        @Override
        public void bind(CardListFragment view, MvpPresenter presenter) {
            // The cast holds because providePresenter always returns a CardListPresenter.
            view.presenter = (CardListPresenter) presenter;
        }
    }
}
