/*
 * Stamps one module's interval map for a channel change. merge sets :created, :last and
 * :channelZapped to the captured now and keeps the map's other keys. On a nil map it yields a map
 * holding just these three keys.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class event$update_timeintervals$f__2328$fn__2330 extends AFunction{
public final static Var const__0 = RT.var("clojure.core","merge");
public final static Keyword const__1 = RT.keyword(null,"created");
public final static Keyword const__2 = RT.keyword(null,"last");
public final static Keyword const__3 = RT.keyword(null,"channelZapped");
Object now = null;
public event$update_timeintervals$f__2328$fn__2330(Object now){
this.now = now;
}

@Override
public Object invoke(Object intervals){
    return ((IFn)(const__0.getRawRoot())).invoke(intervals,RT.mapUniqueKeys(event$update_timeintervals$f__2328$fn__2330.const__1,now,event$update_timeintervals$f__2328$fn__2330.const__2,now,event$update_timeintervals$f__2328$fn__2330.const__3,now));
    }
}
