/*
 * Builds a checker for the stored input schema through the checker function of schema.core.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class AssetEventInputChecker extends AFunction {
	public static final Var CHECKER = RT.var("schema.core", "checker");
	Object inputSchema;
	public AssetEventInputChecker(Object s) {
		inputSchema = s;
	}
	
	@Override
	public Object invoke() {
		IFn checker = (IFn)CHECKER.getRawRoot();
		Object schema = inputSchema;
		// The field is cleared so the schema can be released; a second invoke would pass null.
		inputSchema = null;
		return checker.invoke(schema);
	}
}
