/*
 * Reducing step for StreamingQualityDiffs. For one key it reads that key from the captured new and
 * old maps and writes their difference into acc; otherwise it returns acc unchanged.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class StreamingQualityDiffsFn extends AFunction {
	public static final Var GET_IN =
		RT.var("clojure.core", "get-in");
	public static final Var ASSOC_IN =
		RT.var("clojure.core", "assoc-in");
	public static final Var MINUS =
		RT.var("clojure.core", "-");
	public static final Var IS_NIL =
		RT.var("clojure.core", "nil?");
	public static final Object ZERO = 0L;

	/**
	 * Both maps are fixed when the step is built, so one instance serves a whole reduce.
	 */
	Object oldObj;
	Object newObj;

	public StreamingQualityDiffsFn(Object oldObj_1, Object newObj_1) {
		oldObj = oldObj_1;
		newObj = newObj_1;
	}

	@Override
	public Object invoke(Object acc, Object key_1) {
		Object newValue = ((IFn)(GET_IN
			.getRawRoot())).invoke(newObj,
			RT.
			vector((new Object[] { key_1 })));
		Object oldValue = ((IFn)(GET_IN
			.getRawRoot())).invoke(oldObj,
			RT.
			vector((new Object[] { key_1 })));
		// the key is only written when either side has a value
		Object present;
		if(newValue != null && newValue != Boolean.FALSE)
			present = newValue;
		else
			present = oldValue;
		// A nil side counts as zero. New 7 with old nil stores 7, new nil with old 3 stores -3,
		// and new 5 with old 5 stores 0.
		return present != null && present != Boolean.FALSE ?
			((IFn)(ASSOC_IN
			.getRawRoot())).invoke(acc,
			RT.vector((new Object[] { key_1 })),
			Numbers.minus(((Util.identical(newValue, null)) ?
			ZERO :
			newValue), ((Util.identical(oldValue, null)) ?
			ZERO :
			oldValue))) :
			acc;
	}
}
