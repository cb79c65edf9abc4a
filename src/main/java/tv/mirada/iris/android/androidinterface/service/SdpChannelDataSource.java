/*
 * Keeps the channel line-up, the operator channel lists and the OLI channel id list in memory and
 * in serializer-backed storage, and refreshes each when its module changes. Module updates arrive
 * through onModulesUpdated, which queues fetches on executor. Each fetch goes through dataSource:
 * a success is saved and then acknowledged with versionInfoService.updateModule, while a failure
 * marks the module missing. Bouquet ids set by setBouquets or onBouquetsLoaded decide which
 * bouquet modules are watched and which OLI is requested. The serializers and dataSource must be
 * set before loading, fetching or clearing, since those paths use them without null checks.
 */
package tv.mirada.iris.android.androidinterface.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executor;

import org.apache.commons.lang3.StringUtils;

import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.comms.channels.ChannelsApiClient;
import tv.mirada.iris.android.androidinterface.model.ChannelList;
import tv.mirada.iris.android.androidinterface.model.ChannelListsOperator;
import tv.mirada.iris.android.androidinterface.model.GlobalChannelList;
import tv.mirada.iris.android.androidinterface.model.Module;
import tv.mirada.iris.android.androidinterface.model.OliData;
import tv.mirada.iris.android.androidinterface.service.serialization.AllChannelsSerializer;


public class SdpChannelDataSource implements ChannelDataSource, SdpDependantChannelDataSource, VersionInfoDataSourceObserver {
    public final OperatorServiceListType operatorServiceListType;
    public final Executor executor;
    public final RegionProvider regionProvider;
    public final InitialOliProvider initialOliProvider;

    public SdpDependantChannelDataSource.DataSource dataSource;
    public ChannelDataSource.Listener listener;
    /**
     * Starts as a NullDataSourceUpdater, so markMissing and updateModule calls made before
     * setVersionInfoService reach a non-null object.
     */
    public DataSourceUpdater versionInfoService = new NullDataSourceUpdater();

    /**
     * Set by onBouquetsLoaded and cleared only after an OLI load that succeeds and is saved. While
     * it is set, any module update with a known OSL_BOUQUET version triggers loadOli even without
     * bouquet module changes.
     */
    public boolean loadPending = false;
    public GlobalChannelList globalChannelList;
    public ChannelListsOperator channelListsOperator;
    public TreeSet<String> bouquets;
    /**
     * Holds the version of the OSL_BOUQUET module, not an id; it is passed as the version argument
     * to loadOli.
     */
    public String oslBouquetId;
    /**
     * Null until OLI is loaded from cache or fetched; until then getChannelList falls back to
     * initialOliProvider.
     */
    public List<String> oliChannels;

    public Serializer allChannelsSerializer;
    public Serializer globalChannelListSerializer;
    public Serializer operatorListSerializer;
    public Serializer oliDataSerializer;

    public SdpChannelDataSource(OperatorServiceListType operatorServiceListType, Executor executor, RegionProvider regionProvider,
                                InitialOliProvider initialOliProvider) {

        this.operatorServiceListType = operatorServiceListType;
        this.executor = executor;
        this.regionProvider = regionProvider;
        this.initialOliProvider = initialOliProvider;
    }

    @Override
    public final void onModulesUpdated(Map newModules) {
        // Collects the bouquet modules from this update so that loadOli can acknowledge them after
        // a successful save.
        LinkedList bouquetModules = new LinkedList();
        Iterator iterator = newModules.values().iterator();

        while (iterator.hasNext()) {
            final Module module = (Module) iterator.next();
            // Line-up and operator list fetches are queued only while a listener is registered;
            // with none, those modules are skipped for this update.
            if (this.listener != null) {
                if ("lineUp".equals(module.getName())) {
                    this.executor.execute(() -> updateGlobalChannelList(module));
                } else if (this.operatorServiceListType.listId.equals(module.getName())) {
                    this.executor.execute(() -> updateChannelListsOperator(module));
                }
            }

            // Example: with bouquets {"7","12"} the watched names are bouquet_12 and bouquet_7, so
            // a module named bouquet_7 is collected.
            if (this.bouquets != null && toBouquetNames(this.bouquets).contains(module.getName())) {
                bouquetModules.add(module);
            }

            // OSL_BOUQUET counts wherever it appears in the map, because the loadOli check runs
            // only after the loop.
            if ("OSL_BOUQUET".equals(module.getName())) {
                this.oslBouquetId = module.getVersion();
            }
        }

        // The queued task reads oslBouquetId when it runs, not when it is queued.
        if (this.oslBouquetId != null && (!bouquetModules.isEmpty() || this.loadPending)) {
            this.executor.execute(() -> loadOli(this.oslBouquetId, bouquetModules));
        }
    }

