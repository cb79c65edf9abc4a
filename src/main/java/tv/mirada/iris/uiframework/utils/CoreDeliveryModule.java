/*
 * Two checks on channel and playback data: whether a channel id is in the platform's channel list,
 * and whether a playable uses a supported system.
 */
package tv.mirada.iris.uiframework.utils;

import tv.mirada.iris.android.androidinterface.model.ChannelList;
import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.ChannelService;

public class CoreDeliveryModule {

    /**
     * Fetches the channel list with findChannelList(false) before testing the id, so the services
     * are queried even for a null or empty id, which always yields false; a list without channel
     * ids also yields false.
     */
    public static boolean isInChannelList(String channelId) {
        ChannelService CS = AndroidIrisInterface.getChannelService();
        ChannelList settings = CS.findChannelList(false);
        return (channelId != null && !channelId.equals("") && settings.channelIds != null && settings.channelIds.contains(channelId));
    }

    /**
     * Accepts only the sys values RTSP, CLEAR, PREMIUM or MULTIRIGHTS, in any letter case; a null
     * playable or sys gives false.
     */
    public static boolean isSupportedPlayable(Playable playable) {
        return playable != null
                && playable.sys != null
                && (playable.sys.equalsIgnoreCase("RTSP")
                || playable.sys.equalsIgnoreCase("CLEAR")
                || playable.sys.equalsIgnoreCase("PREMIUM")
                || playable.sys.equalsIgnoreCase("MULTIRIGHTS"));
    }

}
