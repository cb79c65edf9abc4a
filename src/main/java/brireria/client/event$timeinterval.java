/*
 * Computes millisecond offsets for one named interval by subtracting timestamps stored under
 * [:timeintervals name ...] from the state's :now. The "nav" interval yields :fromPrevMs and
 * :elapsedTime. Any other name yields :fromStartMs and :fromPrevMs, plus :fromStartChannelMs when
 * the playback is live. Each key starts from a zero default and is replaced only when its source
 * timestamp is present, so every default key is always in the result as a number. The :now lookup
 * is cached in a static thunk that swapThunk can replace.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class event$timeinterval extends AFunction{
final public static Keyword nowKey = RT.keyword(null, "now");
public static final Var getInVar = RT.var("clojure.core", "get-in");
final public static Keyword playbackKey = RT.keyword(null, "playback");
final public static Keyword deliveryKey = RT.keyword(null, "delivery");
final public static Keyword deliveryContextKey = RT.keyword(null, "deliveryContext");
final public static AFn deliveryContextPath = (AFn) RT.vector(playbackKey, deliveryKey, deliveryContextKey);
public static final Var equalsVar = RT.var("clojure.core", "=");
final public static Keyword timeIntervalsKey = RT.keyword(null, "timeintervals");
final public static Keyword channelZappedKey = RT.keyword(null, "channelZapped");
final public static Keyword createdKey = RT.keyword(null, "created");
final public static Keyword channelKey = RT.keyword(null, "channel");
final public static Keyword serviceIdKey = RT.keyword(null, "serviceId");
final public static AFn channelServiceIdPath = (AFn) RT.vector(playbackKey, channelKey, serviceIdKey);
final public static Keyword prevServiceIdKey = RT.keyword(null, "prevServiceId");
final public static AFn channelPrevServiceIdPath = (AFn) RT.vector(playbackKey, channelKey, prevServiceIdKey);
final public static Keyword lastSessionKey = RT.keyword(null, "lastSession");
final public static Keyword lastKey = RT.keyword(null, "last");
public static final Var mergeVar = RT.var("clojure.core", "merge");
final public static Keyword fromPrevMsKey = RT.keyword(null, "fromPrevMs");
final public static Object zero = 0L;
final public static Keyword elapsedTimeKey = RT.keyword(null, "elapsedTime");
/**
 * Zero defaults for the "nav" result, which merge overrides with whichever differences could be
 * computed.
 */
final public static AFn elapsedDefaults = (AFn) RT.map(fromPrevMsKey, zero, elapsedTimeKey, zero);
public static final Var minusVar = RT.var("clojure.core", "-");
final public static Keyword fromStartChannelMsKey = RT.keyword(null, "fromStartChannelMs");
final public static Keyword fromStartMsKey = RT.keyword(null, "fromStartMs");
/**
 * The live defaults also carry fromStartChannelMs, so that key is present at 0 even when no
 * channel zap applies.
 */
final public static AFn liveDefaults = (AFn) RT.map(fromStartChannelMsKey, zero, fromStartMsKey, zero, fromPrevMsKey, zero);
final public static AFn nonLiveDefaults = (AFn) RT.map(fromStartMsKey, zero, fromPrevMsKey, zero);
public static final Var longVar = RT.var("clojure.core", "long");
/**
 * Example for an interval other than "nav", with :now 10000, created 4000, last 9000,
 * channelZapped 7000, deliveryContext "TV" and equal service ids: the result is
 * {:fromStartChannelMs 3000, :fromStartMs 6000, :fromPrevMs 1000}, and with a non-live context it
 * is {:fromStartMs 6000, :fromPrevMs 1000}. For "nav" with only created 4000 it is {:fromPrevMs 0,
 * :elapsedTime 6000}.
 */
