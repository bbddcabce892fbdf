// Stand-in: Moxy's MvpAppCompatActivity under the short name ProGuard gave it; hands on to moxy-app-compat 1.5.5.
package com.a.a;

import com.arellomobile.mvp.MvpAppCompatActivity;

public class b_2 extends MvpAppCompatActivity {
}
