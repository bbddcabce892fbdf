// Stand-in: Moxy's ViewStateProvider under the short name ProGuard gave it; hands on to moxy 1.5.5.
package com.a.a;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public abstract class l extends ViewStateProvider {

  /** getViewState */
  public abstract com.a.a.b.a_2<? extends h> a();

  @Override
  public MvpViewState getViewState() {
    return a();
  }
}
