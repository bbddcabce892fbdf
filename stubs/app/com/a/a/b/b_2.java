// Stand-in: Moxy's ViewCommand under the short name ProGuard gave it; hands on to moxy 1.5.5.
package com.a.a.b;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

public abstract class b_2<V extends MvpView> extends ViewCommand<V> {

  protected b_2(String tag, Class<? extends StateStrategy> strategyType) {
    super(tag, strategyType);
  }

  /** apply */
  public abstract void a(V view);

  @Override
  public void apply(V view) {
    a(view);
  }
}
