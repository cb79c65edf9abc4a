/*
 * Sets the contract for a source of channel data with three views: the channel list, the channel
 * lists operator and the global channel list. Each view has a getter, and listeners get one
 * callback per view. The two fetch calls report their outcome as a Result.
 */
package tv.mirada.iris.android.androidinterface.service;

import java.util.List;

import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.model.ChannelListsOperator;
import tv.mirada.iris.android.androidinterface.model.GlobalChannelList;

public interface ChannelDataSource {

    /**
     * Has one callback per view, matching the three getters.
     */
    interface Listener {
        void onChannelList(List liveChannels);

        void onChannelListsOperator(ChannelListsOperator channelListsOperator);

        void onGlobalChannelList(GlobalChannelList globalChannelList);
    }

    void addListener(Listener listener);

    GlobalChannelList getGlobalChannelList();

    ChannelListsOperator getChannelListsOperator();

    List getChannelList();

    Result fetchChannels();

    Result fetchGlobalList();
}
