/*
 * Groups event maps by their :type, :cd and :ctx values, applies the util function cum-sum-by over
 * :interaction to each group entry, and converts each result into a flat map through
 * bundle_data__2233. The result is a lazy sequence.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class navigational$calc_scroll_interactions extends AFunction{
public static final Var const__0 = RT.var("clojure.core", "map");
public static final Var const__1 = RT.var("brireria.client.util", "cum-sum-by");
public static final Keyword const__2 = RT.keyword(null, "interaction");
public static final Var const__3 = RT.var("clojure.core", "group-by");
public static final Var const__4 = RT.var("clojure.core", "juxt");
public static final Keyword const__5 = RT.keyword(null, "type");
public static final Keyword const__6 = RT.keyword(null, "cd");
public static final Keyword const__7 = RT.keyword(null, "ctx");
@Override
public Object invoke(Object xs) {
// group-by keys by the [type cd ctx] vector, and maps that lack a field share nil in that slot.
// Mapping over the grouped map passes each key/group entry to cum-sum-by, and bundle_data then
// reads index 0 of each result as the key and index 1 as the value.
return ((IFn)const__0.getRawRoot()).invoke(new navigational$calc_scroll_interactions$bundle_data__2233(), 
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
