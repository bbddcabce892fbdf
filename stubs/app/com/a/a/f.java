// Stand-in: Moxy's MvpPresenter under the short name ProGuard gave it; hands on to moxy 1.5.5.
package com.a.a;

import com.arellomobile.mvp.MvpPresenter;

public abstract class f<V extends h> extends MvpPresenter<V> {

  @Override
  protected void onFirstViewAttach() {
    a();
  }

  /** onFirstViewAttach */
  protected void a() {
  }

  /** getViewState */
  public V c() {
    return getViewState();
  }
}
