package es.renvofen.presentation.base;

import b.d.a.b_2;
import b.d.b.h;
import b.d.b.i;
import b.j;

/**
 * Shared no-op one-argument callback; it only checks that the argument is non-null.
 */
final class EmptyCallback extends i implements b_2 {
    @Override
    public Object a(Object p1) {
        consume((String) p1);
        return j.a;
    }

    public final void consume(String it) {
        h.b(it, "it");
    }

    public static final EmptyCallback instance = new EmptyCallback();

    EmptyCallback() {
        super(1);
    }
}
