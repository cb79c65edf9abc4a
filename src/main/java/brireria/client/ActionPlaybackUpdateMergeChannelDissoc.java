/*
 * Merges the captured channel, minus :prevServiceId, under :channel into the value passed in; a
 * nil or false channel leaves the value unchanged.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ActionPlaybackUpdateMergeChannelDissoc extends AFunction{
public static final Var MERGE = RT.var("clojure.core", "merge");

public static final Keyword CHANNEL = RT.keyword((String)null, "channel");
public static final Var DISSOC = RT.var("clojure.core", "dissoc");

public static final Keyword PREV_SERVICE_ID = RT.keyword((String)null, "prevServiceId");
Object prevChannel;

public ActionPlaybackUpdateMergeChannelDissoc(Object prevChannel){
	this.prevChannel = prevChannel;
}

@Override
public Object invoke(Object state) {
    Object prevChannel = this.prevChannel;
    if(prevChannel == null || prevChannel == Boolean.FALSE)return state;
else {
    // Only the merged copy loses the key: a captured {:id 5 :prevServiceId 3} is merged as {:id
    // 5}, while prevChannel keeps both entries.
    Object channel = ((IFn)DISSOC.getRawRoot()).invoke(this.prevChannel, PREV_SERVICE_ID);
    return ((IFn)MERGE.getRawRoot()).invoke(state, RT.mapUniqueKeys(CHANNEL, channel));
}
}
}
