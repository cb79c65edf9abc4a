/*
 * Turns a two-element entry [phase time] into {:phase (name phase) :time time}. For example,
 * [:playing 10] becomes {:phase "playing" :time 10}.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class operational$update_playback$fn__2103 extends AFunction{
public final static Var NTH = RT.var("clojure.core", "nth");
public final static Object ZERO = 0L;
public final static Object ONE = 1L;
public final static Keyword PHASE = RT.keyword(null, "phase");
public final static Var NAME = RT.var("clojure.core", "name");
public final static Keyword TIME = RT.keyword(null, "time");

public Object invoke(Object entry) {
    // nth with a null default makes a missing position read as nil and not throw.
    Object phase = RT.nth(entry, RT.intCast(0L), null);
    Object time = RT.nth(entry, RT.intCast(1L), null);

    return RT.mapUniqueKeys(PHASE, ((IFn)(NAME.getRawRoot())).invoke(phase), TIME, time);


}


}
