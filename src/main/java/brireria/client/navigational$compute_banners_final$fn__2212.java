/*
 * Renames the :num key of a map to :numImpr with clojure.set/rename-keys, leaving the other keys
 * untouched.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class navigational$compute_banners_final$fn__2212 extends AFunction{
public static final Var const__0 = RT.var("clojure.set", "rename-keys");
public static final Keyword const__1 = RT.keyword(null, "num");
public static final Keyword const__2 = RT.keyword(null, "numImpr");
public static final AFn const__3 = (AFn)RT.map(RT.keyword(null, "num"),RT.keyword(null, "numImpr"));
@Override
public Object invoke(Object m) {
// A map without :num comes back unchanged, and an existing :numImpr is overwritten by the :num
// value.
return ((IFn)const__0.getRawRoot()).invoke(m,const__3);
}
}
