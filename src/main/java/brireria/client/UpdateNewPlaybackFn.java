/*
 * Turns one [phase time] pair into {:phase (name phase) :time time}; for example, [:start 10]
 * gives {:phase "start" :time 10}.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class UpdateNewPlaybackFn extends AFunction {
	public static final Var NTH =
		RT.var("clojure.core", "nth");
	public static final Object ZERO = 0L;
	public static final Object ONE = 1L;
	public static final Keyword PHASE =
		(Keyword.intern(null, "phase"));
	public static final Var NAME =
		RT.var("clojure.core", "name");
	public static final Keyword TIME =
		(Keyword.intern(null, "time"));

	@Override
	public Object invoke(Object pair) {
		// nth with a nil default means a one-element pair yields :time nil instead of throwing.
		Object phase = RT.nth(pair,
			RT.intCast(ZERO), null);
		Object graph_time = RT.nth(pair,
			RT.intCast(ONE), null);
		return RT.mapUniqueKeys(PHASE,
			((IFn)(NAME.
									 getRawRoot())).invoke(phase),
			TIME,
			graph_time
		);
	}
}
