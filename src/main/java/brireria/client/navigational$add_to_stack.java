/*
 * Appends e to the vector loc treated as a bounded stack, and trims the front first only when the
 * count is exactly N.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class navigational$add_to_stack extends AFunction{
public static final Var const__0 = RT.var("clojure.core", "=");
public static final Var const__1 = RT.var("clojure.core", "count");
public static final Var const__2 = RT.var("clojure.core", "conj");
public static final Var const__3 = RT.var("clojure.core", "subvec");
public static final Object const__4 = 1L;
// Once the stack holds N elements, the oldest one is dropped before adding e.
@Override
public Object invoke(Object loc, Object e, Object N) {
// subvec from index 1 drops the first element, so loc must be a vector. For example, with N = 3,
// [a b c] plus d gives [b c d], while [a b] plus d gives [a b d].
return Util.equiv(RT.count(loc), N)?((IFn)const__2.getRawRoot()).invoke(((IFn)const__3.getRawRoot()).invoke(loc, const__4), e):
       ((IFn)const__2.getRawRoot()).invoke(loc, e);
}
}
