/*
 * Builds a session stop event by passing the state to create together with a map of module
 * "session", event "stop" and the timeInterval offsets that timeinterval computes for the
 * "session" interval from the same state.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class event$session_stop extends AFunction{
public static final Var createVar = RT.var("brireria.client.event", "create");
final public static Keyword moduleKey = RT.keyword(null, "module");
final public static Keyword eventKey = RT.keyword(null, "event");
final public static Keyword timeIntervalKey = RT.keyword(null, "timeInterval");
public static final Var timeintervalVar = RT.var("brireria.client.event", "timeinterval");
    public Object invoke(Object obj){
        return ((IFn) (createVar.getRawRoot())).invoke(obj, RT.mapUniqueKeys(moduleKey, "session", eventKey, "stop", timeIntervalKey, ((IFn) (timeintervalVar.getRawRoot())).invoke(obj, "session")));
    }

}
