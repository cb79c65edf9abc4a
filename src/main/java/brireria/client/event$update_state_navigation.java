/*
 * Builds the navigation part of a state for an event and returns a map that holds only :nav. The
 * navigation itself comes from navigational/update-state-navigation. Its timing keys :fromPrevMs
 * and :elapsedTime are then overridden: both are 0 on a first transition, and otherwise they are
 * read from the result of timeinterval for "nav".
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class event$update_state_navigation extends AFunction{
    public final static Var const__0 = RT.var("clojure.core", "get-in");
    public final static Keyword const__1 = RT.keyword(null,"nav");
    public final static Keyword const__2 = RT.keyword(null,"tg");
    public final static Keyword const__3 = RT.keyword(null,"key");
    public final static AFn const__4 = ((AFn)(RT.vector(event$update_state_navigation.const__1, event$update_state_navigation.const__2, event$update_state_navigation.const__3)));
    public final static Var const__5 = RT.var("clojure.core","not");
    public final static Var const__6 = RT.var("clojure.core","=");
    public final static Keyword const__7 = RT.keyword(null,"src");
    public final static AFn const__8 = ((AFn)(RT.vector(event$update_state_navigation.const__7,event$update_state_navigation.const__3)));
    public final static AFn const__9 = ((AFn)(RT.vector(event$update_state_navigation.const__1,event$update_state_navigation.const__2,event$update_state_navigation.const__3)));
    public final static Keyword const__10 = RT.keyword(null,"isFirstTransition");
    public final static AFn const__11 = ((AFn)(RT.vector(event$update_state_navigation.const__1,event$update_state_navigation.const__10)));
    public final static Var const__12 = RT.var("clojure.core","merge");
    public final static Var const__13 = RT.var("brireria.client.navigational","update-state-navigation");
    public final static Keyword const__14 = RT.keyword(null,"fromPrevMs");
    public final static Object const__15 = 0L;
    public final static Keyword const__16 = RT.keyword(null,"elapsedTime");
    public final static AFn const__17 = ((AFn)RT.map(event$update_state_navigation.const__14, event$update_state_navigation.const__15, event$update_state_navigation.const__16, event$update_state_navigation.const__15));
    public final static Var const__18 = RT.var("brireria.client.event","timeinterval");
    public final static AFn const__19 = ((AFn)(RT.vector(event$update_state_navigation.const__14)));
    public final static AFn const__20 = ((AFn)(RT.vector(event$update_state_navigation.const__16)));
    @Override
    public Object invoke(Object state, Object event){
        //check between state and event if it is the FIRST TRANSITION:
        //a target key in state, an event source key differing from it, and no transition recorded yet
        Object isFirstNavigation=(((IFn)(event$update_state_navigation.const__0.getRawRoot())).invoke(state, event$update_state_navigation.const__4));
        // A nil or false target key ends the check at once, leaving the flag falsy so the measured
        // timings are used.
        if(isFirstNavigation != null && isFirstNavigation != Boolean.FALSE)
            {isFirstNavigation=((IFn)(event$update_state_navigation.const__5.getRawRoot())).invoke(Util.equiv(((IFn)(event$update_state_navigation.const__0.getRawRoot())).invoke(event,event$update_state_navigation.const__8),((IFn)(event$update_state_navigation.const__0.getRawRoot())).invoke(state,event$update_state_navigation.const__9))?Boolean.TRUE:Boolean.FALSE);
            // If the event's source key equals the state's target key, the flag is false at this
            // point and the :isFirstTransition test is skipped.
            if(isFirstNavigation != null && isFirstNavigation != Boolean.FALSE)
                {isFirstNavigation=((IFn)(event$update_state_navigation.const__5.getRawRoot())).invoke(((IFn)(event$update_state_navigation.const__0.getRawRoot())).invoke(state,event$update_state_navigation.const__11));
            }
        }
        IFn merge = (IFn)(event$update_state_navigation.const__12.getRawRoot());
        // Called whatever the flag is, with the full state and event; its result is the base map
        // that the timings are merged onto.
        Object navigation = ((IFn)(event$update_state_navigation.const__13.getRawRoot())).invoke(state,event);
        //the first transition starts its timings at zero
        Object timings;
        // Otherwise both values are read from timeinterval(state, "nav"), which runs twice, once
        // per key; a missing key yields nil, and merge still writes that nil into :nav.
        if(isFirstNavigation != null && isFirstNavigation != Boolean.FALSE)
            {timings = event$update_state_navigation.const__17;
        } else
            {timings = RT.mapUniqueKeys(event$update_state_navigation.const__14,((IFn)(event$update_state_navigation.const__0.getRawRoot())).invoke(((IFn)(event$update_state_navigation.const__18.getRawRoot())).invoke(state,"nav"),event$update_state_navigation.const__19),event$update_state_navigation.const__16,((IFn)(event$update_state_navigation.const__0.getRawRoot())).invoke(((IFn)(event$update_state_navigation.const__18.getRawRoot())).invoke(state,"nav"),event$update_state_navigation.const__20));
        }
    // The rest of the state is not part of this result, only the merged navigation under :nav.
    return RT.mapUniqueKeys(event$update_state_navigation.const__1,merge.invoke(navigation,timings));
}
}
