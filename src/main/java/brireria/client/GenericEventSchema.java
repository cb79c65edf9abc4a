/*
 * Builds a function that takes one GenericEvent argument, returns an Any result and can be
 * schema-checked. Each of the two schemas feeds a checker that is built lazily. Both go into the
 * validating function together with the use-fn-validation cell, and schematize-fn attaches the
 * matching FnSchema to it.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.Delay;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class GenericEventSchema extends AFunction {
	public static final Var USE_FN_VALIDATION = RT.var("schema.utils", "use-fn-validation");
	public static final Var ANY = RT.var("schema.core", "Any");
	public static final Var ONE = RT.var("schema.core", "one");
	public static final Var GENERIC_EVENT = RT.var("brireria.client.schema", "GenericEvent");
	public static final AFn EV_SYMBOL = (AFn) Symbol.intern(null, "ev").withMeta(RT.map(RT.keyword(null, "schema"), Symbol.intern(null, "GenericEvent")));
	public static final Var SCHEMATIZE_FN = RT.var("schema.core", "schematize-fn");
	public static final Var FN_SCHEMA_CTOR = RT.var("schema.core", "->FnSchema");
	@Override
	public Object invoke() {
		Object useFnValidation, outputSchema, one, genericEvent, argSchema, inputSchema, inputChecker, outputChecker, validatingFn, fnSchema;
		// The cell itself is captured, not its value, so the validating function reads the current
		// switch on each call.
		useFnValidation = USE_FN_VALIDATION.getRawRoot();
		outputSchema = ANY.getRawRoot();
		one = ONE.getRawRoot();
		genericEvent = GENERIC_EVENT.getRawRoot();
		// Describes a single positional argument whose schema is GenericEvent, labelled by the ev
		// symbol carrying that schema as metadata.
		argSchema = (( IFn ) one ).invoke(genericEvent, EV_SYMBOL);
		inputSchema = RT.vector(argSchema);
		inputChecker = new Delay(new GenericEventInputChecker(inputSchema));
		outputChecker = new Delay(new GenericEventOutputChecker(outputSchema));
		// Arguments go in the constructor's order: input schema, cell, input checker, output
		// schema, output checker.
		validatingFn = new GenericEventValidatingFn(inputSchema, useFnValidation, inputChecker, outputSchema, outputChecker);
		fnSchema = ((IFn) FN_SCHEMA_CTOR.getRawRoot()).invoke(outputSchema, RT.vector(inputSchema));
		return ((IFn) SCHEMATIZE_FN.getRawRoot()).invoke(validatingFn, fnSchema);
	}
}
