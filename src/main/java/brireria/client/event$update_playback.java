/*
 * Checks and applies an update to the ongoing playback. It reports an error through util/error
 * when the state has no :playback, and another when the update sets content, delivery, channel,
 * product, package or subscription to a value that differs from the current playback's. It then
 * returns the current playback merged with the update, not the whole state. :playback is read
 * through two separate cached keyword lookups, each swapped by its own swapThunk index.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

public final class event$update_playback extends AFunction{
public static final Var notVar = RT.var("clojure.core", "not");
final public static Keyword playbackKey = RT.keyword(null, "playback");
public static final Var errorVar = RT.var("brireria.client.util", "error");
public static final Var intoVar = RT.var("clojure.core", "into");
public static final Var filterVar = RT.var("clojure.core", "filter");
public static final Var someVar = RT.var("clojure.core", "some?");
public static final Var mapVar = RT.var("clojure.core", "map");
public static final Var selectKeysVar = RT.var("clojure.core", "select-keys");
final public static Keyword contentKey = RT.keyword(null, "content");
final public static Keyword deliveryKey = RT.keyword(null, "delivery");
final public static Keyword channelKey = RT.keyword(null, "channel");
final public static Keyword productKey = RT.keyword(null, "product");
final public static Keyword packageKey = RT.keyword(null, "package");
final public static Keyword subscriptionKey = RT.keyword(null, "subscription");
final public static AFn trackedKeys = (AFn) RT.vector(contentKey, deliveryKey, channelKey, productKey, packageKey, subscriptionKey);
public static final Var emptyVar = RT.var("clojure.core", "empty?");
public static final Var strVar = RT.var("clojure.core", "str");
public static final Var mergeVar = RT.var("clojure.core", "merge");
public Object invoke(Object obj, Object obj1){
    {
        Object playback = playbackThunk0.get(obj);
        {
            Object notPlaybackPresent = ((IFn) (notVar.getRawRoot())).invoke((playback == playbackThunk0) ? (playbackThunk0 = playbackSite0.fault(obj)).get(obj) : playback);
            if((notPlaybackPresent != null  && notPlaybackPresent != Boolean.FALSE))
                ((IFn) (errorVar.getRawRoot())).invoke("There's no active playback to update.");
            {
                Object cur = playbackThunk1.get(obj);
                if(cur == playbackThunk1)
                    cur = (playbackThunk1 = playbackSite1.fault(obj)).get(obj);
                {
                    // select-keys keeps only the tracked keys present in obj1.
                    // PlaybackChangeFilter maps each entry to its key when cur holds a different
                    // value and to nil otherwise, and some? drops the nils. For example, cur
                    // {:channel "a", :content "x"} with obj1 {:channel "b", :content "x",
                    // :playtime 5} gives [:channel]. A tracked key absent from cur counts as
                    // changed only when obj1 gives it a non-nil value.
                    Object playbackChanges = ((IFn) (intoVar.getRawRoot())).invoke(PersistentVector.EMPTY, ((IFn) (filterVar.getRawRoot())).invoke(someVar.getRawRoot(), ((IFn) (mapVar.getRawRoot())).invoke(new PlaybackChangeFilter(cur), ((IFn) (selectKeysVar.getRawRoot())).invoke(obj1,
            trackedKeys))));
                    Object hasChanges = ((IFn) (notVar.getRawRoot())).invoke(((IFn) (emptyVar.getRawRoot())).invoke(playbackChanges));
                    if((hasChanges != null && hasChanges != Boolean.FALSE))
                        ((IFn) (errorVar.getRawRoot())).invoke(((IFn) (strVar.getRawRoot())).invoke("Changing ", playbackChanges, " on an ongoing playback is not allowed."));
                    // Keys from obj1 win, including untracked ones such as playtime.
                    return ((IFn) (mergeVar.getRawRoot())).invoke(cur, obj1);
                }
            }
        }
    }
}

public void swapThunk(int index, ILookupThunk thunk){
    switch(index)
    {
    case 0:
        playbackThunk0 = thunk;
        return;
    case 1:
        playbackThunk1 = thunk;
        return;
    }
}

static final KeywordLookupSite playbackSite0 = new KeywordLookupSite(RT.keyword(null, "playback"));
static ILookupThunk playbackThunk0 = playbackSite0;


static final KeywordLookupSite playbackSite1 = new KeywordLookupSite(RT.keyword(null, "playback"));
static ILookupThunk playbackThunk1 = playbackSite1;
}
