/*
 * Hosts the profile section: a bottom navigation bar swaps user, car and card child fragments into
 * frameLayoutContainer. When the view is created, the edit-profile title goes to this fragment's
 * callback and the user tab is shown first. Each child gets a callback that forwards its strings
 * to this fragment's own callback, so children reach the same receiver as the container. Views are
 * found through findCachedView, and the cache is emptied in onDestroyView so lookups after a
 * recreated view search the new hierarchy.
 */
package es.renvofen.presentation.profile;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import es.renvofen.R;
import es.renvofen.presentation.base.BaseFragment;
import es.renvofen.presentation.profile.car.carlist.ProfileCarFragment;
import es.renvofen.presentation.profile.card.list.CardListFragment;
import es.renvofen.presentation.profile.mvp.ProfileUserFragment;

import java.util.HashMap;

public final class ProfileFragment extends BaseFragment {

  /**
   * Cache from layout id to View, created on first lookup and cleared with the view.
   */
  private HashMap viewsById;

  /**
   * Uses the child fragment manager, so the swap stays inside this fragment's container.
   */
  private final void showFragment(BaseFragment fragment) {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    // Set before the transaction so the child has its callback by the time it is added.
    fragment.setCallback(new Function1<String, Unit>() {
      @Override
      public Unit invoke(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        ProfileFragment.this.getCallback().invoke(it);
        return Unit.INSTANCE;
      }
    });
    // replace removes whatever child fragment is in the container; commit schedules the change
    // rather than running it at once.
    transaction.replace(R.id.frameLayoutContainer, fragment, "").commit();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup
      container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_profile_container, container,
        false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    Function1<String, Unit> callback = this.getCallback();
    FragmentActivity activity = this.getActivity();
    Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
    // checkExpressionValueIsNotNull throws if the fragment has no activity at this point.
    String title = activity.getResources().getString(R.string.edit_profile_toolbar_title);
    Intrinsics.checkExpressionValueIsNotNull(title, "activity.resources.getSt\u2026it_profile_toolbar_title)");
    callback.invoke(title);
    // Default tab; a new ProfileUserFragment is built here and on each later user tab selection.
    this.showFragment(new ProfileUserFragment());
    ((BottomNavigationView) findCachedView(R.id.bottomNavigationView)).setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
      @Override
      public final boolean onNavigationItemSelected(MenuItem it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Each selection creates a new child instance, so a child's state is not kept across tab
        // switches.
        switch(it.getItemId()) {
          case R.id.menuItemCar:
            ProfileFragment.this.showFragment(new ProfileCarFragment());
            break;
          case R.id.menuItemUser:
            ProfileFragment.this.showFragment(new ProfileUserFragment());
            break;
          case R.id.menuItemCard:
            ProfileFragment.this.showFragment(new CardListFragment());
            break;
          default:
        }

        // Returning true for every id, including unmatched ones, lets the bar mark the item as
        // selected.
        return true;
      }
    });
  }

  @Override
  public void clearViewCache() {
    // Nothing to clear if no lookup has run yet.
    if (this.viewsById != null) {
      this.viewsById.clear();
    }

  }

  @Override
  public View findCachedView(int id) {
    if (this.viewsById == null) {
      this.viewsById = new HashMap();
    }

    View view = (View)this.viewsById.get(id);
    if (view == null) {
      // Before onCreateView or after the view is destroyed getView is null; the method then
      // returns null without caching anything.
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewsById.put(id, view);
    }

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after the parent's onDestroyView, so cached references to the destroyed views are
    // dropped.
    this.clearViewCache();
  }
}
