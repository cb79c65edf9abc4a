/*
 * Validates a notification receipt and records it as an event on the state, accepting :params
 * either as one map or as a vector of maps. invoke checks the state for a truthy :session, reads
 * :params from the first argument, then checks each map: :rid and :nid must be truthy and the key
 * :orig must be absent. A vector is walked with the chunked-sequence loop Clojure's doseq uses,
 * taking chunk elements by index and other sequences one element at a time. Validation only calls
 * util/error and ignores its value, so unless error throws, the unchanged params always become
 * :details of a notification/received event passed through event/generic-action and event/add.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Indexed;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class NotificationReceivedAction extends AFunction {
    public static final Var NOT_FN = RT.var("clojure.core", "not");
    public static final Keyword SESSION_KEY = RT.keyword(null, "session");
    public static final Var ERROR_FN = RT.var("brireria.client.util", "error");
    public static final Keyword PARAMS_KEY = RT.keyword(null, "params");
    public static final Var IS_VECTOR_FN = RT.var("clojure.core", "vector?");
    public static final Var SEQ_FN = RT.var("clojure.core", "seq");

	public static final Object ZERO = 0L;

    public static final Var LESS_THAN_FN = RT.var("clojure.core", "<");
    public static final Keyword RID_KEY = RT.keyword(null, "rid");
    public static final Keyword NID_KEY = RT.keyword(null, "nid");
    public static final Var CONTAINS_FN = RT.var("clojure.core", "contains?");
    public static final Keyword ORIG_KEY = RT.keyword(null, "orig");
    public static final Var UNCHECKED_INC_FN = RT.var("clojure.core", "unchecked-inc");

	public static final Var IS_CHUNKED_SEQ_FN = RT.var("clojure.core", "chunked-seq?");
	public static final Var CHUNK_FIRST_FN = RT.var("clojure.core", "chunk-first");
	public static final Var CHUNK_REST_FN = RT.var("clojure.core", "chunk-rest");
	public static final Var INT_FN = RT.var("clojure.core", "int");
	public static final Var COUNT_FN = RT.var("clojure.core", "count");

    public static final Var FIRST_FN = RT.var("clojure.core", "first");

    public static final Var NEXT_FN = RT.var("clojure.core", "next");
    public static final Keyword ELSE_KEY = RT.keyword(null, "else");
    public static final Var EVENT_ADD_FN = RT.var("brireria.client.event", "add");
    public static final Var EVENT_GENERIC_ACTION_FN = RT.var("brireria.client.event", "generic-action");
    public static final Keyword MODULE_KEY = RT.keyword(null, "module");
    public static final Keyword EVENT_KEY = RT.keyword(null, "event");
    public static final Keyword DETAILS_KEY = RT.keyword(null, "details");

	/**
	 * sessionSite serves the state argument and paramsSite the first argument; each caches the
	 * class of its own target.
	 */
	final static KeywordLookupSite sessionSite = new KeywordLookupSite(RT.keyword(null, "session"));

	final static KeywordLookupSite paramsSite = new KeywordLookupSite(RT.keyword(null, "params"));

	static ILookupThunk sessionThunk = sessionSite;

	static ILookupThunk paramsThunk = paramsSite;

	/**
	 * Each of the three validation paths (chunk element, unchunked element, single map) has its
	 * own :rid and :nid sites, so a thunk fitted to one path's map class is not re-faulted by
	 * another path, and each has its own swapThunk index.
	 */
	final static KeywordLookupSite ridItemSite = new KeywordLookupSite(RT.keyword(null, "rid"));	
	static ILookupThunk ridItemThunk = ridItemSite;

	final static KeywordLookupSite nidItemSite = new KeywordLookupSite(RT.keyword(null, "nid"));	
	static ILookupThunk nidItemThunk = nidItemSite;
	
	final static KeywordLookupSite ridFirstSite = new KeywordLookupSite(RT.keyword(null, "rid"));	
	static ILookupThunk ridFirstThunk = ridFirstSite;
	final static KeywordLookupSite nidFirstSite = new KeywordLookupSite(RT.keyword(null, "nid"));	
	static ILookupThunk nidFirstThunk = nidFirstSite;

	final static KeywordLookupSite ridMapSite = new KeywordLookupSite(RT.keyword(null, "rid"));	
	static ILookupThunk ridMapThunk = ridMapSite;
	final static KeywordLookupSite nidMapSite = new KeywordLookupSite(RT.keyword(null, "nid"));	
	static ILookupThunk nidMapThunk = nidMapSite;

	@Override
    public Object invoke(Object param, Object state) {
        Object session;
        {
			ILookupThunk lkt = sessionThunk;
			{
				Object target = state;
				Object t = lkt.get(target);
				// Self-return means a miss for this target's class; fault caches a new thunk in
				// the static field and the lookup is retried.
				if(lkt == t) {
					sessionThunk = sessionSite.fault(target);
					t = sessionThunk.get(target);
				}
				session = t;
			}
        }
		// not is true only for nil and false, so any other :session value counts as present.
		Object noSession = ((IFn) NOT_FN.getRawRoot()).invoke(session);
		// The result of util/error is dropped and the action continues with the params lookup.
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

        // params is either one map or a vector of maps; each map needs :rid and :nid and must not carry :orig
		Object isVector = ((IFn) IS_VECTOR_FN.getRawRoot()).invoke(params);
		// vector? is true only for vectors; maps, lists, other sequences and nil all take the
		// single-map branch below.
		if(RT.booleanCast(isVector)) {
			// rest holds the sequence still to visit, while chunk, count and i describe the chunk
			// being walked; count starting at 0 makes the first pass fetch a chunk.
			Object rest = ((IFn) SEQ_FN.getRawRoot()).invoke(params);
			Object chunk = null;
			long count = 0L;
			long i = 0L;
			while(true) {
				// While i is below count, the next element is taken by index from the chunk
				// already held.
				if(i < count) {
					// walk the current chunk
					Object item = ((Indexed) chunk).nth(RT.intCast(i));
					Object rid;
					{
						ILookupThunk lkt = ridItemThunk;
						Object t = lkt.get(item);
						if(lkt == t) {
							ridItemThunk = ridItemSite.fault(item);
							t = ridItemThunk.get(item);
						}
						rid = t;
					}
					Object noRid = ((IFn) NOT_FN.getRawRoot()).invoke(rid);
					// A failed check reports through util/error and the loop still moves on, so
					// every element is checked and several errors can be reported for one call.
					if(RT.booleanCast(noRid)) {
						((IFn) ERROR_FN.getRawRoot()).invoke("rid input is Mandatory.");
					} else {
						Object nid;
						{
							ILookupThunk lkt = nidItemThunk;
							Object t = lkt.get(item);
							if(lkt == t) {
								nidItemThunk = nidItemSite.fault(item);
								t = nidItemThunk.get(item);
							}
							nid = t;
						}
						Object noNid = ((IFn) NOT_FN.getRawRoot()).invoke(nid);
						if(RT.booleanCast(noNid)) {
							((IFn) ERROR_FN.getRawRoot()).invoke("nid input is Mandatory.");
						} else {
							// contains? tests for the key itself, so {:orig nil} is rejected,
							// whereas :rid and :nid fail only on nil or false values.
							Object hasOrig = ((IFn) CONTAINS_FN.getRawRoot()).invoke(item, ORIG_KEY);
							if(RT.booleanCast(hasOrig)) {
								((IFn) ERROR_FN.getRawRoot()).invoke("orig input is Forbidden.");
							}
						}
					}
					// Advances within the chunk; when i reaches count the next pass falls through
					// to fetch more.
					i += 1L;
					continue;
				}
				// seq gives nil once nothing is left; for an empty vector rest is already nil, so
				// the first pass breaks here without checking anything and the event is still
				// recorded.
				Object current = ((IFn) SEQ_FN.getRawRoot()).invoke(rest);
				if(current == null || current == Boolean.FALSE) {
					break;
				}
				// Example: a vector of three maps gives a chunked seq, so chunk-first returns a
				// chunk of 3, count becomes 3, and i runs 0, 1, 2; the seq of chunk-rest is then
				// nil and the loop ends.
				Object chunked = ((IFn) IS_CHUNKED_SEQ_FN.getRawRoot()).invoke(current);
				if(RT.booleanCast(chunked)) {
					chunk = ((IFn) CHUNK_FIRST_FN.getRawRoot()).invoke(current);
					rest = ((IFn) CHUNK_REST_FN.getRawRoot()).invoke(current);
					count = RT.intCast(RT.count(chunk));
					// Resets the index so walking starts at the first element of the new chunk.
					i = RT.intCast(0L);
					continue;
				}
				// unchunked sequence: one element at a time
				i = 0L;
				// Reached only for sequences that are not chunked; each pass checks a single
				// element.
				Object item = ((IFn) FIRST_FN.getRawRoot()).invoke(current);
				Object rid;
				{
					ILookupThunk lkt = ridFirstThunk;
					Object t = lkt.get(item);
					if(lkt == t) {
						ridFirstThunk = ridFirstSite.fault(item);
						t = ridFirstThunk.get(item);
					}
					rid = t;
				}
				Object noRid = ((IFn) NOT_FN.getRawRoot()).invoke(rid);
				if(RT.booleanCast(noRid)) {
					((IFn) ERROR_FN.getRawRoot()).invoke("rid input is Mandatory.");
				} else {
					Object nid;
					{
						ILookupThunk lkt = nidFirstThunk;
						Object t = lkt.get(item);
						if(lkt == t) {
							nidFirstThunk = nidFirstSite.fault(item);
							t = nidFirstThunk.get(item);
						}
						nid = t;
					}
					Object noNid = ((IFn) NOT_FN.getRawRoot()).invoke(nid);
					if(RT.booleanCast(noNid)) {
						((IFn) ERROR_FN.getRawRoot()).invoke("nid input is Mandatory.");
					} else {
						Object hasOrig = ((IFn) CONTAINS_FN.getRawRoot()).invoke(item, ORIG_KEY);
						if(RT.booleanCast(hasOrig)) {
							((IFn) ERROR_FN.getRawRoot()).invoke("orig input is Forbidden.");
						}
					}
				}
				// next gives nil at the end; count is reset to 0 so the following pass goes back
				// to seq on rest rather than reading the old chunk.
				rest = ((IFn) NEXT_FN.getRawRoot()).invoke(current);
				count = 0L;
			}
		} else {
			Object rid;
			{
				// Nil params give a nil :rid here, so the rid message is reported.
				ILookupThunk lkt = ridMapThunk;
				Object t = lkt.get(params);
				if(lkt == t) {
					ridMapThunk = ridMapSite.fault(params);
					t = ridMapThunk.get(params);
				}
				rid = t;
			}
			Object noRid = ((IFn) NOT_FN.getRawRoot()).invoke(rid);
			if(RT.booleanCast(noRid)) {
				((IFn) ERROR_FN.getRawRoot()).invoke("rid input is Mandatory.");
			} else {
				Object nid;
				{
					ILookupThunk lkt = nidMapThunk;
					Object t = lkt.get(params);
					if(lkt == t) {
						nidMapThunk = nidMapSite.fault(params);
						t = nidMapThunk.get(params);
					}
					nid = t;
				}
				Object noNid = ((IFn) NOT_FN.getRawRoot()).invoke(nid);
				if(RT.booleanCast(noNid)) {
					((IFn) ERROR_FN.getRawRoot()).invoke("nid input is Mandatory.");
				} else {
					// Same key test as in the loop: the key being present is enough to report an
					// error.
					Object hasOrig = ((IFn) CONTAINS_FN.getRawRoot()).invoke(params, ORIG_KEY);
					if(RT.booleanCast(hasOrig)) {
						((IFn) ERROR_FN.getRawRoot()).invoke("orig input is Forbidden.");
					}
				}
			}
		}

        // Both calls start from state; details carries the whole vector or map as received.
        return ((IFn) EVENT_ADD_FN.getRawRoot()).invoke(state,
			((IFn) EVENT_GENERIC_ACTION_FN.getRawRoot()).invoke(state,
				RT.mapUniqueKeys(MODULE_KEY, "notification", EVENT_KEY, "received", DETAILS_KEY, params)));
    }

	/**
	 * Indexes follow the order of the sites above: session, params, then the item, first and map
	 * pairs of :rid and :nid; other indexes are ignored.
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
			ridItemThunk = thunk;
			return;
			case 3:
			nidItemThunk = thunk;
			return;
			case 4:
			ridFirstThunk = thunk;
			return;
			case 5:
			nidFirstThunk = thunk;
			return;
			case 6:
			ridMapThunk = thunk;
			return;
			case 7:
			nidMapThunk = thunk;
			return;
		}
	}
}
