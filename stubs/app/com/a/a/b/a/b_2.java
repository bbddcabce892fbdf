// Stand-in: Moxy's AddToEndStrategy under the short name ProGuard gave it; hands on to moxy 1.5.5.
package com.a.a.b.a;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class b_2 extends AddToEndStrategy {
}
