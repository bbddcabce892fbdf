// Stand-in: Moxy's AddToEndSingleStrategy under the short name ProGuard gave it; hands on to moxy 1.5.5.
package com.a.a.b.a;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class a_2 extends AddToEndSingleStrategy {
}
