/*
 * Default string callback that does nothing but reject a null argument; its single shared instance
 * lets BaseFragment hold a callback before one is set.
 */
package es.renvofen.presentation.base;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class EmptyCallback extends Lambda implements Function1 {
    @Override
    public Object invoke(Object p1) {
        consume((String) p1);
        return Unit.INSTANCE;
    }

    public final void consume(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
    }

    public static final EmptyCallback instance = new EmptyCallback();

    EmptyCallback() {
        super(1);
    }
}
