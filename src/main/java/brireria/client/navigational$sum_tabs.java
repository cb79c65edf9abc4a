/*
 * Aggregates tab records. It groups them by [:type :id :key :isTab], applies the summing function
 * that cum-sum-by builds for :time to each group, and lazily reshapes each summed item into a map
 * with bundle_data.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class navigational$sum_tabs extends AFunction {
    public final static Var map = RT.var("clojure.core","map");
    public final static Var cum_sum_by = RT.var("brireria.client.util", "cum-sum-by");
    public final static Keyword kw__time = RT.keyword(null, "time");
    public final static Var group_by = RT.var("clojure.core", "group-by");
    public final static Var juxt = RT.var("clojure.core", "juxt");
    public final static Keyword kw__type = RT.keyword(null, "type");
    public final static Keyword kw__id = RT.keyword(null, "id");
    public final static Keyword kw__key = RT.keyword(null, "key");
    public final static Keyword kw__isTab = RT.keyword(null, "isTab");

    @Override
    public Object invoke(Object xs) {
        Object bundle_data = new navigational$sum_tabs$bundle_data__2220();
        final IFn map_fn = (IFn)map.getRawRoot();
        final Object sum_by_time = ((IFn)cum_sum_by.getRawRoot()).invoke(kw__time);
        final IFn group_by_fn = (IFn)group_by.getRawRoot();
        // This order (type, id, key, isTab) must match the slot order bundle_data reads. Changing
        // one without the other mislabels values.
        final Object key_fn = ((IFn)juxt.getRawRoot()).invoke(kw__type, kw__id, kw__key, kw__isTab);
        final Object coll = xs;
        Object grouped = group_by_fn.invoke(key_fn, coll);
        Object summer = sum_by_time;
        Object grouped_coll = grouped;
        // Each element mapped here is a [key-vector records] entry of the group map.
        Object summed = map_fn.invoke(summer, grouped_coll);
        Object summed_coll = summed;
        return map_fn.invoke(bundle_data, summed_coll);
    }
}