public Object invoke(Object obj, Object interval_name){

        ILookupThunk thunk = nowThunk;
        Object now = thunk.get(obj);
        // A thunk that cannot serve this object returns itself, so the site is faulted to build a
        // fitting thunk, which is stored in the static field for later calls before the lookup is
        // repeated.
        if(thunk == now)
            now = (nowThunk = nowSite.fault(obj)).get(obj);
        {
            Object isLive = ((IFn) (getInVar.getRawRoot())).invoke(obj, deliveryContextPath);
            // Only these four delivery contexts count as live, and any other value, including a
            // missing one, selects the non-live defaults and suppresses fromStartChannelMs.
            Object islive_or_TIMESHIFT = ((clojure.lang.Util.equiv(isLive, "TV")) ? Boolean.TRUE : ((clojure.lang.Util.equiv(isLive, "TIMESHIFT")) ? Boolean.TRUE : ((clojure.lang.Util.equiv(isLive, "NPAUSE")) ? Boolean.TRUE : (clojure.lang.Util.equiv(isLive, "STARTOVER"))))) ? Boolean.TRUE : Boolean.FALSE;
            // (timeIntervals interval_name channelZappedKey)
            {
                Object channelZapped = ((IFn) (getInVar.getRawRoot())).invoke(obj, RT.vector(timeIntervalsKey, interval_name, channelZappedKey));
                // (timeIntervals interval_name createdKey)
                {
                    Object created = ((IFn) (getInVar.getRawRoot())).invoke(obj, RT.vector(timeIntervalsKey, interval_name, createdKey));
                    // (= (channelServiceId o) (channelPrevServiceId o))
                    Object serviceId = ((IFn) (getInVar.getRawRoot())).invoke(obj, channelServiceIdPath);
                    {
                        // Two absent service ids compare equal, so a missing channel does not by
                        // itself block fromStartChannelMs.
                        boolean serviceIdsAreEqual = Util.equiv(serviceId, ((IFn) (getInVar.getRawRoot())).invoke(obj, channelPrevServiceIdPath));
                        // (if (= interval_name "session") (timeIntervals interval_name lastSessionKey) (timeIntervals interval_name lastKey))
                        Object lastInterval;
                        // The session interval keeps its previous timestamp under :lastSession and
                        // every other interval keeps it under :last.
                        if(Util.equiv(interval_name, "session"))
                            lastInterval = ((IFn) (getInVar.getRawRoot())).invoke(obj, RT.vector(timeIntervalsKey, interval_name, lastSessionKey));
                        else
                            // (timeIntervals interval_name lastKey)
                            lastInterval = ((IFn) (getInVar.getRawRoot())).invoke(obj, RT.vector(timeIntervalsKey, interval_name, lastKey));

                        // Navigation reports time since the previous event and since creation; other intervals
                        // report offsets from start and previous event, plus from the channel zap for live
                        // playback whose service id matches the previous one.
                        if(Util.equiv(interval_name, "nav"))
                            return ((IFn) (mergeVar.getRawRoot())).invoke(elapsedDefaults, ((lastInterval != null && lastInterval != Boolean.FALSE) ? RT.mapUniqueKeys(fromPrevMsKey, Numbers.minus(now, lastInterval)) : null), ((created != null && created != Boolean.FALSE) ? RT.mapUniqueKeys(elapsedTimeKey, Numbers.minus(now, created)) : null));
                        else
                            return ((IFn) (mergeVar.getRawRoot())).invoke((((islive_or_TIMESHIFT != null)&&(islive_or_TIMESHIFT != Boolean.FALSE)) ? liveDefaults : nonLiveDefaults), ((created != null && created != Boolean.FALSE) ? RT.mapUniqueKeys(fromStartMsKey, Numbers.minus(now, created)) : null), ((lastInterval != null && lastInterval != Boolean.FALSE) ? RT.mapUniqueKeys(fromPrevMsKey, Numbers.minus(now, lastInterval)) : null), ((channelZapped != null && channelZapped != Boolean.FALSE && ((islive_or_TIMESHIFT != null)&&(islive_or_TIMESHIFT != Boolean.FALSE)) && serviceIdsAreEqual) ? RT.mapUniqueKeys(fromStartChannelMsKey, Numbers.num(RT.longCast(Numbers.minus(now, channelZapped)))) : null));
                    }
                }
            }
        }
    }

/**
 * The runtime calls this to replace the cached :now lookup; index 0 is the only site, and other
 * indexes are ignored.
 */
public void swapThunk(int index, ILookupThunk thunk){
    switch(index)
    {
    case 0:
        nowThunk = thunk;
        return;
    }
}

static final KeywordLookupSite nowSite = new KeywordLookupSite(RT.keyword(null, "now"));
static ILookupThunk nowThunk = nowSite;
}
