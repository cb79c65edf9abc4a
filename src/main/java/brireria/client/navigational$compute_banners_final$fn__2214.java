/*
 * Renames :num to :numClicks in a map through clojure.set/rename-keys, keeping every other key as
 * it is.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class navigational$compute_banners_final$fn__2214 extends AFunction{
public static final Var const__0 = RT.var("clojure.set", "rename-keys");
public static final Keyword const__1 = RT.keyword(null, "num");
public static final Keyword const__2 = RT.keyword(null, "numClicks");
public static final AFn const__3 = (AFn)RT.map(RT.keyword(null, "num"),RT.keyword(null, "numClicks"));
@Override
public Object invoke(Object m) {
// When :num is absent the map is returned as is, and a :numClicks already present is replaced by
// the :num value.
return ((IFn)const__0.getRawRoot()).invoke(m,const__3);
}
}
