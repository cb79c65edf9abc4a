/*
 * Records a banner click as a Clojure function of (params, state). It checks that the device
 * status at [:session :device :status] is set, then takes the action's :params map. It appends
 * that map with :num 1 under :bclicks and with :num 0 under :impr through
 * navigational-conj-to-key, and returns the state after compute-banners.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ActionBannerClicks extends AFunction {
public static final Var NOT = RT.var("clojure.core", "not");
public static final Var GET_IN = RT.var("clojure.core", "get-in");
public static final Keyword SESSION_KW = RT.keyword(null, "session");
public static final Keyword DEVICE_KW = RT.keyword(null, "device");
public static final Keyword STATUS_KW = RT.keyword(null, "status");
public static final AFn STATUS_PATH = (AFn)RT.vector(RT.keyword(null, "session"),RT.keyword(null, "device"),RT.keyword(null, "status"));
public static final Var ERROR = RT.var("brireria.client.util", "error");
public static final Keyword PARAMS_KW = RT.keyword(null, "params");
public static final Var CONJ_TO_KEY = RT.var("brireria.client.navigational", "navigational-conj-to-key");
public static final Var ASSOC = RT.var("clojure.core", "assoc");
public static final Keyword NUM_KW = RT.keyword(null, "num");
public static final Object ONE = 1L;
public static final Keyword BCLICKS_KW = RT.keyword(null, "bclicks");
public static final Object ZERO = 0L;
public static final Keyword IMPR_KW = RT.keyword(null, "impr");
public static final Var COMPUTE_BANNERS = RT.var("brireria.client.navigational", "compute-banners");

public ActionBannerClicks() {
}

@Override
public Object invoke(Object params, Object state) {
    // This is truthy only when the status is nil or false, and only then is util error called with
    // the message.
    Object noStatus = ((IFn)(NOT.getRawRoot())).invoke(((IFn)(GET_IN.getRawRoot())).invoke(state,STATUS_PATH));
    if(noStatus != null && !(noStatus == Boolean.FALSE)) {
        ((IFn)(ERROR.getRawRoot())).invoke("There's no status set for the device.");
    }
    // A cached thunk signals a miss by returning itself. fault then builds a thunk for this map's
    // class and stores it in the static field for later calls, and the lookup is retried on it.
    ILookupThunk thunk = paramsThunk;
    Object actionParams = thunk.get(params);
    if(thunk == actionParams) {
        actionParams = (paramsThunk = PARAMS_SITE.fault(params)).get(params);
    }
    params = actionParams;
    // Example: params {:id 7} is stored under :bclicks as {:id 7 :num 1}, and the next line stores
    // {:id 7 :num 0} under :impr; assoc leaves the params map itself unchanged for that second
    // call.
    state = ((IFn)(CONJ_TO_KEY.getRawRoot())).invoke(state,((IFn)(ASSOC.getRawRoot())).invoke(params,NUM_KW,ONE),BCLICKS_KW);
    state = ((IFn)(CONJ_TO_KEY.getRawRoot())).invoke(state,((IFn)(ASSOC.getRawRoot())).invoke(params,NUM_KW,ZERO),IMPR_KW);
    // Banners are recomputed only once, after both entries are in the state.
    state = ((IFn)(COMPUTE_BANNERS.getRawRoot())).invoke(state);
    return state;
}
 static final KeywordLookupSite PARAMS_SITE = new KeywordLookupSite(RT.keyword(null, "params"));
static ILookupThunk paramsThunk = PARAMS_SITE;

/**
 * Replaces the cached :params thunk; 0 is the only index used, and any other index changes
 * nothing.
 */
public void swapThunk(int i, ILookupThunk thunk){
	switch(i)
			{
	case 0:
		paramsThunk = thunk;
		break;
	}
}
}
