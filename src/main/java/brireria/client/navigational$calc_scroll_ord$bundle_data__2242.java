/*
 * Converts one pair produced for calc-scroll-ord, a three-part key plus an ord value, into a map
 * holding :ord and only the truthy parts of the key.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class navigational$calc_scroll_ord$bundle_data__2242 extends AFunction{
public static final Var const__0 = RT.var("clojure.core", "nth");
public static final Object const__1 = 0L;
public static final Object const__2 = 1L;
public static final Object const__3 = 2L;
public static final Var const__4 = RT.var("clojure.core", "merge");
public static final Keyword const__5 = RT.keyword(null, "ord");
public static final Keyword const__6 = RT.keyword(null, "type");
public static final Keyword const__7 = RT.keyword(null, "cd");
public static final Keyword const__8 = RT.keyword(null, "ref");
// Turns a [[type cd ref] ord] pair into a map; nil or false when type, cd and ref are all empty.
@Override
public Object invoke(Object x) {
    // A null default in RT.nth means an absent position reads as nil rather than raising an index
    // error.
    Object t = RT.nth(x, RT.intCast(0L), null);
    Object type = RT.nth(t, RT.intCast(0L), null);
    Object cd = RT.nth(t, RT.intCast(1L), null);
    Object ref = RT.nth(t, RT.intCast(2L), null);
    Object ord = RT.nth(x, RT.intCast(1L), null);
    Object intr;
    // The first truthy of type, cd and ref decides only whether a map is built. If all three are
    // falsy, that last falsy ref value is returned unchanged.
    if (type != null && type != Boolean.FALSE)
        intr = type;
    else if (cd != null && cd != Boolean.FALSE)
        intr = cd;
    else
        intr = ref;
    // merge ignores the nil maps, so falsy parts contribute no key. For example, [[:t nil :r] 9]
    // gives {:ord 9 :type :t :ref :r}, and :ord is kept even when it is nil.
    if (intr != null && intr != Boolean.FALSE)
        intr = ((IFn)const__4.getRawRoot()).invoke(RT.mapUniqueKeys(const__5, ord),
               type != null && type != Boolean.FALSE ? RT.mapUniqueKeys(const__6, type) : null,
               cd != null && cd != Boolean.FALSE ? RT.mapUniqueKeys(const__7, cd) : null,
               ref != null && ref != Boolean.FALSE ? RT.mapUniqueKeys(const__8, ref) : null);
    return intr;
}
}
