/*
 * Shared single-argument function that applies a fixed set of settings to an options receiver and
 * then returns fn9.a.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class WithOptionsLambda extends yo4 implements ie3 {
    public static final WithOptionsLambda INSTANCE = new WithOptionsLambda();

    public WithOptionsLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        dy1 options = (dy1) obj;
        Intrinsics.checkNotNullParameter(options, "$this$withOptions");
        // The receiver is null-checked before nine configuration calls run on it in a fixed order.
        options.k();
        options.d(xk2.a);
        options.h(qz0.a);
        options.g();
        options.i(dg6.NONE);
        options.a();
        options.c();
        options.o();
        options.j();
        return fn9.a;
    }
}
