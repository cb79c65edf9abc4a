/*
 * Tells whether any entry in an event's :vst collection has :phase equal to the string
 * "totalTime", returning that string if so and nil otherwise.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class VstTotalTime extends AFunction{
public static final Var getVar = RT.var("clojure.core","get");
public static final Var setVar = RT.var("clojure.core","set");
public static final Var mapVar = RT.var("clojure.core","map");
public static final Keyword phaseKw = RT.keyword(null, "phase");
public static final Keyword vstKw = RT.keyword(null, "vst");
final static KeywordLookupSite site0 = new KeywordLookupSite(RT.keyword(null, "vst"));
static ILookupThunk thunk0 = site0;
    public VstTotalTime(){
    }

@Override
public Object invoke(Object v1){
IFn set = (IFn)setVar.getRawRoot();
IFn map = (IFn)mapVar.getRawRoot();
ILookupThunk thunk = thunk0;
Object vst = thunk.get(v1);
if(thunk == vst) {
vst = (thunk0 = site0.fault(v1)).get(v1);
}
// Getting a string from a set yields the string when it is a member. Example: phases "start" and
// "totalTime" give "totalTime", while a nil :vst maps to an empty set and gives nil.
return RT.get(set.invoke(map.invoke(phaseKw, vst)), "totalTime");
}

public void swapThunk(int index, ILookupThunk thunk){
switch(index){
case 0:
thunk0 = thunk;
break;
}
}
}
