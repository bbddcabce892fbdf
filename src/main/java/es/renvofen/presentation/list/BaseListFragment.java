package es.renvofen.presentation.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import es.renvofen.R;
import es.renvofen.presentation.base.BaseFragment;

import java.util.HashMap;

/**
 * Base for list screens that have an edit cars menu and a linear vertical list.
 */
public abstract class BaseListFragment extends BaseFragment {
    private HashMap viewCache;

    protected abstract void onActivityResultOk();

    protected abstract void onEditCarsRequested();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancel, is ignored, so onActivityResultOk runs only after
        // a successful result.
        if (resultCode == Activity.RESULT_OK) {
            onActivityResultOk();
        }
    }

    protected final void setupRecyclerView(RecyclerView.Adapter<?> adapter, RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        // The layout manager is built from getActivity(), so this must run while that value is available,
        // after the view is created.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off so the list scrolls along with an enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflater.inflate(R.menu.edit_cars_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item.getItemId() == R.id.menuItemChangeCars) {
            onEditCarsRequested();
        }
        // Every item is reported as handled, even ones that aren't the edit cars item.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // setHasOptionsMenu(true) is called once the view exists, which, next to onCreateOptionsMenu, turns on
        // this fragment's menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the old view hierarchy, so they are dropped after the
        // superclass onDestroyView() runs.
        clearViewCache();
    }

    // Looks a view up in the fragment's root once and keeps it by id
    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View)viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            // Before the view exists, or after it is gone, null comes back and nothing is cached,
            // so a later call can try again.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
