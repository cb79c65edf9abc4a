/*
 * Runs reduce over fields with acc as the seed; StreamingQualityDiffsFn adds one new-minus-old
 * entry per key.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class StreamingQualityDiffs extends AFunction {
	public static final Var REDUCE =
		RT.var("clojure.core", "reduce");

	@Override
	public Object invoke(Object acc, Object new_1,
												Object old, Object fields) {
		// The constructor takes old first, then new.
		return ((IFn)(REDUCE
							 .getRawRoot())).invoke(new StreamingQualityDiffsFn(old,
																																new_1),
																							acc,
																							fields);
	}
}
