/*
 * Computes one gap from a two-element pair: the second element minus the first, falling back to
 * the first element when either side is nil or false.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Var;

public final class OperationalAbsoluteTimesToTimeDiffsFn extends AFunction {
    public static final Var NTH = RT.var("clojure.core", "nth");

    public static final Object ZERO = 0L;

    public static final Object ONE = 1L;

    public static final Var MINUS = RT.var("clojure.core", "-");

    @Override
    public Object invoke(Object coll) {
        Object time1 = RT.nth(coll, RT.intCast(0L), null);
        Object time2 = RT.nth(coll, RT.intCast(1L), null);

        // With a falsy start, the result is that same nil or false, because the later check copies
        // the start back.
        if (time1 == null || time1 == Boolean.FALSE) {
            time2 = time1;
        }  else if (time2 != null && time2 != Boolean.FALSE) {
            time2 = Numbers.minus(time2, time1);
        }

        // A falsy end reaches this point only when the subtraction was skipped, so (22 nil)
        // returns 22 while (22 30) returns 8.
        if (time2 == null || time2 == Boolean.FALSE) {
            time2 = time1;
        }

        return time2;
    }
}
