/*
 * Groups event maps by [:type :cd :ctx], runs the util function cum-max-by over :ord on each group
 * entry, and maps every result through bundle_data__2242 into a flat map. The output is lazy.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class navigational$calc_scroll_ord extends AFunction{
public static final Var const__0 = RT.var("clojure.core", "map");
public static final Var const__1 = RT.var("brireria.client.util", "cum-max-by");
public static final Keyword const__2 = RT.keyword(null, "ord");
public static final Var const__3 = RT.var("clojure.core", "group-by");
public static final Var const__4 = RT.var("clojure.core", "juxt");
public static final Keyword const__5 = RT.keyword(null, "type");
public static final Keyword const__6 = RT.keyword(null, "cd");
public static final Keyword const__7 = RT.keyword(null, "ctx");
@Override
public Object invoke(Object xs) {
// Mapping over the group-by result visits key/group map entries. Whatever cum-max-by returns must
// have a three-part key at index 0 and the ord at index 1, because bundle_data reads those
// positions.
return ((IFn)const__0.getRawRoot()).invoke(new navigational$calc_scroll_ord$bundle_data__2242(), 
((IFn)const__0.getRawRoot()).invoke(((IFn)const__1.getRawRoot()).invoke(const__2), 
((IFn)const__3.getRawRoot()).invoke( 
   ((IFn)const__4.getRawRoot()).invoke(
      const__5,
      const__6,
      const__7
   )
, xs)));
}
}
