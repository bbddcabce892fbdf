// Stand-in: Moxy's PresenterField under the short name ProGuard gave it; hands on to moxy 1.5.5.
package com.a.a.a;

import com.a.a.f;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

public abstract class a_2<T> extends PresenterField<T> {

  protected a_2(String tag, PresenterType presenterType, String presenterId,
      Class<? extends MvpPresenter<?>> presenterClass) {
    super(tag, presenterType, presenterId, presenterClass);
  }

  /** bind */
  public abstract void a(T target, f presenter);

  /** providePresenter */
  public abstract f<?> b(T target);

  @Override
  public void bind(T target, MvpPresenter presenter) {
    a(target, (f) presenter);
  }

  @Override
  public MvpPresenter<?> providePresenter(T target) {
    return b(target);
  }
}
