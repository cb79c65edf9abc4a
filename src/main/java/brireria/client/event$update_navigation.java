/*
 * Returns a one-key map {:nav ...} holding update-navigation's result for the state, with
 * :fromPrevMs and :elapsedTime from timeinterval's "nav" offsets overriding any same-named keys
 * through merge.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class event$update_navigation extends AFunction{
final public static Keyword navKey = RT.keyword(null, "nav");
public static final Var mergeVar = RT.var("clojure.core", "merge");
public static final Var updateNavigationVar = RT.var("brireria.client.navigational", "update-navigation");
final public static Keyword fromPrevMsKey = RT.keyword(null, "fromPrevMs");
public static final Var getInVar = RT.var("clojure.core", "get-in");
public static final Var timeintervalVar = RT.var("brireria.client.event", "timeinterval");
final public static AFn fromPrevMsPath = (AFn) RT.vector(fromPrevMsKey);
final public static Keyword elapsedTimeKey = RT.keyword(null, "elapsedTime");
final public static AFn elapsedTimePath = (AFn) RT.vector(elapsedTimeKey);
public Object invoke(Object obj){
        // timeinterval runs twice on the same state and defaults both keys to 0, so both values
        // are numbers. For example, :now 5000 with created 2000 and no last gives fromPrevMs 0 and
        // elapsedTime 3000.
        return RT.mapUniqueKeys(navKey, ((IFn) (mergeVar.getRawRoot())).invoke(((IFn) (updateNavigationVar.getRawRoot())).invoke(obj),
            RT.mapUniqueKeys(fromPrevMsKey, ((IFn) (getInVar.getRawRoot())).invoke(((IFn) (timeintervalVar.getRawRoot())).invoke(obj, "nav"), fromPrevMsPath), elapsedTimeKey, ((IFn) (getInVar.getRawRoot())).invoke(((IFn) (timeintervalVar.getRawRoot())).invoke(obj, "nav"), elapsedTimePath))));
    }

}
