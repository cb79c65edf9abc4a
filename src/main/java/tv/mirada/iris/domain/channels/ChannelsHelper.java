/*
 * Keeps a cached list of the channels visible to the current user and rebuilds it whenever the
 * channel service reports a relevant change. The constructor registers the helper as a listener on
 * the channel service and then loads once. After that, onServiceNotification calls loadChannels,
 * which reads the user and the global channel list and hands the result to setChannels, the only
 * method that writes the channels field. Readers use channels directly, and it starts as the
 * shared EMPTY_CHANNELS list.
 */
package tv.mirada.iris.domain.channels;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.GlobalChannelList;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.ChannelService;
import tv.mirada.iris.android.androidinterface.service.ServiceListener;
import tv.mirada.iris.android.androidinterface.service.ServiceNotification;
import tv.mirada.iris.android.androidinterface.service.UserService;

/**
 * This class is a helper which caches and calculates the result of any
 * given ChannelService user-visible list of channels.
 */
public class ChannelsHelper implements ServiceListener {

    // -----------------------------------------------------------------------------------------
    // Listener
    public interface ChannelsHelperListener {
    }


    // -----------------------------------------------------------------------------------------
    // Constants
    public static final ArrayList EMPTY_CHANNELS = new ArrayList();


    // -----------------------------------------------------------------------------------------
    // Instance
    public static ChannelsHelper instance;

    /**
     * Registration happens before the first load, so later channel service notifications reach
     * this helper.
     */
    public ChannelsHelper() {
        AndroidIrisInterface.getChannelService().addListener(this);
        loadChannels();
    }

    // -----------------------------------------------------------------------------------------
    // ServiceListener implementation
    @Override
    public final void onServiceNotification(ServiceNotification notification) {

        ChannelService targetService = AndroidIrisInterface.getChannelService();

        // Notifications from other services are ignored; only types 110 and 120 from the channel
        // service cause a reload.
        if (notification.service == targetService) {
            switch (notification.type) {
                case 110:
                case 120:
                    notification.toString();
                    loadChannels();
                    break;
                default:
                    return;
            }
        }
    }

    // -----------------------------------------------------------------------------------------
    // Methods
    public List channels = EMPTY_CHANNELS;

    public final void setChannels(ArrayList targetChannels) {

        // An equal list is ignored, and an empty list never replaces the cache, so channels keeps
        // its last non-empty value even when no user is present.
        if (targetChannels.equals(channels)){
            return;
        }
        if (targetChannels.size() > 0) {
            channels = targetChannels;
        }
    }

    public final void loadChannels() {

        ArrayList newChannels = EMPTY_CHANNELS;
        UserService userService = AndroidIrisInterface.userService;
        ChannelService channelService;

        // Lets try safely to get our channel service
        try {
            channelService = AndroidIrisInterface.getChannelService();
        } catch (IllegalStateException ex) {
            // Every early exit passes EMPTY_CHANNELS, which setChannels ignores, so these failures
            // leave the cached list unchanged.
            setChannels(newChannels);
            return;
        }

        if (!userService.hasUser()) {
            setChannels(newChannels);
            return;
        }

        GlobalChannelList globalChannelList = channelService.getCurrentGlobalChannelList();

        if (globalChannelList.channels.size() == 0) {
            setChannels(newChannels);
            return;
        }

        // If user doesn't have channel ids
        // return complete global channels list
        ArrayList userChannelIds = userService.user.channelIds;

        // A user without a channel ID list sees every global channel, copied into a new list.
        if (userChannelIds == null) {
            setChannels(new ArrayList(globalChannelList.channels));
            return;
        }

        //  select only those channels which user has; we use IDs equality
        //  as the decision criteria
        newChannels = new ArrayList(userChannelIds.size());
        // Keeps the global list order and matches by ID; for example, global channels with IDs 1,
        // 2, 3 and user IDs [3, 1] give the channels with IDs 1 and 3, in that order.
        for (Channel channel : (List<Channel>) globalChannelList.channels) {
            if (userChannelIds.contains(channel.id)) {
                newChannels.add(channel);
            }
        }
        setChannels(newChannels);
    }
}
