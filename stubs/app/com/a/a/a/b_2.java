// Stand-in: Moxy's PresenterType under the short name ProGuard gave it; hands on to moxy 1.5.5.
package com.a.a.a;

import com.arellomobile.mvp.presenter.PresenterType;

public final class b_2 {
  public static final PresenterType LOCAL = PresenterType.LOCAL;

  private b_2() {
  }
}
