/*
 * Shows a bookings screen that lists nothing: onViewCreated passes the localized title to the
 * callback from the base fragment, then shows the unavailable stub and background while hiding the
 * list. Views are found through findCachedView, which fills a lazily created id-to-view map from
 * the fragment's root view. onDestroyView empties that map, so a later view hierarchy is never
 * served views from the destroyed one.
 */
package es.renvofen.presentation.bookings;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import es.renvofen.R;
import es.renvofen.presentation.base.BaseFragment;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BookingsFragment extends BaseFragment implements BookingsView {

    public BookingsPresenter presenter;

    /**
     * Keyed by view id; created on the first lookup and emptied in onDestroyView.
     */
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Function1<String, Unit> callback = getCallback();

        FragmentActivity activity = getActivity();
        String title = activity.getResources().getString(R.string.all_bookings);
        callback.invoke(title);

        // No bookings are listed here: the stub text is shown and the list is hidden (INVISIBLE,
        // so it keeps its space).
        TextView textViewStub = (TextView) findCachedView(R.id.textViewStub);
        textViewStub.setText(getString(R.string.booking_unavailable));
        textViewStub.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        recyclerView.setVisibility(View.INVISIBLE);

        ImageView imageViewBackground = (ImageView) findCachedView(R.id.imageViewBackground);
        imageViewBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View findCachedView(int viewId) {
        View view;
        // While the fragment has no root view (before onCreateView returns or after the view is
        // destroyed), this returns null and caches nothing. A null from findViewById is stored,
        // but get also returns null for it, so the next call searches again.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cachedView = (View) viewCache.get(viewId);
        if (cachedView == null) {
            View rootView = getView();
            if (rootView != null) {
                cachedView = rootView.findViewById(viewId);
                viewCache.put(viewId, cachedView);
                view = cachedView;
            } else {
                view = null;
            }
        } else {
            view = cachedView;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
