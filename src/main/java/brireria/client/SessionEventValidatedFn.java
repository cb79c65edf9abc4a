/*
 * Wraps a schema-checked identity function for session events. Each call derefs the input checker
 * and runs it on a one-element argument vector, throwing ExceptionInfo of type :schema.core/error
 * on a mismatch. Otherwise it derefs the output checker, runs it on the event itself, and throws
 * likewise or returns the event. The constructor sets the four checker and schema fields, and
 * later calls only read them.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * Checks a SessionEvent argument against the input schema, then checks the same value against the
 * output schema, and returns it unchanged.
 */
final public class SessionEventValidatedFn extends AFunction {
   final public static Var const__0 = RT.var("clojure.core", "deref");
   final public static Var const__1 = RT.var("schema.utils", "format*");
   /**
    * Symbol that names the function in error messages; its metadata marks it always-validate with
    * schema Any.
    */
   final public static AFn const__2 = (AFn)Symbol.intern(null, "session-event-fn").withMeta(RT.map(RT.keyword(null, "always-validate"), Boolean.TRUE, RT.keyword(null, "schema"), Symbol.intern("schema.core", "Any")));
   final public static Var const__3 = RT.var("clojure.core", "pr-str");
   final public static Keyword const__4 = RT.keyword(null, "type");
   final public static Keyword const__5 = RT.keyword("schema.core", "error");
   final public static Keyword const__6 = RT.keyword(null, "schema");
   final public static Keyword const__7 = RT.keyword(null, "value");
   final public static Keyword const__8 = RT.keyword(null, "error");
   Object input_schema;
   Object input_checker;
   Object output_checker;
   Object output_schema;

   @Override
   final public Object invoke(Object ev) {
      Object value = ev;
      Boolean always_validate = Boolean.TRUE;
      if(always_validate != null && always_validate != Boolean.FALSE) {
         IPersistentVector args = RT.vector(ev);
         // A checker returns a truthy error description on a mismatch and nil or false on success;
         // it is dereferenced on every call, so its current value is used.
         Object error = ((IFn)((IFn)const__0.getRawRoot()).invoke(this.input_checker)).invoke(args);
         if(error != null && error != Boolean.FALSE) {
            // The ex-data holds :type, the input schema, the offending value (the args vector
            // here) and the error, so callers can inspect the failure.
            throw new ExceptionInfo((String)((IFn)const__1.getRawRoot()).invoke("Input to %s does not match schema: %s", const__2, ((IFn)const__3.getRawRoot()).invoke(error)), RT.mapUniqueKeys(const__4, const__5, const__6, this.input_schema, const__7, args, const__8, error));
         } else {
            Object error1 = ((IFn)((IFn)const__0.getRawRoot()).invoke(this.output_checker)).invoke(value);
            if(error1 != null && error1 != Boolean.FALSE) {
               throw new ExceptionInfo((String)((IFn)const__1.getRawRoot()).invoke("Output of %s does not match schema: %s", const__2, ((IFn)const__3.getRawRoot()).invoke(error1)), RT.mapUniqueKeys(const__4, const__5, const__6, this.output_schema, const__7, value, const__8, error1));
            } else {
               return value;
            }
         }
      } else {
         return ev;
      }
   }

   /**
    * Takes its arguments in the order SessionEventFnSchema passes them.
    */
   public SessionEventValidatedFn(Object input_checker, Object output_checker, Object output_schema, Object input_schema) {
      this.input_schema = input_schema;
      this.output_checker = output_checker;
      this.output_schema = output_schema;
      this.input_checker = input_checker;
   }
}
