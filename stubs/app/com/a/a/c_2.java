// Stand-in: Moxy's MvpAppCompatFragment under the short name ProGuard gave it; hands on to moxy-app-compat 1.5.5.
package com.a.a;

import com.arellomobile.mvp.MvpAppCompatFragment;

public class c_2 extends MvpAppCompatFragment {
}
