/*
 * Folds one event into a map of time intervals keyed by module, using the state and now captured
 * at construction. The event's :event string picks the case: "start", "alive" and "stop" stamp or
 * clear timestamps on the module's entry, "transition" drops its :last, and any other value leaves
 * the intervals unchanged. For start and stop, channel zapping is read from the captured state's
 * playback channel, while the play session status comes from the event. Stamping is delegated to
 * the three fn__ classes, each given now and run through update on the module's entry.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class event$update_timeintervals$f__2328 extends AFunction{
public final static Var const__0 = RT.var("clojure.core","seq?");
public final static Var const__1 = RT.var("clojure.core","seq");
public final static Var const__2 = RT.var("clojure.core","get");
public final static Keyword const__3 = RT.keyword(null,"module");
public final static Keyword const__4 = RT.keyword(null,"event");
public final static Var const__5 = RT.var("clojure.core","get-in");
public final static Keyword const__6 = RT.keyword(null,"playback");
public final static Keyword const__7 = RT.keyword(null,"channel");
public final static Keyword const__8 = RT.keyword(null,"serviceId");
public final static AFn const__9 = ((AFn)(RT.vector(event$update_timeintervals$f__2328.const__6,event$update_timeintervals$f__2328.const__7,event$update_timeintervals$f__2328.const__8)));
public final static Keyword const__10 = RT.keyword(null,"prevServiceId");
public final static AFn const__11 = ((AFn)(RT.vector(event$update_timeintervals$f__2328.const__6,event$update_timeintervals$f__2328.const__7,event$update_timeintervals$f__2328.const__10)));
public final static Var const__12 = RT.var("clojure.core","not=");
public final static Var const__13 = RT.var("clojure.core","=");
public final static Keyword const__14 = RT.keyword(null,"playSession");
public final static AFn const__15 = ((AFn)(RT.vector(event$update_timeintervals$f__2328.const__14,event$update_timeintervals$f__2328.const__14)));
public final static AFn const__16 = ((AFn)(RT.vector(event$update_timeintervals$f__2328.const__14,event$update_timeintervals$f__2328.const__14)));
public final static Var const__17 = RT.var("clojure.core","update");
public final static Keyword const__18 = RT.keyword(null,"else");
public final static Var const__19 = RT.var("clojure.core","assoc-in");
public final static Keyword const__20 = RT.keyword(null,"last");
public final static Keyword const__21 = RT.keyword(null,"lastSession");
public final static Var const__22 = RT.var("clojure.core","dissoc");
public final static Keyword const__23 = RT.keyword(null,"created");
public final static Keyword const__24 = RT.keyword(null,"channelZapped");
/**
 * Captured once and shared by every call; the intervals and the event are the only inputs that
 * change from call to call.
 */
Object state = null;
Object now = null;
public event$update_timeintervals$f__2328(Object state, Object now){
this.state = state;
this.now = now;
}

