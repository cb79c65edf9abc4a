/*
 * Returns its single argument unchanged and checks it on the way in and out. The argument vector
 * goes through the input checker before the body runs, and the result goes through the output
 * checker after it. Both checkers arrive as Delays from the builder and are forced through
 * clojure.core deref. A failure throws ExceptionInfo whose data holds the schema, the offending
 * value and the checker's error.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// Always checks its argument against the input schema and its result against the output schema.
public final class AssetEventValidatingFn extends AFunction {
	public static final Var DEREF = RT.var("clojure.core", "deref");
	public static final Var FORMAT = RT.var("schema.utils", "format*");
	/**
	 * A symbol carrying :always-validate and :schema metadata, used only as the name printed in
	 * failure messages.
	 */
	public static final AFn FN_NAME = (AFn) Symbol.intern(null, "G__1682").withMeta(RT.map(RT.keyword(null, "always-validate"), true, RT.keyword(null, "schema"), Symbol.intern("schema.core", "Any")));
	public static final Var PR_STR = RT.var("clojure.core", "pr-str");
	public static final Keyword TYPE_KEY = RT.keyword(null, "type");
	public static final Keyword ERROR_TYPE = RT.keyword("schema.core", "error");
	public static final Keyword SCHEMA_KEY = RT.keyword(null, "schema");
	public static final Keyword VALUE_KEY = RT.keyword(null, "value");
	public static final Keyword ERROR_KEY = RT.keyword(null, "error");
	Object outputSchema, inputSchema, inputChecker, outputChecker;
	public AssetEventValidatingFn(Object inputSchema, Object outputSchema, Object inputChecker, Object outputChecker) {
		this.inputSchema = inputSchema;
		this.outputSchema = outputSchema;
		this.inputChecker = inputChecker;
		this.outputChecker = outputChecker;
	}
	
	@Override
	public Object invoke(Object arg) {
		Object validate, args, checker, error, result;
		// This is fixed to true, so both checks run on every call.
		validate = true;
		if (validate!=null&&validate!=Boolean.FALSE) {
			// The argument is wrapped as [arg] so its shape matches the input schema, which is a
			// vector holding one argument schema.
			args = RT.vector(arg);
			checker = ((IFn) DEREF.getRawRoot()).invoke(inputChecker);
			error = (( IFn ) checker ).invoke(args);
			// Any checker result other than null or Boolean.FALSE counts as a failure.
			if (error!=null&&error!=Boolean.FALSE) {
				// For input failures, :value is the wrapped vector [arg], not the bare argument.
				throw new ExceptionInfo(
						(String) ((IFn) FORMAT.getRawRoot()).invoke("Input to %s does not match schema: %s", FN_NAME, ((IFn) PR_STR.getRawRoot()).invoke(error)), RT.mapUniqueKeys(TYPE_KEY, ERROR_TYPE, SCHEMA_KEY, inputSchema, VALUE_KEY, args, ERROR_KEY, error
						)
						);
			}
		}
		// The body hands back arg, so result is the argument itself.
		result = new AssetEventValidatingFnBody(arg).invoke();
		if (validate!=null&&validate!=Boolean.FALSE) {
			checker = ((IFn) DEREF.getRawRoot()).invoke(outputChecker);
			error = (( IFn ) checker ).invoke(result);
			if (error!=null&&error!=Boolean.FALSE) {
				throw new ExceptionInfo(
						(String) ((IFn) FORMAT.getRawRoot()).invoke("Output of %s does not match schema: %s", FN_NAME, ((IFn) PR_STR.getRawRoot()).invoke(error)), RT.mapUniqueKeys(TYPE_KEY, ERROR_TYPE, SCHEMA_KEY, outputSchema, VALUE_KEY, result, ERROR_KEY, error
						)
						);
			}
		}
		return result;
	}
}
