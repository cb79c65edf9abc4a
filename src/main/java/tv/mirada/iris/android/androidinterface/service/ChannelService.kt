/*
 * Keeps the channel data received from a channel data source: a deduplicated, number-sorted full
 * list, a variant without blocked channels for MINOR profiles, and an operator of channel lists
 * whose lists are reordered to follow the global list. Data arrives through the listener callbacks
 * or loadFromCache, is stored under lock, and each update dispatches a numbered
 * ServiceNotification. Fetches are scheduled only after both loadFromCache and onUserLogin have
 * run, and only for whatever is still missing. Readers get new GlobalChannelList or
 * ChannelListsOperator objects built under lock, and the current profile decides which global list
 * they see.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.model.ChannelListsOperator
import tv.mirada.iris.android.androidinterface.model.GlobalChannelList
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import java.util.Collections

class ChannelService(
    private val ottFilter: OttFilter,
    private val channelDataSource: ChannelDataSource,
    private val backgroundTasksService: BackgroundTasksService,
    private val filterHidden: Boolean
) : Service("ChannelService", 0), ChannelDataSource.Listener, UserSessionBasedService, RetrofitService {

    private val lock = Any()
    // 1. Full channel list
    var fullChannelList: GlobalChannelList? = null
        private set
    // 2. Filtered channel list
    // A list without the blocked channels, used for MINOR profiles.
    // Warning: This is not the same as filtering the channel lists
    var filteredChannelList: GlobalChannelList? = null
        private set

    /**
     * Keeps the generated setter from clashing on the JVM with
     * setChannelListsOperator(ChannelListsOperator); a plain assignment skips updateChannelLists
     * and the notification.
     */
    @set:JvmName("assignChannelListsOperator")
    var channelListsOperator: ChannelListsOperator? = null

    /**
     * Set only by loadFromCache and userLoaded only by onUserLogin; reset() clears neither, so
     * scheduling after a reset depends on these two calls never running again.
     */
    private var started = false
    private var userLoaded = false
    /**
     * Written by onProfileChanged without lock and read by currentGlobalChannelList to pick the
     * filtered or full list.
     */
    private var profile: Profile? = null

    init {
        channelDataSource.addListener(this)
    }

    /**
     * Only an SdpChannelDataSource observes version info; any other data source gives null.
     */
    override fun getVersionInfoObserver(): VersionInfoDataSourceObserver? {
        val ds = channelDataSource
        return if (ds is SdpChannelDataSource) {
            ds
        } else {
            null
        }
    }

    override fun loadFromCache() {
        if (channelDataSource is SdpDependantChannelDataSource) {
            (channelDataSource as SdpDependantChannelDataSource).loadFromCache()
        }

        // The global list is applied before the operator so that the merge in
        // setChannelListsOperator orders the lists against it.
        channelDataSource.globalChannelList?.let { setGlobalChannelList(it) }

        channelDataSource.channelListsOperator?.let { setChannelListsOperator(it) }

        if (channelDataSource.channelList != null) {
            dispatchNotification(ServiceNotification(this, 930))
        }

        // Uses the same monitor as onUserLogin, so whichever of the two calls comes second
        // triggers scheduleRefreshIfReady.
        synchronized(this) {
            if (!started) {
                started = true
                scheduleRefreshIfReady()
            }
        }
    }

    override fun onGlobalChannelList(globalChannelList: GlobalChannelList) {
        setGlobalChannelList(globalChannelList)
    }

    override fun onUserSessionRemoved() {

    }

    @Synchronized
    override fun onUserLogin(user: User) {
        if (!userLoaded) {
            userLoaded = true
            scheduleRefreshIfReady()
        }
    }

    /**
     * Clears the lists and operator but not profile or the started and userLoaded flags.
     */
    override fun reset() {
        synchronized(lock) {
            setFullChannelList(null)
            channelListsOperator = null
        }

        val dataSource = channelDataSource
        if (dataSource is SdpDependantChannelDataSource) {
            dataSource.clearCache()
        }
    }

    /**
     * With no SdpDependantChannelDataSource, or no channel id list loaded yet, every id is
     * allowed.
     */
    fun isChannelIdAllowed(channelId: String): Boolean {
        val channels = (channelDataSource as? SdpDependantChannelDataSource)?.channelList
        return channels == null || channels.contains(channelId)
    }

    /**
     * Only lists typed OPERATOR_FILTER are returned, each as a new ChannelList; with no operator
     * set the result is empty.
     */
    val operatorChannelLists: ArrayList<ChannelList>
        get() {
            val channelList: MutableList<ChannelList> = ArrayList()
            val operator = synchronized(lock) {
                if (channelListsOperator != null) {
                    ChannelListsOperator(channelListsOperator!!)
                } else ChannelListsOperator(emptyMap())
            }
            val lists = operator.getLists(true)
            for ((_, value) in lists) {
                val list = value
                if ("OPERATOR_FILTER" == list.type) {
                    channelList.add(ChannelList(list))
                }
            }
            return ArrayList(channelList)
        }

    /**
     * The result follows the global list's order, not the order of channelIds, and skips ids not
     * in it. The early stop compares counts, so duplicate ids prevent it: ids [a, a] find one
     * channel and scan the whole list.
     */
    fun getChannelsById(channelIds: List<String>?): List<Channel> {
        if (channelIds.isNullOrEmpty()) {
            return emptyList()
        }

        val channels: MutableList<Channel> = ArrayList(channelIds.size)
        val globalChannelList = currentGlobalChannelList
        for (channel in globalChannelList.channels) {
            if (channel.id !in channelIds) {
                continue
            }
            channels.add(channel)
            if (channels.size == channelIds.size) {
                break
            }
        }

        return channels
    }

    /**
     * MINOR profiles see the list without blocked channels; every other profile, or none, sees the
     * full list.
     */
    val currentGlobalChannelList: GlobalChannelList
        get() = synchronized(lock) {
            if (profile?.type == Profile.Type.MINOR) {
                GlobalChannelList(filteredChannelList)
            } else {
                GlobalChannelList(fullChannelList)
            }
        }

    /**
     * @return The first list that matches the current ottFilter.
     * Returns a list with all the channels the profile allows if no list could be found.
     */
    fun findChannelList(allowEmptyName: Boolean): ChannelList {
        // The operator is rebuilt under lock so the loop below runs without holding it.
        val operator = synchronized(lock) {
            if (channelListsOperator != null) {
                ChannelListsOperator(channelListsOperator!!)
            } else ChannelListsOperator(emptyMap())
        }
        val lists = operator.getLists(allowEmptyName)
        for ((_, value) in lists) {
            val list = value
            if (ottFilter.accepts(list)) {
                // The first list the filter accepts, in the map's iteration order, is returned as
                // stored, not as a new object.
                return list
            }
        }

        return currentGlobalChannelList.toChannelList()
    }

    /**
     * Update full channel list and updates all the channel lists with the new channel list.
     */
    fun setGlobalChannelList(globalChannelList: GlobalChannelList) {
        // With filterHidden, blocked channels are dropped here, so the full and filtered lists end
        // up with the same channels.
        val newList = GlobalChannelList(globalChannelList)
        if (filterHidden) {
            newList.setChannels(newList.channels.filter { it.isBlocked != true })
        }
        // The HashSet drops duplicates by Channel equality, then the list is sorted with the
        // channel number comparator.
        val channels: MutableList<Channel> =
            ArrayList(HashSet(newList.channels))
        Collections.sort(channels, GlobalChannelList.channelNumberComparator)
        newList.setChannels(channels)

        synchronized(lock) {
            setFullChannelList(newList)
        }
        // Runs after the new list is stored so the merge reads it through
        // currentGlobalChannelList.
        updateChannelLists()

        dispatchNotification(ServiceNotification(this, 110))
    }

    fun setChannelListsOperator(operator: ChannelListsOperator) {
        synchronized(lock) {
            channelListsOperator = ChannelListsOperator(operator)
        }
        updateChannelLists()
        dispatchNotification(ServiceNotification(this, 120))
    }

    /**
     * The ids themselves are not stored; only notification 930 is sent.
     */
    override fun onChannelList(channelIdsList: List<*>) {
        dispatchNotification(ServiceNotification(this, 930))
    }

    /**
     * The operator's lists are not remerged here, so they keep the previous profile's ordering
     * until the next update.
     */
    override fun onProfileChanged(profile: Profile) {
        this.profile = profile
    }

    override fun onChannelListsOperator(channelListsOperator: ChannelListsOperator) {
        this.setChannelListsOperator(channelListsOperator)
    }

    override fun setEndpoint(endpoint: String) {
        val ds = channelDataSource
        if (ds is SdpDependantChannelDataSource) {
            ds.setEndpoint(endpoint)
        }
    }

    /**
     * Each missing piece, global list or operator, gets its own task after a random delay; the
     * task checks again under lock because data may arrive during the wait.
     */
    private fun scheduleRefreshIfReady() {
        if (started && userLoaded) {
            var shouldRefresh = false
            synchronized(lock) {
                if (fullChannelList == null) {
                    shouldRefresh = true
                }
            }
            if (shouldRefresh) {
                backgroundTasksService.scheduleRunnable(
                    Runnable {
                        if (synchronized(lock) { fullChannelList == null }) channelDataSource.fetchGlobalList()
                    }, RandomUtil.randomUpTo(5)
                )
            }
            // Reset so the operator check does not inherit the global list result.
            shouldRefresh = false
            synchronized(lock) {
                if (channelListsOperator == null) {
                    shouldRefresh = true
                }
            }
            if (shouldRefresh) {
                backgroundTasksService.scheduleRunnable(
                    Runnable {
                        if (synchronized(lock) { channelListsOperator == null }) channelDataSource.fetchChannels()
                    }, RandomUtil.randomUpTo(5)
                )
            }
        }
    }

    /**
     * Set the full version of the channel list.
     *
     * Sets full, replacing the previous full list version and filters full to compute filteredList
     * from `full`.
     *
     * A channel list with blocked Channels can be passed, and only those channels with isBlocked == false or isBlocked == null will be in the filteredList
     *
     * @param globalChannelList the channel list with all channels on it.
     */
    private fun setFullChannelList(globalChannelList: GlobalChannelList?) {
        // Callers hold lock. The filtered list keeps channels whose isBlocked is false or null; a
        // null argument clears both lists.
        fullChannelList = globalChannelList
        var filtered: GlobalChannelList? = null
        if (globalChannelList != null) {
            filtered = GlobalChannelList(globalChannelList)
            filtered.setChannels(filtered.channels.filter { it.isBlocked != true })
        }
        filteredChannelList = filtered
    }

    /**
     * Replaces each list in the map returned by getLists(true) with a merged new ChannelList under
     * the same id; the values are copied first so the map is not written while its values are
     * iterated.
     */
    fun updateChannelLists() {
        val globalChannelList = currentGlobalChannelList
        synchronized(lock) {
            channelListsOperator?.let {
                val lists = it.getLists(true)
                val values = ArrayList(lists.values)
                for (channelList in values) {
                    val newChannelList = ChannelList(channelList)
                    mergeChannelLists(newChannelList, globalChannelList)
                    lists[newChannelList.id] = newChannelList
                }
            }
        }
    }

    interface OttFilter {
        fun accepts(list: ChannelList?): Boolean
    }

    companion object {
        /**
         * Ids found in allChannels come first in global order, unknown ids follow in their own
         * order: global [1, 2, 3] with list [3, 9, 1] gives [1, 3, 9]. A null list, or an empty
         * side, leaves it unchanged.
         */
        fun mergeChannelLists(channelList: ChannelList?, allChannels: GlobalChannelList) {
            if (channelList != null
                && channelList.channelIDs.isNotEmpty()
                && allChannels.channels.isNotEmpty()
            ) {
                val allChannelsIds = allChannels.channels.map { it.id }
                val visibleChannels = allChannelsIds.filter { channelList.channelIDs.contains(it) }
                val otherChannels = channelList.channelIDs.filter { !allChannelsIds.contains(it) }
                val mutableList = visibleChannels.toMutableList()
                mutableList.addAll(otherChannels)
                channelList.setChannelIds(mutableList.toList())
            }
        }
    }
}
