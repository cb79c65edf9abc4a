/*
 * Combines the schema functions ppv? and tvod? the way Clojure's or does, reading each var's root
 * on every call.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class IsPpvOrTvod extends AFunction{
	public final static Var PPV_VAR = RT.var("brireria.client.schema", "ppv?");
	public final static Var TVOD_VAR = RT.var("brireria.client.schema", "tvod?");

	public Object invoke(Object obj) {
		Object val = ((IFn) PPV_VAR.getRawRoot()).invoke(obj);
		// Only null or Boolean.FALSE falls through to tvod?, and any other ppv? result is returned
		// unchanged.
		if((val == null) || (val == Boolean.FALSE)){
			return ((IFn) TVOD_VAR.getRawRoot()).invoke(obj);
		} else {
			return val;
		}
	}
}
