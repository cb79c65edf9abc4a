package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Returns its argument map with :time set to the :now value of the params map given to the
 * constructor.
 */
public final class operational$update_playback$replace_time__2099 extends AFunction{
public final static Var ASSOC = RT.var("clojure.core", "assoc");
public final static Keyword TIME = RT.keyword(null, "time");
public final static Keyword NOW = RT.keyword(null, "now");
final static KeywordLookupSite NOW_SITE = new KeywordLookupSite(RT.keyword(null, "now"));
static ILookupThunk nowThunk = NOW_SITE;
Object params;

public operational$update_playback$replace_time__2099(Object params){
this.params = params;
}

/**
 * Example: with params {:now 5}, {:phase "x" :time 1} becomes {:phase "x" :time 5}; if params has
 * no :now, :time is still assoc'd, with nil.
 */
public Object invoke(Object m) {
    IFn assocFn = (IFn)ASSOC.getRawRoot();
    ILookupThunk thunk = nowThunk;
    Object params = this.params;
    Object now = thunk.get(params);

    // The lookup thunk returns itself when its cached lookup does not fit this target; fault then
    // builds a fitting thunk and stores it in the static field shared by all instances.
    if (thunk == now) {
        now = (nowThunk = NOW_SITE.fault(params)).get(params);
    }

    return assocFn.invoke(m, TIME, now);

}

public void swapThunk(int i, ILookupThunk thunk){
			switch(i) {
case 0:{
nowThunk = thunk;
break;
}
}
}

}
