/*
 * Tells whether an event's :trickplayMode is the string "PAUSE" or "SEEK", always returning a
 * Boolean.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Var;

public final class TrickplayPauseOrSeek extends AFunction{
public static final Var booleanVar = RT.var("clojure.core","boolean");
/**
 * Called as a function, the set returns the matching member or nil, which booleanCast then turns
 * into true or false.
 */
public static final AFn pauseSeekModes = PersistentHashSet.create("PAUSE", "SEEK");
public static final Keyword trickplayModeKw = RT.keyword(null, "trickplayMode");
final static KeywordLookupSite site0 = new KeywordLookupSite(RT.keyword(null, "trickplayMode"));
static ILookupThunk thunk0 = site0;
    public TrickplayPauseOrSeek(){
    }

@Override
public Object invoke(Object v1){
IFn modes = pauseSeekModes;
ILookupThunk thunk = thunk0;
Object mode = thunk.get(v1);
if(thunk == mode) {
mode = (thunk0 = site0.fault(v1)).get(v1);
}
// Example: "SEEK" gives true; "PLAY", a lowercase "pause" or a missing key gives false.
return RT.booleanCast(modes.invoke(mode)) ? Boolean.TRUE : Boolean.FALSE;
}

public void swapThunk(int index, ILookupThunk thunk){
switch(index){
case 0:
thunk0 = thunk;
break;
}
}
}
