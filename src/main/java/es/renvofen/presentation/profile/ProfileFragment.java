package es.renvofen.presentation.profile;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.a.j;
import android.support.v4.a.s;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import b.d.b.h;

import es.renvofen.R;
import es.renvofen.Resources2;
import es.renvofen.presentation.base.BaseFragment;
import es.renvofen.presentation.profile.car.carlist.ProfileCarFragment;
import es.renvofen.presentation.profile.mvp.ProfileUserFragment;

import java.util.HashMap;

public final class ProfileFragment extends BaseFragment {

  private HashMap viewsById;

  /**
   * Each call replaces whatever is in frameLayoutContainer and sends the child's title callback on
   * to this fragment's callback.
   */
  private final void showFragment(BaseFragment fragment) {
    j activity = this.k();
    h.a(activity, "activity");
    s transaction = activity.f().a();
    fragment.setCallback((b.d.a.b_2)(new b.d.a.b_2<String, b.j>() {
      @Override
      public b.j a(String it) {
        h.b(it, "it");
        ProfileFragment.this.getCallback().a(it);
        return b.j.a;
      }
    }));
    // The fragment is added with an empty tag, so it cannot be told apart later by tag.
    transaction.a(R.id.frameLayoutContainer, (android.support.v4.a.i)fragment, "").b();
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup
      container, Bundle savedInstanceState) {
    h.b(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_profile_container, container,
        false);
  }

  @Override
  public void a(View view, Bundle savedInstanceState) {
    h.b(view, "view");
    super.a(view, savedInstanceState);
    b.d.a.b_2<String, b.j> callback = this.getCallback();
    j activity = this.k();
    h.a(activity, "activity");
    String title = activity.getResources().getString(R.string.edit_profile_toolbar_title);
    h.a(title, "activity.resources.getSt\u2026it_profile_toolbar_title)");
    callback.a(title);
    // The user tab is shown first whenever the view is created.
    this.showFragment((BaseFragment)(new ProfileUserFragment()));
    ((BottomNavigationView) findCachedView(Resources2.ViewIds.bottomNavigationView)).setOnNavigationItemSelectedListener((BottomNavigationView.b_2)(new BottomNavigationView.b_2() {
      @Override
      public final boolean a(MenuItem it) {
        h.b(it, "it");
        switch(it.getItemId()) {
          case R.id.menuItemCar:
            ProfileFragment.this.showFragment((BaseFragment)(new ProfileCarFragment()));
            break;
          case R.id.menuItemUser:
            ProfileFragment.this.showFragment((BaseFragment)(new ProfileUserFragment()));
          // Without a break, menuItemUser falls into default, which is empty.
          default:
        }

        // Returns true for every item, including ids with no case.
        return true;
      }
    }));
  }

  @Override
  public void clearViewCache() {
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
      // Before the root view exists, or after it is gone, null is returned and nothing is cached.
      View root = this.t();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewsById.put(id, view);
    }

    return view;
  }

  /**
   * The cache is cleared here because the views it holds belong to a view hierarchy that is being
   * torn down.
   */
  @Override
  public void f() {
    super.f();
    this.clearViewCache();
  }
}
