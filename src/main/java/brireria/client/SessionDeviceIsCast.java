/*
 * Tells whether the event's [:session :device :class] value equals the string "CAST", returning
 * Boolean.TRUE or Boolean.FALSE rather than a raw truthy value.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class SessionDeviceIsCast extends AFunction{
public static final Var equalsVar = RT.var("clojure.core","=");
public static final Var getInVar = RT.var("clojure.core","get-in");
public static final Keyword sessionKw = RT.keyword(null, "session");
public static final Keyword deviceKw = RT.keyword(null, "device");
public static final Keyword classKw = RT.keyword(null, "class");
public static final AFn classPath = (AFn)RT.vector(sessionKw, deviceKw, classKw);
    public SessionDeviceIsCast(){
    }

@Override
public Object invoke(Object v1){
// A missing step in the path makes get-in yield nil, and the comparison is exact, so nil or "cast"
// both give false.
return Util.equiv(((IFn)getInVar.getRawRoot()).invoke(v1,classPath), "CAST") ? Boolean.TRUE : Boolean.FALSE;
}

}
