/*
 * Same merge as ActionPlaybackUpdateMergeChannel: the captured channel replaces :channel in the
 * given value, and a nil or false channel leaves it unchanged. ActionPlaybackUpdate applies it to
 * :playback after cleanup, just before the alive action.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ActionPlaybackUpdateMergeChannelAlive extends AFunction{
public static final Var MERGE = RT.var("clojure.core", "merge");

public static final Keyword CHANNEL = RT.keyword((String)null, "channel");
Object prevChannel;

public ActionPlaybackUpdateMergeChannelAlive(Object prevChannel){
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
