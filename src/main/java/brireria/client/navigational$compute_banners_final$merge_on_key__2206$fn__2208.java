/*
 * Combines one group of maps that share a key by merging its first two elements, with the keys of
 * the second map winning on conflict.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class navigational$compute_banners_final$merge_on_key__2206$fn__2208 extends AFunction{
public static final Var const__0 = RT.var("clojure.core", "nth");
public static final Object const__1 = 0L;
public static final Object const__2 = 1L;
public static final Var const__3 = RT.var("clojure.core", "merge");
// Merges the first two maps of a group.
@Override
public Object invoke(Object grouped) {
// The nil defaults mean a one-map group merges with nil and returns that map unchanged. Elements
// past the second are not read.
Object first = RT.nth(grouped, RT.intCast(0L), null);
Object second = RT.nth(grouped, RT.intCast(1L), null);
return ((IFn)const__3.getRawRoot()).invoke(first, second);
}
}
