/*
 * Updates the active session in a state map with the data of an event. It first checks that
 * :session is present and calls util/error with a message if it is not. It then merges the event's
 * :device map into the session's device map. The merged device goes both to the state's top-level
 * :device and into the session, along with the event's other keys.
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

public final class event$update_session extends AFunction{
public final static Var const__0 = RT.var("clojure.core","not");
public final static Keyword const__1 = RT.keyword(null,"session");
public final static Var const__2 = RT.var("brireria.client.util","error");
public final static Var const__3 = RT.var("clojure.core","merge");
public final static Var const__4 = RT.var("clojure.core","get-in");
public final static Keyword const__5 = RT.keyword(null,"device");
public final static AFn const__6 = ((AFn)(RT.vector(event$update_session.const__5)));
public final static AFn const__7 = ((AFn)(RT.vector(event$update_session.const__5)));
public final static Var const__8 = RT.var("clojure.core","dissoc");
public final static Var const__9 = RT.var("clojure.core","assoc");
@Override
public Object invoke(Object state, Object event){
    ILookupThunk sessionLookup0 = sessionThunk0;
    Object currentSession = sessionLookup0.get(state);
    Object noSession = ((IFn)(const__0.getRawRoot())).invoke(sessionLookup0 == currentSession ? ((sessionThunk0 = sessionSite0.fault(state)).get(state)) : currentSession);
    // If util/error returns, the update still goes ahead with a nil session.
    if(noSession != null && noSession != Boolean.FALSE)
    {
        ((IFn)(const__2.getRawRoot())).invoke("There's no active session to update.");
    }
    ILookupThunk sessionLookup1 = sessionThunk1;
    Object session = sessionLookup1.get(state);
    if(sessionLookup1 == session)
    {
        session = (((sessionThunk1 = sessionSite1.fault(state)).get(state)));
    }
    // the session's device data merged with the event's device data
    Object device = (((IFn)(const__3.getRawRoot())).invoke((((IFn)(const__4.getRawRoot())).invoke(session,const__6)),(((IFn)(const__4.getRawRoot())).invoke(event,const__7))));
    Object G__78 = (((IFn)(const__8.getRawRoot())).invoke(state,const__5));
    Object G__78_0 =(((IFn)(const__9.getRawRoot())).invoke(G__78,const__5,device));
    // The event's keys other than :device overwrite the session's keys. The merged device is added
    // last, so it replaces the event's raw one.
    return ((IFn)(const__9.getRawRoot())).invoke(G__78_0,const__1,(((IFn)(const__3.getRawRoot())).invoke(session,(((IFn)(const__8.getRawRoot())).invoke(event,const__5)),RT.mapUniqueKeys(event$update_session.const__5,device))));
    }
/**
 * Indexes 0 and 1 replace the caches of the two separate :session lookups; any other index is
 * ignored.
 */
public void swapThunk(int index, ILookupThunk thunk){
	switch(index) {
		case 0:
		sessionThunk0 = thunk;break;
		case 1:
		sessionThunk1 = thunk;break;
	}
}
static final KeywordLookupSite sessionSite0 = new KeywordLookupSite(const__1);
static ILookupThunk sessionThunk0 = sessionSite0;
static final KeywordLookupSite sessionSite1 = new KeywordLookupSite(const__1);
static ILookupThunk sessionThunk1 = sessionSite1;
}
