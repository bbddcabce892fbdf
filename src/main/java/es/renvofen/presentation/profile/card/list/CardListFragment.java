/*
 * Sets the screen title through the base class callback and builds a CardAdapter whose delete and
 * switch callbacks forward row positions to the presenter's deleteCard and setDefaultCard. The add
 * button opens AddCardActivity in NORMAL_LAUNCH mode. The presenter feeds rows back through
 * setAdapterItems and the two updateItemList methods, while an edit request flips the adapter's
 * delete mode. Views found by findCachedViewById are cached per view hierarchy and dropped in
 * onDestroyView.
 */
package es.renvofen.presentation.profile.card.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import es.renvofen.R;
import es.renvofen.data.models.profile.CardInfoResponse;
import es.renvofen.presentation.list.BaseListFragment;
import es.renvofen.presentation.list.ListView;
import es.renvofen.presentation.profile.card.add_card.AddCardActivity;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Profile screen listing payment cards. CardPresenterBinder injects the presenter into the public
 * field.
 */
public final class CardListFragment extends BaseListFragment implements ListView<CardInfoResponse> {
    public CardListPresenter presenter;

    /**
     * Null until onViewCreated, so setAdapterItems, updateItemList and onEditCarsRequested rely on
     * the view having been created.
     */
    private CardAdapter adapter;
    private HashMap<Integer, View> viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getCallback().invoke(getString(R.string.edit_profile_payment_methods));

        // The callbacks return Unit.INSTANCE because they implement Kotlin's Function1 with a Unit
        // result.
        Function1<Integer, Unit> onDeleteClick = position -> {
            getPresenter().deleteCard(position);
            return Unit.INSTANCE;
        };
        Function1<Integer, Unit> onSwitchClick = position -> {
            getPresenter().setDefaultCard(position);
            return Unit.INSTANCE;
        };
        adapter = new CardAdapter(onDeleteClick, onSwitchClick);
        setupRecyclerView(adapter, (RecyclerView) findCachedViewById(R.id.recyclerView));

        ((Button) findCachedViewById(R.id.buttonAddNewCard))
                .setOnClickListener(v -> AddCardActivity.Companion.launch(this, "NORMAL_LAUNCH"));
    }

    @Override
    public void setAdapterItems(List<CardInfoResponse> items) {
        adapter.setItems(items);
    }

    /**
     * A card was added: the list is loaded again.
     */
    @Override
    protected void onActivityResultOk() {
        getPresenter().loadCards();
    }

    @Override
    protected void onEditCarsRequested() {
        adapter.toggleDeleteMode();
    }

    /**
     * Redraws a single row, for example position 2 when only that card changed; the overload below
     * redraws all rows.
     */
    @Override
    public void updateItemList(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void updateItemList() {
        adapter.notifyDataSetChanged();
    }

    public final CardListPresenter getPresenter() {
        return presenter;
    }

    // Views are looked up once and cached until the fragment's view is destroyed.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            // Before the view exists or after it is gone, nothing is cached and null is returned,
            // so a later call retries the lookup.
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here keeps a recreated view from receiving views of the old hierarchy out of
        // the cache.
        clearFindViewByIdCache();
    }
}
