/*
 * Turns a sequence of maps carrying :time into the gaps between consecutive times, ending with the
 * gap up to finalTime. The :time values go into a vector, finalTime is appended, partition 2 1
 * forms overlapping pairs, and OperationalAbsoluteTimesToTimeDiffsFn turns each pair into one
 * difference.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.operational/absolute-times-to-time-diffs
 */
public final class OperationalAbsoluteTimesToTimeDiffs extends AFunction {
    public static final Var MAP = RT.var("clojure.core", "map");

    public static final Keyword TIME_KEY = RT.keyword(null, "time");

    public static final Var PARTITION = RT.var("clojure.core", "partition");

    public static final Object TWO = 2L;

    public static final Object ONE = 1L;

    public static final Var CONJ = RT.var("clojure.core", "conj");

    public static final Var VEC = RT.var("clojure.core", "vec");

    @Override
    public Object invoke(Object times, Object finalTime) {
        // Example: times 10, 15, 22 and finalTime 30 give pairs (10 15) (15 22) (22 30) and the
        // result 5 7 8, one gap per input map. Empty times leave a single element, which partition
        // drops, so the result is empty.
        Object absoluteTimes = ((IFn) MAP.getRawRoot()).invoke(TIME_KEY, times);
        return ((IFn) MAP.getRawRoot()).invoke(
                    new OperationalAbsoluteTimesToTimeDiffsFn(),
                    ((IFn) PARTITION.getRawRoot()).invoke(
                            TWO,
                            ONE,
                            ((IFn) CONJ.getRawRoot()).invoke(
                                    ((IFn) VEC.getRawRoot()).invoke(absoluteTimes),
                                    finalTime)));
    }
}
