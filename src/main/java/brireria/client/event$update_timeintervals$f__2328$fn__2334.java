/*
 * Stamps one module's interval map when a play session starts. merge sets :created and :last to
 * the captured now and keeps the other keys. A nil map becomes one holding only these two keys.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class event$update_timeintervals$f__2328$fn__2334 extends AFunction{
public final static Var const__0 = RT.var("clojure.core","merge");
public final static Keyword const__1 = RT.keyword(null,"created");
public final static Keyword const__2 = RT.keyword(null,"last");
Object now = null;
public event$update_timeintervals$f__2328$fn__2334(Object now){
this.now = now;
}

@Override
public Object invoke(Object intervals){
        return ((IFn)(const__0.getRawRoot())).invoke(intervals,RT.mapUniqueKeys(event$update_timeintervals$f__2328$fn__2334.const__1,now,event$update_timeintervals$f__2328$fn__2334.const__2,now));
    }
}
