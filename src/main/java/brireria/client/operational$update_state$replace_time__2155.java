/*
 * Returns its argument map with :time set to the :now value of the state map captured at
 * construction. For example, with state {:now 7}, {:time 1} becomes {:time 7}, and a missing :now
 * stores nil.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class operational$update_state$replace_time__2155 extends AFunction{
public final static Var ASSOC = RT.var("clojure.core", "assoc");
public final static Keyword TIME = RT.keyword(null, "time");
public final static Keyword NOW = RT.keyword(null, "now");
final static KeywordLookupSite NOW_SITE = new KeywordLookupSite(RT.keyword(null, "now"));
static ILookupThunk nowThunk = NOW_SITE;
Object state;

public operational$update_state$replace_time__2155(Object state){
this.state = state;
}

public Object invoke(Object m) {
    IFn assocFn = (IFn)ASSOC.getRawRoot();
    ILookupThunk thunk = nowThunk;
    Object state = this.state;
    Object now = thunk.get(state);

    // The thunk returns itself when its cached lookup does not fit the state's type; fault builds
    // a fitting thunk, stored in the static field that every instance shares.
    if (thunk == now) {
        now = (nowThunk = NOW_SITE.fault(state)).get(state);
    }

    return assocFn.invoke(m, TIME, now);

}

/**
 * Only index 0 exists; the runtime uses it to install a new shared nowThunk.
 */
public void swapThunk(int i, ILookupThunk thunk){
			switch(i) {
case 0:{
nowThunk = thunk;
break;
}
}
}

}
