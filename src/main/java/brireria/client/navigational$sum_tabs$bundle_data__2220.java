/*
 * Turns one summed tab group, a pair [[type id key isTab] time], into a map. The map holds the
 * truthy slots under :key, :id, :type and :isTab, and always holds :time. When all four key slots
 * are nil or false, it returns the falsy isTab slot instead of a map.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class navigational$sum_tabs$bundle_data__2220 extends AFunction {
    public final static Var nth = RT.var("clojure.core", "nth");
    public final static Object index0 = 0L;
    public final static Object index1 = 1L;
    public final static Object index2 = 2L;
    public final static Object index3 = 3L;
    public final static Var merge = RT.var("clojure.core", "merge");
    public final static Keyword kw__key = RT.keyword(null, "key");
    public final static Keyword kw__id = RT.keyword(null, "id");
    public final static Keyword kw__type = RT.keyword(null, "type");
    public final static Keyword kw__isTab = RT.keyword(null, "isTab");
    public final static Keyword kw__time = RT.keyword(null, "time");

    // xs is a [[type id key isTab] time] pair; builds a map of the truthy keys plus :time
    @Override
    public Object invoke(Object xs) {
        int idx_0 = RT.intCast(0L);
        IPersistentMap options_0 = null;
        // nth with a null not-found value makes any missing position, in the pair or in the key
        // vector, read as nil rather than throwing.
        Object key_vec = RT.nth(xs, idx_0, options_0);
        int idx_1 = RT.intCast(0L);
        IPersistentMap options_1 = null;
        Object type_value = RT.nth(key_vec, idx_1, options_1);
        int idx_2 = RT.intCast(1L);
        IPersistentMap options_2 = null;
        Object id_value = RT.nth(key_vec, idx_2, options_2);
        int idx_3 = RT.intCast(2L);
        IPersistentMap options_3 = null;
        Object key_value = RT.nth(key_vec, idx_3, options_3);
        int idx_4 = RT.intCast(3L);
        IPersistentMap options_4 = null;
        Object isTab_value = RT.nth(key_vec, idx_4, options_4);
        int idx_5 = RT.intCast(1L);
        IPersistentMap options_5 = null;
        Object time_value = RT.nth(xs, idx_5, options_5);
        // This or-chain yields the first truthy of type, id and key, or else isTab_value. It is
        // falsy only when all four are nil or false.
        Object any_value = (type_value != null && type_value != Boolean.FALSE) ?type_value :
                ((id_value != null && id_value != Boolean.FALSE) ? id_value :
                        ((key_value != null && key_value != Boolean.FALSE) ? key_value : isTab_value));
        // merge skips nil arguments even when the leading ones are nil, so only present keys land
        // in the result. For example, [[:tab nil "home" true] 120] gives {:key "home", :type :tab,
        // :isTab true, :time 120}. By contrast, [[nil nil nil nil] 120] gives nil, so the time of
        // an all-nil group is lost.
        return ((any_value == null || any_value == Boolean.FALSE) ? any_value
                : ((IFn)merge.getRawRoot()).invoke( (key_value != null && key_value != Boolean.FALSE) ? RT.mapUniqueKeys(kw__key, key_value) : null,
                (id_value != null && id_value != Boolean.FALSE) ? RT.mapUniqueKeys(kw__id, id_value) : null,
                (type_value != null && type_value != Boolean.FALSE) ? RT.mapUniqueKeys(kw__type, type_value) : null,
                (isTab_value != null && isTab_value != Boolean.FALSE) ? RT.mapUniqueKeys(kw__isTab, isTab_value) : (IPersistentMap)null,
                RT.mapUniqueKeys(kw__time, time_value)));
    }
}
