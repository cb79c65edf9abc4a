/*
 * Builds a checker for the stored output schema through the checker function of schema.core.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class GenericEventOutputChecker extends AFunction {
	public static final Var CHECKER = RT.var("schema.core", "checker");
	Object outputSchema;
	public GenericEventOutputChecker(Object s) {
		outputSchema = s;
	}
	
	@Override
	public Object invoke() {
		IFn checker = (IFn)CHECKER.getRawRoot();
		Object schema = outputSchema;
		// The field is cleared before the call, so a second invoke would pass null to the checker.
		outputSchema = null;
		return checker.invoke(schema);
	}
}