@Override
public Object invoke(Object intervals, Object event){
    Object isSeq = (((IFn)(const__0.getRawRoot())).invoke(event));

    // a seq of keys and values is turned into a map before destructuring
    if(isSeq != null && isSeq != Boolean.FALSE)
    {
        // Lets an event arrive as alternating keys and values, for example (:module "player"
        // :event "start"), and be read the same way as a map.
        event = PersistentHashMap.create((ISeq)(((IFn)(const__1.getRawRoot())).invoke(event)));
    }
    
    Object module = RT.get(event,const__3);
    Object eventMsg = RT.get(event,const__4);
    Object nextChannel = (((IFn)(const__5.getRawRoot())).invoke(state,const__9));
    Object prevChannel = (((IFn)(const__5.getRawRoot())).invoke(state,const__11));
    // True when [:playback :channel :serviceId] and [:playback :channel :prevServiceId] differ in
    // the captured state, for example 5 and 4.
    Object channelIsZapped = (((IFn)(const__12.getRawRoot())).invoke(nextChannel,prevChannel));
    // The event is read at [:playSession :playSession], a status nested inside a play session map.
    boolean eventNewSession = (Util.equiv(("START"),(((IFn)(const__5.getRawRoot())).invoke(event,const__15))));
    boolean oldSession = (Util.equiv(("STOP"),(((IFn)(const__5.getRawRoot())).invoke(event,const__16))));
    if(Util.equiv(eventMsg,"start"))
        {
            // This keeps the zapped flag only when the event's status is START; for any other
            // status the flag becomes false.
            if(!eventNewSession)
            {
                if(eventNewSession)
                {
                    channelIsZapped = Boolean.TRUE;
                } else
                {
                    channelIsZapped = Boolean.FALSE;
                }
            }
            if(channelIsZapped != null && channelIsZapped != Boolean.FALSE)
            {
                // Example: status START with service ids 5 and 4 gives module "player" the entry
                // {:created now :last now :channelZapped now}.
                return ((IFn)(const__17.getRawRoot())).invoke(intervals,module,new event$update_timeintervals$f__2328$fn__2330(now));
            }
            if(Util.equiv(module,"session"))
            {
                return ((IFn)(const__17.getRawRoot())).invoke(intervals,module,new event$update_timeintervals$f__2328$fn__2332(now));
            }
            // With equal service ids, a START outside the session module stamps only :created and
            // :last.
            if(eventNewSession)
            {
                return ((IFn)(const__17.getRawRoot())).invoke(intervals,module,new event$update_timeintervals$f__2328$fn__2334(now));
            }
            // The :else keyword is never null or false, so this last case applies whenever no
            // earlier one returned, and it sets only :last.
            Object elseClause = event$update_timeintervals$f__2328.const__18;
            if(elseClause != null && elseClause != Boolean.FALSE)
            {
                return ((IFn)(const__19.getRawRoot())).invoke(intervals,RT.vector(module,event$update_timeintervals$f__2328.const__20),now);
            }
    } else if(Util.equiv(eventMsg,"alive"))
        {
            if(Util.equiv(module,"session"))
            {
                // Keep-alive events refresh :lastSession for the session module and :last for any
                // other module.
                return ((IFn)(const__19.getRawRoot())).invoke(intervals,RT.vector(module,event$update_timeintervals$f__2328.const__21),now);
            }
            Object elseClause = event$update_timeintervals$f__2328.const__18;
            if(elseClause != null && elseClause != Boolean.FALSE)
            {
                return ((IFn)(const__19.getRawRoot())).invoke(intervals,RT.vector(module,event$update_timeintervals$f__2328.const__20),now);
            }
        } else if(Util.equiv(eventMsg,"stop"))
        {
            // As with start, the zapped flag survives only when the event's status is STOP.
            if(!oldSession)
            {
                if(oldSession)
                {
                    channelIsZapped = Boolean.TRUE;
                } else
                {
                    channelIsZapped = Boolean.FALSE;
                }
            }
            if(channelIsZapped != null && channelIsZapped != Boolean.FALSE)
            {
                // update passes the entry to dissoc with these keys, so a zapped stop clears
                // :last, :created and :channelZapped; keys that are not present are ignored.
                return ((IFn)(const__17.getRawRoot())).invoke(intervals,module,const__22.getRawRoot(),event$update_timeintervals$f__2328.const__20,event$update_timeintervals$f__2328.const__23,event$update_timeintervals$f__2328.const__24);
            }
            if(Util.equiv(module,"session"))
            {
                return ((IFn)(const__17.getRawRoot())).invoke(intervals,module,const__22.getRawRoot(),event$update_timeintervals$f__2328.const__21,event$update_timeintervals$f__2328.const__20,event$update_timeintervals$f__2328.const__23);
            }
            if(oldSession)
            {
                return ((IFn)(const__17.getRawRoot())).invoke(intervals,module,const__22.getRawRoot(),event$update_timeintervals$f__2328.const__20,event$update_timeintervals$f__2328.const__23);
            }
            Object elseClause = event$update_timeintervals$f__2328.const__18;
            if(elseClause != null && elseClause != Boolean.FALSE)
            {
                // A stop that matches none of the cases above still stamps :last with now instead
                // of clearing anything.
                return ((IFn)(const__19.getRawRoot())).invoke(intervals,RT.vector(module,event$update_timeintervals$f__2328.const__20),now);
            }
        } else
        {
            if(Util.equiv(eventMsg,"transition"))
            {
                // Only :last is removed; :created and the entry's other keys stay.
                return ((IFn)(const__17.getRawRoot())).invoke(intervals,module,const__22.getRawRoot(),event$update_timeintervals$f__2328.const__20);
            }
            Object elseClause = event$update_timeintervals$f__2328.const__18;
            if(elseClause != null && elseClause != Boolean.FALSE)
            {
                // Unknown or missing :event values return the intervals untouched.
                return intervals;
            }
        }
    return null;
    }
}
