/*
 * Turns one summed banner group into a flat map. invoke reads a pair: the first element is a
 * five-slot key vector [type cd ord ref ndata] and the second is the summed number. It keeps only
 * the truthy slots, each under its own keyword, and always adds :num. If every key slot is nil or
 * false, it returns that last falsy slot value instead of a map.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class navigational$sum_banners$bundle_data__2188 extends AFunction {
    public final static Var nth = RT.var("clojure.core", "nth");
    public final static Object index0 = 0L;
    public final static Object index1 = 1L;
    public final static Object index2 = 2L;
    public final static Object index3 = 3L;
    public final static Object index4 = 4L;
    public final static Var merge = RT.var("clojure.core", "merge");
    public final static Keyword kw__num = RT.keyword(null, "num");
    public final static Keyword kw__type = RT.keyword(null, "type");
    public final static Keyword kw__cd = RT.keyword(null, "cd");
    public final static Keyword kw__ord = RT.keyword(null, "ord");
    public final static Keyword kw__ref = RT.keyword(null, "ref");
    public final static Keyword kw__ndata = RT.keyword(null, "ndata");

    // xs is a [[type cd ord ref ndata] num] pair; builds a map of the truthy keys plus :num
    @Override
    public Object invoke(Object xs) {
        int idx_0 = RT.intCast(0L);
        IPersistentMap options_0 = null;
        // RT.nth is called with a null not-found value, so a missing position reads as nil instead
        // of throwing. A key vector shorter than five slots, or a pair with no second element,
        // therefore yields nil for the absent parts.
        Object key_vec = RT.nth(xs, idx_0, options_0);
        int idx_1 = RT.intCast(0L);
        IPersistentMap options_1 = null;
        Object type_value = RT.nth(key_vec, idx_1, options_1);
        int idx_2 = RT.intCast(1L);
        IPersistentMap options_2 = null;
        Object cd_value = RT.nth(key_vec, idx_2, options_2);
        int idx_3 = RT.intCast(2L);
        IPersistentMap options_3 = null;
        Object ord_value = RT.nth(key_vec, idx_3, options_3);
        int idx_4 = RT.intCast(3L);
        IPersistentMap options_4 = null;
        Object ref_value = RT.nth(key_vec, idx_4, options_4);
        int idx_5 = RT.intCast(4L);
        IPersistentMap options_5 = null;
        Object ndata_value = RT.nth(key_vec, idx_5, options_5);
        int idx_6 = RT.intCast(1L);
        IPersistentMap options_6 = null;
        Object num_value = RT.nth(xs, idx_6, options_6);
        // This is an or-chain: it takes the first truthy slot, or else ndata_value. It is falsy
        // only when all five slots are nil or false.
        Object any_value = (type_value != null && type_value != Boolean.FALSE) ? type_value :
                ((cd_value != null && cd_value != Boolean.FALSE) ? cd_value :
                        ((ord_value != null && ord_value != Boolean.FALSE) ? ord_value :
                                ((ref_value != null && ref_value != Boolean.FALSE) ? ref_value : ndata_value)));
        // merge skips the nil arguments, so :num always appears and each other keyword appears
        // only when its slot is truthy. For example, [[:top nil 2 nil nil] 9] gives {:num 9, :type
        // :top, :ord 2}, while [[nil nil nil nil false] 9] gives false and drops the 9.
        return ((any_value == null || any_value == Boolean.FALSE) ?
                any_value : ((IFn) merge.getRawRoot()).invoke(RT.mapUniqueKeys(kw__num, num_value),
                (type_value != null && type_value != Boolean.FALSE) ? RT.mapUniqueKeys(kw__type, type_value) : null,
                (cd_value != null && cd_value != Boolean.FALSE) ? RT.mapUniqueKeys(kw__cd, cd_value) : null,
                (ord_value != null && ord_value != Boolean.FALSE) ? RT.mapUniqueKeys(kw__ord, ord_value) : null,
                (ref_value != null && ref_value != Boolean.FALSE) ? RT.mapUniqueKeys(kw__ref, ref_value) : null,
                (ndata_value != null && ndata_value != Boolean.FALSE) ? RT.mapUniqueKeys(kw__ndata, ndata_value) : (IPersistentMap)null));
    }
}