    @Override
    public final void addListener(ChannelDataSource.Listener listener) {
        // A null listener is ignored; a non-null one replaces the previous listener, because only
        // one is kept.
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public final void loadFromCache() {
        // A missing line-up or operator entry marks that module missing. A missing OLI entry
        // leaves oliChannels as it was and marks nothing.
        globalChannelList = (GlobalChannelList)allChannelsSerializer.load("ChannelService.all_channels");

        // Fall back to the entry stored under "ChannelService.channels"
        if (globalChannelList == null) {
            globalChannelList = (GlobalChannelList)globalChannelListSerializer.load("ChannelService.channels");
            if (globalChannelList == null) versionInfoService.markMissing("lineUp");
        }

        channelListsOperator = (ChannelListsOperator)operatorListSerializer.load("ChannelService.operator-channel-lists");
        if (channelListsOperator == null)
            versionInfoService.markMissing(operatorServiceListType.listId);

        OliData data = (OliData)oliDataSerializer.load("ChannelService.oli");
        if (data != null) {
            oliChannels= (List) data.getOli();
        }
    }

    @Override
    public final GlobalChannelList getGlobalChannelList() {
        return globalChannelList;
    }

    @Override
    public final void setBouquets(TreeSet<String> bouquets) {
        // Diffing runs before the field is replaced, because updateBouquets compares against the
        // old set.
        updateBouquets(bouquets);
        this.bouquets = bouquets;
    }

    @Override
    public final ChannelListsOperator getChannelListsOperator() {
        return channelListsOperator;
    }

    public final void updateBouquets(TreeSet<String> newBouquets) {
        // Example: old {1,2} and new {2,3} give update {3} and missing {1}. With no old set, every
        // new id is an update and none is missing. A null newBouquets throws NullPointerException.
        TreeSet<String> update = new TreeSet(newBouquets);
        if (bouquets != null) {
            update.removeAll(bouquets);
        }
        TreeSet<String> missing = new TreeSet();
        if (bouquets != null) {
            missing.addAll(bouquets);
            missing.removeAll(newBouquets);
        }
        // Only the differences are sent to versionInfoService; an unchanged set sends nothing.
        if (!missing.isEmpty()) {
            this.versionInfoService.updateSorted(toBouquetNames(missing), this);
        }

        if (!update.isEmpty()) {
            this.versionInfoService.updateAll(toBouquetNames(update), this);
        }

    }

    // Module names of the given bouquet ids
    public static TreeSet<String> toBouquetNames(Set<String> bouquetIds) {
        // TreeSet keeps the names sorted by string order and drops duplicates; for example,
        // {"7","42"} becomes [bouquet_42, bouquet_7].
        TreeSet<String> names = new TreeSet();
        Iterator iterator = bouquetIds.iterator();
        while(iterator.hasNext()) {
            String id = (String)iterator.next();
            String name = "bouquet_" + id;
            names.add(name);
        }

        return names;
    }

    @Override
    public final void setAllChannelsSerializer(AllChannelsSerializer allChannelsSerializer) {
        this.allChannelsSerializer = allChannelsSerializer;
    }

    @Override
    public final void onBouquetsLoaded(TreeSet<String> bouquets) {
        this.updateBouquets(bouquets);
        this.bouquets = bouquets;
        // An empty module list means this load acknowledges no bouquet modules.
        List oli = Collections.emptyList();

        // Set before the attempt so that, if the OSL_BOUQUET version is not yet known or the load
        // fails, the next module update with a known version tries again.
        this.loadPending = true;
        if (!StringUtils.isEmpty(this.oslBouquetId)) {
            // Runs on the calling thread, not on executor.
            this.loadOli(this.oslBouquetId, oli);
        }
    }

    @Override
    public final void setGlobalChannelListSerializer(GlobalChannelListSerializer channelListSerializer) {
        this.globalChannelListSerializer = channelListSerializer;
    }

    @Override
    public final void setOliDataSerializer(OliDataSerializer oliDataSerializer) {
        this.oliDataSerializer = oliDataSerializer;
    }

    @Override
    public final Set<String> getObservedModules() {
        // Always holds lineUp, the operator list id and OSL_BOUQUET, plus one bouquet_ name per
        // current bouquet id; the 3 is only the initial capacity.
        HashSet models = new HashSet(3);
        models.add("lineUp");
        models.add(this.operatorServiceListType.listId);
        models.add("OSL_BOUQUET");
        if (this.bouquets != null) {
            models.addAll(toBouquetNames(this.bouquets));
        }

        return models;
    }

    @Override
    public final void setVersionInfoService(VersionInfoService versionInfoService) {
        this.versionInfoService = versionInfoService;
    }

    @Override
    public final void onVersionInfoChanged(String module, String version) {
    }

    @Override
    public final void setChannelsApiClient(ChannelsApiClient channelsApiClient) {
        this.dataSource = channelsApiClient;
    }

    @Override
    public final void clearCache() {
        // Drops each in-memory value, deletes its stored entries and marks its modules missing.
        // This covers the line-up, the operator lists, every current bouquet module and
        // OSL_BOUQUET.
        this.globalChannelList = null;
        this.allChannelsSerializer.delete("ChannelService.all_channels");
        this.globalChannelListSerializer.delete("ChannelService.channels");
        this.versionInfoService.markMissing("lineUp");
        this.channelListsOperator = null;
        this.operatorListSerializer.delete("ChannelService.operator-channel-lists");
        this.versionInfoService.markMissing(this.operatorServiceListType.listId);
        if (this.bouquets != null) {
            for (String name : toBouquetNames(this.bouquets)) {
                this.versionInfoService.markMissing(name);
            }
        }
        this.oliChannels = null;
        this.oliDataSerializer.delete("ChannelService.oli");
        this.versionInfoService.markMissing("OSL_BOUQUET");
    }

    @Override
    public final void setChannelListOperatorSerializer(ChannelListOperatorSerializer channelListOperatorSerializer) {
        this.operatorListSerializer = channelListOperatorSerializer;
    }

    @Override
    public final List getChannelList() {
        // Returns the provider's list directly on every call while no OLI has been loaded.
        return this.oliChannels == null ? this.initialOliProvider.getInitialOli() : this.oliChannels;
    }

    @Override
    public final Result fetchChannels() {
        // Unlike the module-driven path, this neither saves the result nor acknowledges a module.
        return fetchChannels(null);
    }

    @Override
    public final Result fetchGlobalList() {
        return fetchGlobalChannelList(null);
    }

    @Override
    public final void setEndpoint(String uri) {
        // With no data source set, this does nothing.
        RetrofitService dataSource = this.dataSource;
        if (dataSource != null) {
            dataSource.setEndpoint(uri);
        }

    }

    public final void loadOli(String version, List modules) {
        // Bouquet ids are sorted as strings and joined with commas, so {"7","12"} gives "12,7".
        // With no bouquets the request string is empty.
        TreeSet orderedBouquets = new TreeSet((Collection)(this.bouquets != null ? this.bouquets : Collections.emptySet()));
        String bouquetsStr = StringUtils.join(orderedBouquets, ",");
        Result result;
        try {
            Result oliResult = this.dataSource.fetchOli(bouquetsStr, version);
            if (oliResult.isSuccess()) {
                ChannelListsOperator channelListOperator = (ChannelListsOperator)oliResult.getData();
                // Only the first list from getLists(false) is used. An empty map throws
                // NoSuchElementException, which the catch below turns into a failure.
                Collection lists = channelListOperator.getLists(false).values();
                ChannelList channelList = (ChannelList)lists.iterator().next();
                List channels = new ArrayList(channelList.channelIds);
                // oliChannels is updated before saving, so after a failed save the new list stays
                // in memory while the bouquets are marked missing.
                this.oliChannels = channels;
                result = new Result((Throwable)null, channels);
            } else {
                result = new Result(oliResult, (Object)null);
            }
        } catch (Throwable e) {
            result = new Result(e, (Object)null);
        }

        if (result.isSuccess()) {
            List oli = (List)result.getData();
            // Modules are acknowledged, loadPending cleared and the listener told only after the
            // OLI is saved. A save that returns false falls through to the failure path.
            if (this.oliDataSerializer.save(new OliData(oli), "ChannelService.oli")) {
                Iterator iterator = modules.iterator();

                while(iterator.hasNext()) {
                    Module bouquet = (Module)iterator.next();
                    this.versionInfoService.updateModule(bouquet.getName(), bouquet);
                }

                this.loadPending = false;
                if (this.listener != null) {
                    this.listener.onChannelList(oli);
                }

                return;
            }
        }

        // Any failure marks every current bouquet module missing, not just the ones passed in
        // modules.
        Iterator names = toBouquetNames(orderedBouquets).iterator();

        while(names.hasNext()) {
            String name = (String)names.next();
            this.versionInfoService.markMissing(name);
        }

    }

    /**
     * Fetches the line-up of this module version, caches it and acknowledges the module; on
     * failure the module is marked missing so it is fetched again.
     */
    public final void updateGlobalChannelList(Module module) {
        Result result = fetchGlobalChannelList(module.getVersion());
        // && skips the save when the fetch failed, and a save that returns false counts as a
        // failure too.
        if (result.isSuccess() && this.allChannelsSerializer.save(this.globalChannelList, "ChannelService.all_channels")) {
            this.versionInfoService.updateModule(module.getName(), module);
            if (this.listener != null) {
                this.listener.onGlobalChannelList(this.globalChannelList);
            }
        } else {
            this.versionInfoService.markMissing(module.getName());
        }
    }

    /**
     * Fetches the operator channel lists of this module version, caches them and acknowledges the
     * module; on failure the module is marked missing so it is fetched again.
     */
    public final void updateChannelListsOperator(Module module) {
        Result result = fetchChannels(module.getVersion());
        if (result.isSuccess() && this.operatorListSerializer.save(this.channelListsOperator, "ChannelService.operator-channel-lists")) {
            this.versionInfoService.updateModule(module.getName(), module);
            if (this.listener != null) {
                this.listener.onChannelListsOperator(this.channelListsOperator);
            }
        } else {
            this.versionInfoService.markMissing(module.getName());
        }
    }

    public final Result fetchGlobalChannelList(String version) {
        try {
            // A null or empty region becomes an IllegalStateException, which the catch returns as
            // a failed Result, so callers get a failure instead of an exception.
            if (StringUtils.isEmpty(this.regionProvider.getRegionName())) {
                throw new IllegalStateException("There is no region from region provider. User logged in??");
            }

            Result result = this.dataSource.fetchGlobalChannelList(this.regionProvider.getRegionName(), version);
            if (result.isSuccess()) {
                // The field is replaced only on success; a failure keeps the previous line-up.
                this.globalChannelList = (GlobalChannelList)result.getData();
                return new Result((Throwable)null, this.globalChannelList);
            }

            return new Result(result, (Object)null);
        } catch (Throwable e) {
            return new Result(e, (Object)null);
        }
    }

    public final Result fetchChannels(String version) {
        try {
            // The list type supplies the attribute and filter: CONNECTED_TV, for example, sends
            // "type" and "filter,ott".
            Result result = this.dataSource.fetchOperatorChannelLists(this.operatorServiceListType.attributeName, this.operatorServiceListType.filterValue, version);
            if (result.isSuccess()) {
                this.channelListsOperator = (ChannelListsOperator)result.getData();
                return new Result((Throwable)null, this.channelListsOperator);
            }

            return new Result(result, (Object)null);
        } catch (Throwable e) {
            return new Result(e, (Object)null);
        }
    }

    /**
     * Supplies the channel list used while no OLI has been loaded.
     */
    public interface InitialOliProvider {
        ArrayList<String> getInitialOli();
    }

    /**
     * listId is the module name watched for operator list updates; attributeName and filterValue
     * form the query passed to fetchOperatorChannelLists.
     */
    public enum OperatorServiceListType {
        OPERATOR_TIER("OSL_GROUP_OPERATOR_TIER", "type", "filter,global"),
        CONNECTED_TV("OSL_GROUP_CONNECTED_TV", "type", "filter,ott"),
        AFIZZIONADOS("OSL_UNKNOWN_AFIZZIONADOS", "label", "AFIZZIONADOS_CHANNEL_LIST");

        public final String listId;
        public final String attributeName;
        public final String filterValue;

        OperatorServiceListType(String listId, String attributeName, String filterValue) {
            this.listId = listId;
            this.attributeName = attributeName;
            this.filterValue = filterValue;
        }
    }
}
