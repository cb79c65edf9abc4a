/*
 * Validates a notification click and records it as an event on the state. invoke first checks the
 * second argument, the state, for a truthy :session. It then reads :params from the first argument
 * and checks :rid, :nid and :orig in that order, returning the result of util/error for the first
 * one that is nil or false. When all three are present, the params become :details in a
 * notification/clicked map that goes through event/generic-action and event/add. Each of the five
 * keyword lookups has its own site and static thunk, numbered 0 to 4 in swapThunk.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class NotificationClickedAction extends AFunction {
    public static final Var NOT_FN = RT.var("clojure.core", "not");
    public static final Keyword SESSION_KEY = RT.keyword(null, "session");
    public static final Var ERROR_FN = RT.var("brireria.client.util", "error");
    public static final Keyword PARAMS_KEY = RT.keyword(null, "params");
    public static final Keyword RID_KEY = RT.keyword(null, "rid");
    public static final Keyword NID_KEY = RT.keyword(null, "nid");
    public static final Keyword ORIG_KEY = RT.keyword(null, "orig");
    public static final Keyword ELSE_KEY = RT.keyword(null, "else");
    public static final Var EVENT_ADD_FN = RT.var("brireria.client.event", "add");
    public static final Var EVENT_GENERIC_ACTION_FN = RT.var("brireria.client.event", "generic-action");
    public static final Keyword MODULE_KEY = RT.keyword(null, "module");
    public static final Keyword EVENT_KEY = RT.keyword(null, "event");
    public static final Keyword DETAILS_KEY = RT.keyword(null, "details");
	
	/**
	 * Each keyword gets its own site, so each thunk caches the class of its own target; state,
	 * param and params may be different map types.
	 */
	final static KeywordLookupSite sessionSite = new KeywordLookupSite(RT.keyword(null, "session"));

	final static KeywordLookupSite paramsSite = new KeywordLookupSite(RT.keyword(null, "params"));

	final static KeywordLookupSite ridSite = new KeywordLookupSite(RT.keyword(null, "rid"));

	final static KeywordLookupSite nidSite = new KeywordLookupSite(RT.keyword(null, "nid"));

	final static KeywordLookupSite origSite = new KeywordLookupSite(RT.keyword(null, "orig"));

	static ILookupThunk sessionThunk = sessionSite;

	static ILookupThunk paramsThunk = paramsSite;

	static ILookupThunk ridThunk = ridSite;

	static ILookupThunk nidThunk = nidSite;

	static ILookupThunk origThunk = origSite;

	@Override
    public Object invoke(Object param, Object state) {
        Object session;
        {
			ILookupThunk lkt = sessionThunk;
			{
				Object target = state;
				Object t = lkt.get(target);
				// A thunk answers with itself when it cannot serve this target; fault builds one
				// for the target's class, caches it in the static field and the lookup is repeated
				// once.
				if(lkt == t) {
					sessionThunk = sessionSite.fault(target);
					t = sessionThunk.get(target);
				}
				session = t;
			}
        }
		// not is true only for nil and false, so a :session of 0 or "" counts as present.
		Object noSession = ((IFn) NOT_FN.getRawRoot()).invoke(session);
		// The value returned by util/error is dropped and the params checks follow; only an
		// exception thrown by error would stop the action here.
		if(RT.booleanCast(noSession)) {
			((IFn) ERROR_FN.getRawRoot()).invoke("There's no active session.");
		}

        Object params;
		{
			ILookupThunk lkt = paramsThunk;
			{
				Object target = param;
				Object t = lkt.get(target);
				if(lkt == t) {
					paramsThunk = paramsSite.fault(target);
					t = paramsThunk.get(target);
				}
				params = t;
			}
        }

        // the first missing input ends the action with the error's result
        Object result;
        Object rid;
		{
			ILookupThunk lkt = ridThunk;
			{
				Object target = params;
				Object t = lkt.get(target);
				if(lkt == t) {
					ridThunk = ridSite.fault(target);
					t = ridThunk.get(target);
				}
				rid = t;
			}
		}
		// Example: params {:rid 7 :nid nil :orig "x"} pass this check and fail the nid one, so
		// error's result is returned and :orig is never read. With nil params every lookup gives
		// nil, so the rid message comes first.
		Object noRid = ((IFn) NOT_FN.getRawRoot()).invoke(rid);
		if(RT.booleanCast(noRid)) {
			result = ((IFn) ERROR_FN.getRawRoot()).invoke("rid input is Mandatory.");
		} else {
			Object nid;
			{
				ILookupThunk lkt = nidThunk;
				{
					Object target = params;
					Object t = lkt.get(target);
					if(lkt == t) {
						nidThunk = nidSite.fault(target);
						t = nidThunk.get(target);
					}
					nid = t;
				}
			}
			Object noNid = ((IFn) NOT_FN.getRawRoot()).invoke(nid);
			if(RT.booleanCast(noNid)) {
				result = ((IFn) ERROR_FN.getRawRoot()).invoke("nid input is Mandatory.");
			} else {
				Object orig;
				{
					ILookupThunk lkt = origThunk;
					{
						Object target = params;
						Object t = lkt.get(target);
						if(lkt == t) {
							origThunk = origSite.fault(target);
							t = origThunk.get(target);
						}
						orig = t;
					}
				}
				Object noOrig = ((IFn) NOT_FN.getRawRoot()).invoke(orig);
				if(RT.booleanCast(noOrig)) {
					result = ((IFn) ERROR_FN.getRawRoot()).invoke("orig input is Mandatory.");
				} else {
					Object current = state;
					// The event is built from state, with the validated params passed on unchanged
					// as details.
					current = ((IFn) EVENT_GENERIC_ACTION_FN.getRawRoot()).invoke(current, RT.mapUniqueKeys(MODULE_KEY, "notification", EVENT_KEY, "clicked", DETAILS_KEY, params));

					// add receives the original state and the event; its result is the action's
					// result.
					current = ((IFn) EVENT_ADD_FN.getRawRoot()).invoke(state, current);
					result = current;
				}
			}
		}
        return result;
    }
	
	/**
	 * Indexes follow the order of the lookups in invoke: session, params, rid, nid, orig; any
	 * other index is ignored.
	 */
	public void swapThunk(int index, ILookupThunk thunk) {
		switch(index) {
			case 0:
			sessionThunk = thunk;
			return;
			case 1:
			paramsThunk = thunk;
			return;
			case 2:
			ridThunk = thunk;
			return;
			case 3:
			nidThunk = thunk;
			return;
			case 4:
			origThunk = thunk;
			return;
		}
	}
}
