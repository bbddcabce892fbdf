// Stand-in: Moxy's MvpView under the short name ProGuard gave it; hands on to moxy 1.5.5.
package com.a.a;

import com.arellomobile.mvp.MvpView;

public interface h extends MvpView {
}
