/*
 * Merges the captured channel under :channel into the value passed in, replacing any channel
 * there; ActionPlaybackUpdate applies it to :playback via update. A nil or false channel leaves
 * the value unchanged.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ActionPlaybackUpdateMergeChannel extends AFunction{
public static final Var MERGE = RT.var("clojure.core", "merge");

public static final Keyword CHANNEL = RT.keyword((String)null, "channel");
Object prevChannel;

public ActionPlaybackUpdateMergeChannel(Object prevChannel){
	this.prevChannel = prevChannel;
}

@Override
public Object invoke(Object state) {
    Object prevChannel = this.prevChannel;
    if(prevChannel == null || prevChannel == Boolean.FALSE)return state;
else {
    return ((IFn)MERGE.getRawRoot()).invoke(state, RT.mapUniqueKeys(CHANNEL, this.prevChannel));
}
}
}
