/*
 * Stamps a tabs map with the current navigation elapsed time. The :elapsedTime of
 * timeinterval(state, "nav") is written under [:src :time] in tabs, and the updated tabs, not the
 * state, is returned.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class event$update_tabs extends AFunction{
public final static Var const__0 = RT.var("clojure.core","assoc-in");
public final static Keyword const__1 = RT.keyword(null,"src");
public final static Keyword const__2 = RT.keyword(null,"time");
public final static AFn const__3 = ((AFn)(RT.vector(event$update_tabs.const__1,event$update_tabs.const__2)));
public final static Var const__4 = RT.var("clojure.core","get-in");
public final static Var const__5 = RT.var("brireria.client.event","timeinterval");
public final static Keyword const__6 = RT.keyword(null,"elapsedTime");
public final static AFn const__7 = ((AFn)(RT.vector(event$update_tabs.const__6)));
@Override
public Object invoke(Object state, Object tabs){
    // assoc-in creates :src when tabs lacks it, and a nil elapsed time is still stored.
    return ((IFn)(const__0.getRawRoot())).invoke(tabs,const__3,((IFn)(const__4.getRawRoot())).invoke(((IFn)(const__5.getRawRoot())).invoke(state,"nav"),const__7));
    }
}
