/*
 * Joins two sequences of maps on a key: it concatenates them, groups by keyFn, takes each group's
 * values, and merges each group with fn__2208, producing a lazy sequence.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class navigational$compute_banners_final$merge_on_key__2206 extends AFunction{
public static final Var const__0 = RT.var("clojure.core", "map");
public static final Var const__1 = RT.var("clojure.core", "val");
public static final Var const__2 = RT.var("clojure.core", "group-by");
public static final Var const__3 = RT.var("clojure.core", "concat");
// Groups both sequences by keyFn and merges the maps that share a key.
@Override
public Object invoke(Object keyFn, Object left, Object right) {
// Because left precedes right in concat, a left map sits first in its group and right values
// override it on conflict. For example, {:cd 1 :numImpr 5} and {:cd 1 :numClicks 2} become one
// map.
return ((IFn)const__0.getRawRoot()).invoke(new navigational$compute_banners_final$merge_on_key__2206$fn__2208(), 
((IFn)const__0.getRawRoot()).invoke(const__1.getRawRoot(), 
((IFn)const__2.getRawRoot()).invoke(keyFn, ((IFn)const__3.getRawRoot()).invoke(left,right))));
}
}
