/*
 * Extends ChannelDataSource with what a bouquet- and module-driven source needs: serializer and
 * API client setters, bouquet updates, and cache loading and clearing.
 */
package tv.mirada.iris.android.androidinterface.service;

import java.util.List;
import java.util.TreeSet;

import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.comms.channels.ChannelsApiClient;
import tv.mirada.iris.android.androidinterface.service.serialization.AllChannelsSerializer;

public interface SdpDependantChannelDataSource extends ChannelDataSource, RetrofitService {

    void loadFromCache();

    void setBouquets(TreeSet<String> bouquets);

    void setAllChannelsSerializer(AllChannelsSerializer allChannelsSerializer);

    void onBouquetsLoaded(TreeSet<String> bouquets);

    void setGlobalChannelListSerializer(GlobalChannelListSerializer serializer);

    void setOliDataSerializer(OliDataSerializer serializerOldDataToMigrate);

    void setChannelsApiClient(ChannelsApiClient channelsApiClient);

    void clearCache();

    void setChannelListOperatorSerializer(ChannelListOperatorSerializer channelListOperatorSerializer);

    @Override
    List getChannelList();

    /**
     * Remote calls behind the channel source; each takes the module version to fetch and returns a
     * Result.
     */
    interface DataSource extends RetrofitService {

        Result fetchOperatorChannelLists(String attributeName, String filterValue, String version);

        Result fetchGlobalChannelList(String region, String version);

        Result fetchOli(String bouquetsRequest, String version);

    }

}
