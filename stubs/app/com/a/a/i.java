// Stand-in: Moxy's PresenterBinder under the short name ProGuard gave it; hands on to moxy 1.5.5.
package com.a.a;

import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.List;

public abstract class i<T> extends PresenterBinder<T> {

  /** getPresenterFields */
  public abstract List<com.a.a.a.a_2<T>> a();

  @Override
  @SuppressWarnings("unchecked")
  public List<PresenterField<T>> getPresenterFields() {
    return (List<PresenterField<T>>) (List<?>) a();
  }
}
