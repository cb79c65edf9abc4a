/*
 * Builds a schema-checked function that takes one AssetEvent argument and returns an Any result.
 * Each of the two schemas feeds a checker that is built lazily. Both schemas and both checkers go
 * into the validating function, and schematize-fn attaches the matching FnSchema to it.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.Delay;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class AssetEventSchema extends AFunction {
	public static final Var USE_FN_VALIDATION = RT.var("schema.utils", "use-fn-validation");
	public static final Var ANY = RT.var("schema.core", "Any");
	public static final Var ONE = RT.var("schema.core", "one");
	public static final Var ASSET_EVENT = RT.var("brireria.client.schema", "AssetEvent");
	public static final AFn EV_SYMBOL = (AFn) Symbol.intern(null, "ev").withMeta(RT.map(RT.keyword(null, "schema"), Symbol.intern(null, "AssetEvent")));
	public static final Var SCHEMATIZE_FN = RT.var("schema.core", "schematize-fn");
	public static final Var FN_SCHEMA_CTOR = RT.var("schema.core", "->FnSchema");
	@Override
	public Object invoke() {
		Object outputSchema, inputSchema, inputChecker, outputChecker, one, assetEvent, argSchema, validatingFn, fnSchema;
		USE_FN_VALIDATION.getRawRoot();
		outputSchema = ANY.getRawRoot();
		one = ONE.getRawRoot();
		assetEvent = ASSET_EVENT.getRawRoot();
		// Describes a single positional argument whose schema is AssetEvent, labelled by the ev
		// symbol carrying that schema as metadata.
		argSchema = (( IFn ) one ).invoke(assetEvent, EV_SYMBOL);
		inputSchema = RT.vector(argSchema);
		// Each Delay defers building its checker until the first validated call and builds it at
		// most once.
		inputChecker = new Delay(new AssetEventInputChecker(inputSchema));
		outputChecker = new Delay(new AssetEventOutputChecker(outputSchema));
		validatingFn = new AssetEventValidatingFn(inputSchema, outputSchema, inputChecker, outputChecker);
		// One arity here, so the arity vector is [[one(AssetEvent)]].
		fnSchema = ((IFn) FN_SCHEMA_CTOR.getRawRoot()).invoke(outputSchema, RT.vector(inputSchema));
		return ((IFn) SCHEMATIZE_FN.getRawRoot()).invoke(validatingFn, fnSchema);
	}
}
