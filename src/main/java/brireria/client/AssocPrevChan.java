/*
 * A one-argument function over a state map that copies the captured previous channel into the
 * state at [:playback :channel :prevServiceId] when the captured flags allow it, and otherwise
 * returns the state untouched.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class AssocPrevChan extends AFunction {
    public final static Var NOT = RT.var("clojure.core", "not");
    public final static Var ASSOC_IN = RT.var("clojure.core", "assoc-in");
    public final static Keyword PLAYBACK = RT.keyword((String)null, "playback");
    public final static Keyword CHANNEL = RT.keyword((String)null, "channel");
    public final static Keyword PREV_SERVICE_ID = RT.keyword((String)null, "prevServiceId");
    public final static AFn PREV_SERVICE_ID_PATH = (AFn)(RT.vector(PLAYBACK, CHANNEL, PREV_SERVICE_ID));
    Object prevChan;
    Object newChan;
    Object isContextChange;
    public AssocPrevChan(Object prevChan, Object newChan, Object isContextChange){
        this.prevChan = prevChan;
        this.newChan = newChan;
        this.isContextChange = isContextChange;
    }

    @Override
    public Object invoke(Object state) {
        // the previous channel is stored only outside a context change and when both channels are set
        Object store = ((IFn)NOT.getRawRoot()).invoke(isContextChange);
        if(store != null && store != Boolean.FALSE) {
            store = prevChan;
            if(store != null && store != Boolean.FALSE)
                store = newChan;
        }
        // Only prevChan is written, and newChan only gates the write. With isContextChange nil,
        // prevChan "a" and newChan "b", the path gets "a". With isContextChange true, or with
        // either channel nil or false, the state comes back as is.
        return store == null || store == Boolean.FALSE ? state : ((IFn)ASSOC_IN.getRawRoot()).invoke(state, PREV_SERVICE_ID_PATH, prevChan);
    }
}
