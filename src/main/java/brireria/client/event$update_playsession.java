/*
 * Keeps the play session nested under a state's :playback map up to date. The two-argument invoke
 * fills in a missing :playSessionId from the state's :now, then records the event string under
 * [:playback :playSession :playSession], adding a start timestamp for START or removing that key
 * when the event is nil or false. The one-argument invoke reads the update-playsession var and
 * calls it with a nil event. Two cached keyword lookups, for :playback and :now, are held in
 * static fields that swapThunk can replace.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class event$update_playsession extends AFunction{
public final static Var const__0 = RT.var("brireria.client.event","update-playsession");
public final static Keyword const__1 = RT.keyword(null,"playback");
public final static Var const__2 = RT.var("clojure.core","not");
public final static Var const__3 = RT.var("clojure.core","get-in");
public final static Keyword const__4 = RT.keyword(null,"playSession");
public final static Keyword const__5 = RT.keyword(null,"playSessionId");
public final static AFn const__6 = ((AFn)(RT.vector(event$update_playsession.const__1,event$update_playsession.const__4,event$update_playsession.const__5)));
public final static Var const__7 = RT.var("clojure.core","assoc-in");
public final static AFn const__8 = ((AFn)(RT.vector(event$update_playsession.const__1,event$update_playsession.const__4,event$update_playsession.const__5)));
public final static Var const__9 = RT.var("clojure.core","str");
public final static Keyword const__10 = RT.keyword(null,"now");
public final static AFn const__11 = ((AFn)(RT.vector(event$update_playsession.const__1,event$update_playsession.const__4)));
public final static Var const__12 = RT.var("clojure.core","=");
public final static Var const__13 = RT.var("clojure.core","assoc");
public final static AFn const__14 = ((AFn)(RT.vector(event$update_playsession.const__1,event$update_playsession.const__4)));
public final static Keyword const__15 = RT.keyword(null,"startTimestamp");
public final static Var const__16 = RT.var("brireria.client.event","timestamp");
public final static AFn const__17 = ((AFn)(RT.vector(event$update_playsession.const__1,event$update_playsession.const__4)));
public final static Var const__18 = RT.var("clojure.core","dissoc");
public final static AFn const__19 = ((AFn)(RT.vector(event$update_playsession.const__1,event$update_playsession.const__4)));
@Override
public Object invoke(Object state){
    // Goes through the var's current root rather than through this instance, so a redefined
    // update-playsession is picked up, and passes nil as the event.
    return ((IFn)(const__0.getRawRoot())).invoke(state,null);
    }
@Override
public Object invoke(Object state, Object event){
    ILookupThunk playbackLookup = playbackThunk;
    Object playses = playbackLookup.get(state);
    // A cached thunk returns itself when it cannot read this kind of state; fault builds a fitting
    // thunk, which is stored for later calls and used here to read :playback.
    if(playbackLookup == playses)
    {
        playses = (((playbackThunk = playbackSite.fault(state)).get(state)));
    }
    // With :playback nil or false the state comes back unchanged, so neither an id nor an event is
    // recorded.
    if(playses != null && playses != Boolean.FALSE)
    {
        Object noSessionId = (((IFn)(const__2.getRawRoot())).invoke(((IFn)(const__3.getRawRoot())).invoke(state,const__6)));
        if(noSessionId != null && noSessionId != Boolean.FALSE)
        {
            // a missing play session id is taken from the state's :now
            ILookupThunk nowLookup = nowThunk;
            Object now = nowLookup.get(state);
            // The id is written before the event step below, so the session map that step reads
            // already holds the id and carries it forward.
            state = ((IFn)(const__7.getRawRoot())).invoke(state,const__8,((IFn)(const__9.getRawRoot())).invoke(nowLookup == now ? (((nowThunk = nowSite.fault(state)).get(state))) : now));
        }
        // START also records the start timestamp; without an event the play session is removed
        state = ((IFn)(const__7.getRawRoot())).invoke(state,const__11,(event != null && event != Boolean.FALSE)?(Util.equiv(event,"START")?((IFn)(const__13.getRawRoot())).invoke((((IFn)(const__3.getRawRoot())).invoke(state,const__14)),event$update_playsession.const__4,event,event$update_playsession.const__15,(((IFn)(const__16.getRawRoot())).invoke(state))):((IFn)(const__13.getRawRoot())).invoke((((IFn)(const__3.getRawRoot())).invoke(state,const__17)),event$update_playsession.const__4,event)):((IFn)(const__18.getRawRoot())).invoke(((IFn)(const__3.getRawRoot())).invoke(state,const__19),event$update_playsession.const__4));
    }
    // Example: with :now 42 and event "PAUSE" the session becomes {:playSessionId "42"
    // :playSession "PAUSE"}; with START it also gains :startTimestamp from timestamp(state); with
    // a nil event only the nested :playSession key is dropped and the id stays.
    return state;
    }
public void swapThunk(int index, ILookupThunk thunk){
	// Index 0 replaces the :playback thunk and index 1 the :now thunk; any other index is ignored.
	switch(index) {
		case 0:
		playbackThunk = thunk;break;
		case 1:
		nowThunk = thunk;break;
	}
}
static final KeywordLookupSite playbackSite = new KeywordLookupSite (const__1);
static ILookupThunk playbackThunk = playbackSite;
static final KeywordLookupSite nowSite = new KeywordLookupSite (const__10);
static ILookupThunk nowThunk = nowSite;
}
