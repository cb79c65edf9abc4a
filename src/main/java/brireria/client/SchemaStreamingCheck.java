/*
 * Checks the :streaming part of an event and returns true, false or nil. The profile rule runs
 * first: if :profiles is present, :currentProfile must be truthy and no profile may lack :time,
 * :bitrate or :resolution. The bandwidth rule runs only after that passes: if :bandwidths is
 * present, :currentBandwidth must be truthy and the bandwidths map must hold three non-nil values.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class SchemaStreamingCheck extends AFunction{
public static final Var seqPredVar = RT.var("clojure.core","seq?");
public static final Var seqVar = RT.var("clojure.core","seq");
public static final Var getVar = RT.var("clojure.core","get");
public static final Keyword streamingKw = RT.keyword(null, "streaming");
public static final Var nilPredVar = RT.var("clojure.core","nil?");
public static final Keyword profilesKw = RT.keyword(null, "profiles");
public static final Keyword currentProfileKw = RT.keyword(null, "currentProfile");
public static final Var equalsVar = RT.var("clojure.core","=");
public static final Object zeroValue = ((Number)(Object)Long.valueOf("0"));
public static final Var countVar = RT.var("clojure.core","count");
public static final Var filterVar = RT.var("clojure.core","filter");
public static final Var concatVar = RT.var("clojure.core","concat");
public static final Var mapVar = RT.var("clojure.core","map");
public static final Keyword timeKw = RT.keyword(null, "time");
public static final Keyword bitrateKw = RT.keyword(null, "bitrate");
public static final Keyword resolutionKw = RT.keyword(null, "resolution");
public static final Keyword bandwidthsKw = RT.keyword(null, "bandwidths");
public static final Keyword currentBandwidthKw = RT.keyword(null, "currentBandwidth");
public static final Object threeValue = ((Number)(Object)Long.valueOf("3"));
public static final Var removeVar = RT.var("clojure.core","remove");
public static final Var valsVar = RT.var("clojure.core","vals");
/**
 * Each keyword read has its own lookup site and cached thunk, so :profiles and :bandwidths have
 * two sites each; swapThunk addresses them by index 0 to 5.
 */
final static KeywordLookupSite site0 = new KeywordLookupSite(RT.keyword(null, "profiles"));
static ILookupThunk thunk0 = site0;
final static KeywordLookupSite site1 = new KeywordLookupSite(RT.keyword(null, "currentProfile"));
static ILookupThunk thunk1 = site1;
final static KeywordLookupSite site2 = new KeywordLookupSite(RT.keyword(null, "profiles"));
static ILookupThunk thunk2 = site2;
final static KeywordLookupSite site3 = new KeywordLookupSite(RT.keyword(null, "bandwidths"));
static ILookupThunk thunk3 = site3;
final static KeywordLookupSite site4 = new KeywordLookupSite(RT.keyword(null, "currentBandwidth"));
static ILookupThunk thunk4 = site4;
final static KeywordLookupSite site5 = new KeywordLookupSite(RT.keyword(null, "bandwidths"));
static ILookupThunk thunk5 = site5;
    public SchemaStreamingCheck(){
    }

@Override
public Object invoke(Object v1){
Object isSeq = ((IFn)seqPredVar.getRawRoot()).invoke(v1);
// A seq argument, such as keyword arguments (:streaming {...}), is paired up into a hash map
// before :streaming is read; anything else is read with get directly.
Object streaming = RT.get(isSeq != null && isSeq != Boolean.FALSE ? PersistentHashMap.create((ISeq)((IFn)seqVar.getRawRoot()).invoke(v1)) : v1, streamingKw);
ILookupThunk thunk = thunk0;
Object profiles = thunk.get(streaming);
if(thunk == profiles) {
profiles = (thunk0 = site0.fault(streaming)).get(streaming);
}
Object result;
// A missing or nil :profiles leaves nothing to check, so the profile rule passes.
if(profiles == null) {
result = Boolean.TRUE;
} else {
thunk = thunk1;
result = thunk.get(streaming);
if(thunk == result) {
result = (thunk1 = site1.fault(streaming)).get(streaming);
}
// A falsy :currentProfile skips the field check and, at the next test, becomes the return value.
if(result != null && result != Boolean.FALSE) {
thunk = thunk2;
Object allProfiles = thunk.get(streaming);
if(thunk == allProfiles) {
allProfiles = (thunk2 = site2.fault(streaming)).get(streaming);
}
IFn filter = (IFn)filterVar.getRawRoot();
Object nilPred = nilPredVar.getRawRoot();
IFn concat = (IFn)concatVar.getRawRoot();
// every profile needs a time, bitrate and resolution
if(Util.equiv(0L, RT.count(filter.invoke(nilPred, concat.invoke(((IFn)mapVar.getRawRoot()).invoke(timeKw, allProfiles), ((IFn)mapVar.getRawRoot()).invoke(bitrateKw, allProfiles), ((IFn)mapVar.getRawRoot()).invoke(resolutionKw, allProfiles)))))) {
// Example: two profiles where one has no :bitrate give six values from the three maps, one of them
// nil, so the count is 1 and the rule fails; an empty :profiles gives a count of 0 and passes.
result = Boolean.TRUE;
} else {
result = Boolean.FALSE;
}
}
}
// The bandwidth rule runs only after the profile rule passed; a false or nil result is returned
// unchanged.
if(result != null && result != Boolean.FALSE) {
// Starts false, so a present :bandwidths map with the wrong number of values yields false.
Object bandwidthsValid = Boolean.FALSE;
thunk = thunk3;
Object bandwidths = thunk.get(streaming);
if(thunk == bandwidths) {
bandwidths = (thunk3 = site3.fault(streaming)).get(streaming);
}
// An absent or nil :bandwidths passes.
if(bandwidths == null) {
bandwidthsValid = Boolean.TRUE;
} else {
thunk = thunk4;
result = thunk.get(streaming);
if(thunk == result) {
result = (thunk4 = site4.fault(streaming)).get(streaming);
}
// Returns the falsy :currentBandwidth itself, nil or false, bypassing bandwidthsValid.
if(result == null || result == Boolean.FALSE) {
return result;
}
thunk = thunk5;
Object allBandwidths = thunk.get(streaming);
if(thunk == allBandwidths) {
allBandwidths = (thunk5 = site5.fault(streaming)).get(streaming);
}
// the bandwidths map must hold exactly three non-nil values
if(Util.equiv(3L, RT.count(((IFn)removeVar.getRawRoot()).invoke(nilPredVar.getRawRoot(), ((IFn)valsVar.getRawRoot()).invoke(allBandwidths))))) {
// Example: {:a 1 :b 2 :c nil} leaves two non-nil values, so bandwidthsValid stays false; a fourth
// non-nil value fails as well.
bandwidthsValid = Boolean.TRUE;
}
}
result = bandwidthsValid;
}
return result;
}

/**
 * Swaps in the cached thunk for lookup slot 0 to 5; other indexes do nothing.
 */
public void swapThunk(int index, ILookupThunk thunk){
switch(index){
case 0:
thunk0 = thunk;
break;
case 1:
thunk1 = thunk;
break;
case 2:
thunk2 = thunk;
break;
case 3:
thunk3 = thunk;
break;
case 4:
thunk4 = thunk;
break;
case 5:
thunk5 = thunk;
break;
}
}
}
