// Stand-in: Moxy's MvpViewState under the short name ProGuard gave it; hands on to moxy 1.5.5.
// Field a stands for the view commands, field b for the attached views.
package com.a.a.b;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

import java.util.Set;

public abstract class a_2<V extends MvpView> extends MvpViewState<V> {
  protected final c_2<V> a = new c_2<>(mViewCommands);
  protected final Set<V> b = mViews;
}
