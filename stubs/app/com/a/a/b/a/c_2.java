// Stand-in: Moxy's OneExecutionStateStrategy under the short name ProGuard gave it; hands on to moxy 1.5.5.
package com.a.a.b.a;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class c_2 extends OneExecutionStateStrategy {
}
