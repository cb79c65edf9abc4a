/*
 * Records a navigation transition. create receives four things: the state, a fixed {:module "nav"
 * :event "transition"} map, the transition data without trigger, triggerArgs, src, tg, triggerSrc,
 * assetId and info, and the result of update-state-navigation on the state and the transition data
 * without :error.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class event$transition extends AFunction{
final public static Var createVar = RT.var("brireria.client.event", "create");
final public static Keyword moduleKey = RT.keyword(null, "module");
final public static Keyword eventKey = RT.keyword(null, "event");
final public static AFn navEventMap = (AFn) RT.map(moduleKey, "nav", eventKey, "transition");
public static final Var dissocVar = RT.var("clojure.core", "dissoc");
final public static Keyword triggerKey = RT.keyword(null, "trigger");
final public static Keyword triggerArgsKey = RT.keyword(null, "triggerArgs");
final public static Keyword srcKey = RT.keyword(null, "src");
final public static Keyword tgKey = RT.keyword(null, "tg");
final public static Keyword triggerSrcKey = RT.keyword(null, "triggerSrc");
final public static Keyword assetIdKey = RT.keyword(null, "assetId");
final public static Keyword infoKey = RT.keyword(null, "info");
public static final Var updateStateNavigationVar = RT.var("brireria.client.event", "update-state-navigation");
final public static Keyword errorKey = RT.keyword(null, "error");
public Object invoke(Object obj, Object obj1){
        // Both dissoc calls start from the caller's obj1, so the event payload keeps any :error
        // while the navigation update still sees the trigger and source keys.
        return ((IFn) (createVar.getRawRoot())).invoke(obj,
            navEventMap, ((IFn) (dissocVar.getRawRoot())).invoke(obj1, triggerKey, triggerArgsKey, srcKey, tgKey, triggerSrcKey, assetIdKey, infoKey), ((IFn) (updateStateNavigationVar.getRawRoot())).invoke(obj,((IFn) (dissocVar.getRawRoot())).invoke(obj1, errorKey)));
    }

}
