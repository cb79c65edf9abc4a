/*
 * Looks up a channel by id in the channel service's current global list, and tells whether a
 * channel has a playable stream URL that is not empty.
 */
package tv.mirada.iris.android.televisa.live;

import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;

public class LiveHelper {

    public static Channel findChannel(String channelId) {
        return AndroidIrisInterface.getChannelService().getCurrentGlobalChannelList().findChannel(channelId);
    }

    public static boolean hasStreamUrl(Channel channel) {
        boolean streamUrl = false;
        if (channel != null) {
            Playable playable = channel.playable;
            String url = playable != null ? playable.url : null;
            // False for a null channel, a null playable, or a null or empty URL.
            streamUrl = !(url == null || url.length() == 0);
        }
        return streamUrl;
    }
}
