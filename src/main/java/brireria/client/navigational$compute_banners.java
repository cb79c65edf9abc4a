/*
 * Rewrites a row whose :nav map carries raw :impr and :bclicks sequences, storing the output of
 * sum-banners for each in their place. A seq row is first rebuilt as a hash map from alternating
 * keys and values. Keyword reads go through cached lookup thunks: a miss makes the site fault and
 * produce a replacement thunk, which is stored in the static slot and queried again. swapThunk
 * lets the slots be replaced by index.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.Var;

public final class navigational$compute_banners extends AFunction{
public static final Var const__0 = RT.var("clojure.core", "seq?");
public static final Var const__1 = RT.var("clojure.core", "seq");
public static final Var const__2 = RT.var("clojure.core", "get");
public static final Keyword const__3 = RT.keyword(null, "nav");
public static final Keyword const__4 = RT.keyword(null, "impr");
public static final Keyword const__5 = RT.keyword(null, "bclicks");
public static final Var const__6 = RT.var("brireria.client.navigational", "sum-banners");
public static final Var const__7 = RT.var("clojure.core", "update-in");
public static final AFn const__8 = (AFn)RT.vector(RT.keyword(null, "nav"));
public static final Var const__9 = RT.var("clojure.core", "dissoc");
public static final Var const__10 = RT.var("clojure.core", "assoc-in");
public static final AFn const__11 = (AFn)RT.vector(RT.keyword(null, "nav"),RT.keyword(null, "impr"));
public static final AFn const__12 = (AFn)RT.vector(RT.keyword(null, "nav"));
public static final AFn const__13 = (AFn)RT.vector(RT.keyword(null, "nav"),RT.keyword(null, "bclicks"));
/**
 * Each site starts as its own thunk. A get that returns the thunk itself signals a miss, and the
 * code below then calls fault and caches the new thunk.
 */
static final KeywordLookupSite __site__0__ = new KeywordLookupSite(RT.keyword(null, "impr"));
static ILookupThunk __thunk__0__ = __site__0__;
static final KeywordLookupSite __site__1__ = new KeywordLookupSite(RT.keyword(null, "bclicks"));
static ILookupThunk __thunk__1__ = __site__1__;
// Replaces :impr and :bclicks under :nav by their banner sums; nil when neither sum is present.
@Override
public Object invoke(Object row) {
    // A seq row, such as a list (:nav {...}), becomes a hash map so that :nav can be read with
    // get.
    Object isSeq = ((IFn)const__0.getRawRoot()).invoke(row);
    if (isSeq != null && isSeq != Boolean.FALSE)
       row = PersistentHashMap.create((ISeq)((IFn)const__1.getRawRoot()).invoke(row));
    // A missing :nav gives nil here, and the keyword reads below then also give nil.
    Object nav = RT.get(row, const__3);
    ILookupThunk imprThunk = __thunk__0__;
    Object imprs = imprThunk.get(nav);
    if (imprThunk == imprs)
       imprs = (__thunk__0__ = __site__0__.fault(nav)).get(nav);
    ILookupThunk clicksThunk = __thunk__1__;
    Object clicks = clicksThunk.get(nav);
    if (clicksThunk == clicks)
       clicks = (__thunk__1__ = __site__1__.fault(nav)).get(nav);

    // seq is nil for nil or empty collections, so sum-banners runs only on a non-empty sequence,
    // and an empty :impr counts as absent.
    Object hasImprs = ((IFn)const__1.getRawRoot()).invoke(imprs);
    Object imprSum = (hasImprs != null && hasImprs != Boolean.FALSE) ? ((IFn)const__6.getRawRoot()).invoke(imprs) : null;
    Object hasClicks = ((IFn)const__1.getRawRoot()).invoke(clicks);
    Object clickSum = (hasClicks != null && hasClicks != Boolean.FALSE) ? ((IFn)const__6.getRawRoot()).invoke(clicks) : null;

    // One truthy sum is enough to rewrite the row. The other is still written, so a row with an
    // :impr sum of 4 and no clicks ends with :nav {:impr 4 :bclicks nil}.
    Object anySum = (imprSum != null && imprSum != Boolean.FALSE) ? imprSum : clickSum;
    if (anySum != null && anySum != Boolean.FALSE) {
       // update-in with dissoc first removes the raw :impr entry from :nav, then assoc-in stores
       // the sum at [:nav :impr]. The next two calls repeat this for :bclicks.
       Object thisRow = ((IFn)const__7.getRawRoot()).invoke(row, const__8, const__9.getRawRoot(), const__4);
       thisRow = ((IFn)const__10.getRawRoot()).invoke(thisRow, const__11, imprSum);
       thisRow = ((IFn)const__7.getRawRoot()).invoke(thisRow, const__12, const__9.getRawRoot(), const__5);
       return ((IFn)const__10.getRawRoot()).invoke(thisRow, const__13, clickSum);
    }
    return null;
}
/**
 * Replaces the cached thunk for slot 0 (:impr) or 1 (:bclicks). Any other index matches no case
 * and changes nothing.
 */
public void swapThunk(int index,ILookupThunk thunk){
  switch(index){
      case 0:
      __thunk__0__ = thunk;
      break;
      case 1:
      __thunk__1__ = thunk;
      break;
}
}
}
