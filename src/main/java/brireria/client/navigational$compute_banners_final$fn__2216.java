/*
 * Turns one merged banner map into a one-entry map from the keyword of its :cd to a count vector.
 * Which vector is chosen depends on whether :numClicks is nil and whether :numImpr equals zero.
 * Each of the seven keyword reads has its own cached lookup thunk, refreshed through fault on a
 * miss. swapThunk can replace any of them by slot index.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class navigational$compute_banners_final$fn__2216 extends AFunction{
public static final Var const__0 = RT.var("clojure.core", "keyword");
public static final Keyword const__1 = RT.keyword(null, "cd");
public static final Var const__2 = RT.var("clojure.core", "nil?");
public static final Keyword const__3 = RT.keyword(null, "numClicks");
public static final Keyword const__4 = RT.keyword(null, "numImpr");
public static final Var const__5 = RT.var("clojure.core", "=");
public static final Object const__6 = 0L;
public static final Object const__7 = 1L;
/**
 * :numImpr and :numClicks are each read at several sites, one per branch, so each read keeps a
 * separate cache slot.
 */
static final KeywordLookupSite __site__0__ = new KeywordLookupSite(RT.keyword(null, "cd"));
static ILookupThunk __thunk__0__ = __site__0__;
static final KeywordLookupSite __site__1__ = new KeywordLookupSite(RT.keyword(null, "numClicks"));
static ILookupThunk __thunk__1__ = __site__1__;
static final KeywordLookupSite __site__2__ = new KeywordLookupSite(RT.keyword(null, "numImpr"));
static ILookupThunk __thunk__2__ = __site__2__;
static final KeywordLookupSite __site__3__ = new KeywordLookupSite(RT.keyword(null, "numImpr"));
static ILookupThunk __thunk__3__ = __site__3__;
static final KeywordLookupSite __site__4__ = new KeywordLookupSite(RT.keyword(null, "numClicks"));
static ILookupThunk __thunk__4__ = __site__4__;
static final KeywordLookupSite __site__5__ = new KeywordLookupSite(RT.keyword(null, "numImpr"));
static ILookupThunk __thunk__5__ = __site__5__;
static final KeywordLookupSite __site__6__ = new KeywordLookupSite(RT.keyword(null, "numClicks"));
static ILookupThunk __thunk__6__ = __site__6__;
// Builds {(keyword cd) counts}: [numImpr] without clicks, [1 numClicks] when numImpr is 0, else [numImpr numClicks].
@Override
public Object invoke(Object m) {
    // Holds the key and then the value for mapUniqueKeys, and these two slots give exactly one
    // entry.
    Object[] evaluated = new Object[2];
    IFn toKeyword = (IFn)const__0.getRawRoot();
    ILookupThunk cdThunk = __thunk__0__;
    Object cd = cdThunk.get(m);
    if (cdThunk == cd)
       cd = (__thunk__0__ = __site__0__.fault(m)).get(m);
    // keyword turns a string cd such as "x" into :x. A nil cd yields nil, so the map is then keyed
    // by nil.
    evaluated[0] = toKeyword.invoke(cd);

    ILookupThunk clicksThunk = __thunk__1__;
    Object clicks = clicksThunk.get(m);
    if (clicksThunk == clicks)
       clicks = (__thunk__1__ = __site__1__.fault(m)).get(m);

    IPersistentVector counts;
    // This is a plain nil test, so a numClicks of false still takes the two-item branches below.
    if (Util.identical(clicks, null)) {
       ILookupThunk imprThunk = __thunk__2__;
       Object impr = imprThunk.get(m);
       if (imprThunk == impr)
          impr = (__thunk__2__ = __site__2__.fault(m)).get(m);
       // This is the impression-only case: {:cd "x" :numImpr 7} becomes {:x [7]}.
       counts = RT.vector(new Object[]{impr});
    } else {
       ILookupThunk imprThunk = __thunk__3__;
       Object impr = imprThunk.get(m);
       if (imprThunk == impr)
          impr = (__thunk__3__ = __site__3__.fault(m)).get(m);
       // Util.equiv compares numbers by value, so an integer zero of either Long or Integer type
       // matches here.
       if (Util.equiv(impr, 0L)) {
          // Zero impressions are replaced by the constant 1: numImpr 0 with numClicks 3 gives [1
          // 3].
          Object[] pair = new Object[2];
          pair[0] = const__7;
          ILookupThunk numClicksThunk = __thunk__4__;
          Object numClicks = numClicksThunk.get(m);
          if (numClicksThunk == numClicks)
             numClicks = (__thunk__4__ = __site__4__.fault(m)).get(m);
          pair[1] = numClicks;
          counts = RT.vector(pair);
       } else {
          // In the general case the raw values are paired: numImpr 7 with numClicks 2 gives [7 2].
          Object[] pair = new Object[2];
          ILookupThunk numImprThunk = __thunk__5__;
          Object numImpr = numImprThunk.get(m);
          if (numImprThunk == numImpr)
             numImpr = (__thunk__5__ = __site__5__.fault(m)).get(m);
          pair[0] = numImpr;
          ILookupThunk numClicksThunk = __thunk__6__;
          Object numClicks = numClicksThunk.get(m);
          if (numClicksThunk == numClicks)
             numClicks = (__thunk__6__ = __site__6__.fault(m)).get(m);
          pair[1] = numClicks;
          counts = RT.vector(pair);
       }
    }
    evaluated[1] = counts;
    // mapUniqueKeys skips the duplicate-key check, which is sound here because there is a single
    // key.
    return RT.mapUniqueKeys(evaluated);
}
/**
 * Slots 0 to 6 match the seven lookup sites in order, and the default case leaves every thunk
 * unchanged.
 */
public void swapThunk(int index,ILookupThunk thunk){
   switch(index){
      case 0:
    __thunk__0__ = thunk;
      break;
      case 1:
    __thunk__1__ = thunk;
      break;
      case 2:
    __thunk__2__ = thunk;
      break;
      case 3:
    __thunk__3__ = thunk;
      break;
      case 4:
    __thunk__4__ = thunk;
      break;
      case 5:
    __thunk__5__ = thunk;
      break;
      case 6:
    __thunk__6__ = thunk;
      break;
      default:
      break;
   }
}
}
