package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

// Returns the key of a [key value] entry whose value differs from the current playback, else null.
public final class PlaybackChangeFilter extends AFunction{
public static final Var nthVar = RT.var("clojure.core", "nth");
final public static Object zero = 0L;
final public static Object one = 1L;
public static final Var notEqualVar = RT.var("clojure.core", "not=");
Object playback;
public PlaybackChangeFilter(Object obj){
    playback = obj;
}
public Object invoke(Object obj){
    // Entries shorter than two elements read missing positions as null rather than throwing.
    Object k = RT.nth(obj, RT.intCast(zero), null);
    Object v = RT.nth(obj, RT.intCast(one), null);
    Object changed = ((IFn) (notEqualVar.getRawRoot())).invoke(((IFn)playback).invoke(k), v);
    if((changed != null && changed != Boolean.FALSE))
        return k;
    else
        return null;
}
}
