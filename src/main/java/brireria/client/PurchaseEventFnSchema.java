/*
 * Builds a validating wrapper for functions that take one PurchaseEvent argument. On each invoke()
 * the PurchaseEvent schema is read from its var and becomes the single positional input, with
 * schema.core/Any as the output schema. Lazily built checkers for both schemas go into a
 * PurchaseEventValidatedFn. That wrapper and the matching FnSchema are handed to
 * schema.core/schematize-fn.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.Delay;
import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class PurchaseEventFnSchema extends AFunction {
   final public static Var const__0 = RT.var("schema.utils", "use-fn-validation");
   final public static Var const__1 = RT.var("schema.core", "Any");
   final public static Var const__2 = RT.var("schema.core", "one");
   final public static Var const__3 = RT.var("brireria.client.schema", "PurchaseEvent");
   /**
    * Argument symbol ev, whose metadata names PurchaseEvent as its schema.
    */
   final public static AFn const__4 = (AFn)Symbol.intern(null, "ev").withMeta(RT.map(RT.keyword(null, "schema"), Symbol.intern(null, "PurchaseEvent")));
   final public static Var const__5 = RT.var("schema.core", "schematize-fn");
   final public static Var const__6 = RT.var("schema.core", "->FnSchema");
   final public static Var const__7 = RT.var("schema.core", "checker");

   public Object invoke() {
      const__0.getRawRoot();
      Object output_schema = const__1.getRawRoot();
      final Object output_schema1 = output_schema;
      Object[] inputSchemas = new Object[1];
      // A one-entry argument-list schema, (one PurchaseEvent ev), checked later against [ev].
      final IPersistentVector input_schema = RT.vector(((IFn)const__2.getRawRoot()).invoke(const__3.getRawRoot(), const__4));
      inputSchemas[0] = input_schema;
      // FnSchema wants a list of arities, so the single arity becomes [[(one PurchaseEvent ev)]].
      Object input_schema1 = RT.vector(inputSchemas);

      // checkers are only built when first dereferenced
      final Delay input_checker = new Delay(new AFunction() {
         public Object invoke() {
            IFn checker = (IFn)const__7.getRawRoot();
            return checker.invoke(input_schema);
         }
      });
      final Delay output_checker = new Delay(new AFunction() {
         public Object invoke() {
            IFn checker = (IFn)const__7.getRawRoot();
            return checker.invoke(output_schema);
         }
      });
      // Argument order matches PurchaseEventValidatedFn: input schema, input checker, output
      // checker, output schema.
      return ((IFn)const__5.getRawRoot()).invoke(new PurchaseEventValidatedFn(input_schema, input_checker, output_checker, output_schema1), ((IFn)const__6.getRawRoot()).invoke(output_schema1, input_schema1));
   }
}
