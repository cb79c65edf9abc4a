/*
 * One-argument function that pairs a validation error with the stored name by calling
 * schema.utils/->NamedError, resolved through its var root on each call.
 */
package schema.core;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class NamedErrorFn extends AFunction {
final public static Var NAMED_ERROR_CONSTRUCTOR = RT.var("schema.utils","->NamedError");
Object name;

public NamedErrorFn(Object name0){
	name = name0;
}

public Object invoke(Object err0){
	return ((IFn) NAMED_ERROR_CONSTRUCTOR.getRawRoot()).invoke(name, err0);
}

}
