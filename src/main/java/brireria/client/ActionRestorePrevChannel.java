/*
 * Callable that restores a saved channel into a state map, overwriting the state's :channel entry
 * with that channel minus its :prevServiceId key.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ActionRestorePrevChannel extends AFunction {
    final public static Var MERGE = RT.var("clojure.core", "merge");
    final public static Keyword CHANNEL = RT.keyword(null, "channel");
    final public static Var DISSOC = RT.var("clojure.core", "dissoc");
    final public static Keyword PREV_SERVICE_ID = RT.keyword(null, "prevServiceId");
    Object prevChannel;

    public ActionRestorePrevChannel(Object prevChannel) {
        this.prevChannel = prevChannel;
    }

    @Override
    public Object invoke(Object state) {
        // A nil or false prevChannel returns the state unchanged. Otherwise merge replaces
        // :channel entirely, so keys of the current channel that the saved one lacks are lost.
        return this.prevChannel != null && this.prevChannel != Boolean.FALSE ? ((IFn)MERGE.getRawRoot()).invoke(state, RT.mapUniqueKeys(CHANNEL, ((IFn)DISSOC.getRawRoot()).invoke(this.prevChannel, PREV_SERVICE_ID))) : state;
    }
}
