/*
 * Returns an event's :streaming value when the schema var alive-event? or stop-event? accepts it,
 * and otherwise returns the falsy predicate result, nil or false.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class AliveOrStopStreaming extends AFunction{
public static final Var aliveEventVar = RT.var("brireria.client.schema","alive-event?");
public static final Var stopEventVar = RT.var("brireria.client.schema","stop-event?");
public static final Keyword streamingKw = RT.keyword(null, "streaming");
final static KeywordLookupSite site0 = new KeywordLookupSite(RT.keyword(null, "streaming"));
static ILookupThunk thunk0 = site0;
    public AliveOrStopStreaming(){
    }

@Override
public Object invoke(Object v1){
Object result = ((IFn)aliveEventVar.getRawRoot()).invoke(v1);
// stop-event? is tried only when alive-event? gave nil or false, so an alive event never reaches
// it.
if(result == null || result == Boolean.FALSE) {
result = ((IFn)stopEventVar.getRawRoot()).invoke(v1);
}
if(result != null && result != Boolean.FALSE) {
ILookupThunk thunk = thunk0;
result = thunk.get(v1);
// A lookup that returns the thunk itself is a miss; fault builds a lookup for this target's type,
// caches it in thunk0, and the read is retried.
if(thunk == result) {
result = (thunk0 = site0.fault(v1)).get(v1);
}
}
return result;
}

public void swapThunk(int index, ILookupThunk thunk){
switch(index){
case 0:
thunk0 = thunk;
break;
}
}
}
