/*
 * Returns either the given state map or a copy with the previous channel's service id written
 * under :playback :channel :prevServiceId. Its four inputs are fixed at construction.
 * ActionHandler builds one per event and applies it as the last state change when playback is not
 * stopped.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

// Stores the previous service id in the playback channel when both channels are known
// and the delivery context did not change or is a TV context.
public final class ActionAssocPrevChanEnd extends AFunction {
    final public static Var NOT = RT.var("clojure.core", "not");
    final public static Var IS_NIL = RT.var("clojure.core", "nil?");
    final public static Var ASSOC_IN = RT.var("clojure.core", "assoc-in");
    final public static Keyword PLAYBACK = RT.keyword(null, "playback");
    final public static Keyword CHANNEL = RT.keyword(null, "channel");
    final public static Keyword PREV_SERVICE_ID = RT.keyword(null, "prevServiceId");
    final public static AFn PREV_SERVICE_ID_PATH;
    Object prevChan;
    boolean tvContext;
    Object newChan;
    Object isContextChange;

    /**
     * The arguments are only stored. Any truthy object counts as true for isContextChange, while
     * tvContext is already a Java boolean.
     */
    public ActionAssocPrevChanEnd(Object prevChan, boolean tvContext, Object newChan, Object isContextChange) {
        this.prevChan = prevChan;
        this.tvContext = tvContext;
        this.newChan = newChan;
        this.isContextChange = isContextChange;
    }

    @Override
    public Object invoke(Object state) {
        // Clojure truthiness treats only null and Boolean.FALSE as false. This step passes when
        // isContextChange is nil or false, and otherwise falls back to tvContext.
        Object shouldAssoc = ((IFn)NOT.getRawRoot()).invoke(this.isContextChange);
        if (shouldAssoc == null || shouldAssoc == Boolean.FALSE) {
            shouldAssoc = this.tvContext ? Boolean.TRUE : Boolean.FALSE;
        }

        if (shouldAssoc != null && shouldAssoc != Boolean.FALSE) {
            // Both channel ids must also be non-nil. For example, isContextChange true, tvContext
            // true, newChan "A" and prevChan nil fail at the second check, so the state comes back
            // unchanged.
            shouldAssoc = ((IFn)NOT.getRawRoot()).invoke(Util.identical(this.newChan, null) ? Boolean.TRUE : Boolean.FALSE);
            if (shouldAssoc != null && shouldAssoc != Boolean.FALSE) {
                shouldAssoc = ((IFn)NOT.getRawRoot()).invoke(Util.identical(this.prevChan, null) ? Boolean.TRUE : Boolean.FALSE);
            }
        }

        return shouldAssoc != null && shouldAssoc != Boolean.FALSE ? ((IFn)ASSOC_IN.getRawRoot()).invoke(state, PREV_SERVICE_ID_PATH, this.prevChan) : state;
    }

    static {
        PREV_SERVICE_ID_PATH = (AFn)RT.vector(PLAYBACK, CHANNEL, PREV_SERVICE_ID);
    }
}
