/*
 * Returns an event's :vst value when the schema predicate start-event? is truthy for it, and that
 * predicate's nil or false result otherwise.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class StartVstEvent extends AFunction{
public static final Var startEventVar = RT.var("brireria.client.schema","start-event?");
public static final Keyword vstKw = RT.keyword(null, "vst");
final static KeywordLookupSite site0 = new KeywordLookupSite(RT.keyword(null, "vst"));
static ILookupThunk thunk0 = site0;
    public StartVstEvent(){
    }

@Override
public Object invoke(Object v1){
Object result = ((IFn)startEventVar.getRawRoot()).invoke(v1);
// Only a start event reaches the :vst lookup; a start event with no :vst key yields nil, the same
// as a non-start event whose predicate returned nil.
if(result != null && result != Boolean.FALSE) {
ILookupThunk thunk = thunk0;
result = thunk.get(v1);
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
