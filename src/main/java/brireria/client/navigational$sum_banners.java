/*
 * Aggregates banner records. It groups them by the vector of their :type, :cd, :ord, :ref and
 * :ndata values. It then applies the summing function that cum-sum-by builds for :num to each
 * group, and reshapes every result with bundle_data. The result is a lazy sequence whose order
 * follows the group map's iteration.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class navigational$sum_banners extends AFunction {
    public final static Var map = RT.var("clojure.core","map");
    public final static Var cum_sum_by = RT.var("brireria.client.util", "cum-sum-by");
    public final static Keyword kw__num = RT.keyword(null, "num");
    public final static Var group_by = RT.var("clojure.core", "group-by");
    public final static Var juxt = RT.var("clojure.core", "juxt");
    public final static Keyword kw__type = RT.keyword(null, "type");
    public final static Keyword kw__cd = RT.keyword(null, "cd");
    public final static Keyword kw__ord = RT.keyword(null, "ord");
    public final static Keyword kw__ref = RT.keyword(null, "ref");
    public final static Keyword kw__ndata = RT.keyword(null, "ndata");

    @Override
    public Object invoke(Object xs) {
        Object bundle_data = new navigational$sum_banners$bundle_data__2188();
        final IFn map_fn = (IFn)map.getRawRoot();
        final Object sum_by_num = ((IFn)cum_sum_by.getRawRoot()).invoke(kw__num);
        final IFn group_by_fn = (IFn)group_by.getRawRoot();
        // The juxt argument order fixes the slot order that bundle_data reads. Reordering one
        // without the other attaches values to the wrong keywords.
        final Object key_fn = ((IFn)juxt.getRawRoot()).invoke(kw__type, kw__cd, kw__ord, kw__ref, kw__ndata);
        final Object coll = xs;
        // Mapping over the group map visits [key-vector records] entries. Records missing all five
        // keys share the group [nil nil nil nil nil].
        Object grouped = group_by_fn.invoke(key_fn, coll);
        Object summer = sum_by_num;
        Object grouped_coll = grouped;
        Object summed = map_fn.invoke(summer, grouped_coll);
        Object summed_coll = summed;
        // bundle_data reads each summed item as a [key-vector num] pair.
        return map_fn.invoke(bundle_data, summed_coll);
    }
}
