/*
 * Keeps the user's favourite and blocked channel lists in memory and in a disk cache, and keeps
 * them in step with a remote data source. When the polling updater reports the
 * PERSONAL_CHANNEL_LISTS module, `onModulesUpdated` launches `fetchLists` on IO. That call saves
 * each list through the serializer, stores a sorted copy in `listsByType` and then sends a change
 * notification. Saves from callers send an edited copy to the data source and store the server's
 * reply; a concurrent-modification error starts a background refetch. `attachPollingService` must
 * run before `loadFromCache`, `fetchLists` or `clearLists`, because they use the lateinit
 * `dataSourceUpdater`.
 */
package tv.mirada.iris.android.androidinterface.service

import java.util.Collections
import java.util.EnumMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.personallists.PersonalListsApiClient
import tv.mirada.iris.android.androidinterface.comms.personallists.PersonalListsError
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

class PersonalChannelListsService(
    dataSource: PersonalListsApiClient,
    serializer: ChannelListSerializerDispatcher,
    sortAlgorithm: SortAlgorithm
) : Service("PersonalChannelListsService", 0), UserSessionBasedService,
    RetrofitService, DataSourceObserver,
    PersonalChannelListsRepository {

    /**
     * The constructor arguments are kept only as the narrower interfaces this class calls, so the
     * serializer dispatcher is used purely as a `Serializer<ChannelList>`.
     */
    private val dataSource: DataSource = dataSource
    private val serializer: Serializer<ChannelList> = serializer
    private val sortAlgorithm: SortAlgorithm = sortAlgorithm

    /**
     * The SupervisorJob stops one failed refetch or notification from cancelling the scope, so
     * later `launch` calls on it still run.
     */
    val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineName("${this::class.java.simpleName}Coroutine")
    )

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Each list has its own lock, so a favourites write never waits on a blocked-list write.
     * Within one list, the disk save and the in-memory store happen together under that list's
     * lock.
     */
    private val favouritesLock = Any()
    private val blockedLock = Any()

    /**
     * Set by `attachPollingService`; reading it before then throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var dataSourceUpdater: DataSourceUpdater<*>
    private var profileInitialized = false

    /**
     * Holds at most two entries, one per `ListType`. `loadFromCache` compares this size with the
     * enum size to find a missing list.
     */
    private val listsByType: MutableMap<ListType, ChannelList> =
        Collections.synchronizedMap(EnumMap<ListType, ChannelList>(ListType::class.java))

    override fun setEndpoint(endpoint: String) {
        dataSource.setEndpoint(endpoint)
    }

    override fun attachPollingService(updater: UnifiedPollingService) {
        dataSourceUpdater = updater
    }

    /**
     * Dropping the session clears both lists and their cache, then marks the module missing so it
     * gets fetched again.
     */
    override fun onUserSessionRemoved() {
        logDebug("Session removed!!")
        dataSource.onUserSessionRemoved()
        clearLists()
    }

    override fun onUserLogin(user: User) {
        dataSource.onUserLogin(user)
    }

    /**
     * Example: the first call after start only sets `profileInitialized`. Every later call clears
     * both lists, even when the same profile is passed again.
     */
    override fun onProfileChanged(profile: Profile) {
        dataSource.onProfileChanged(profile)
        // Skip first bootstrap profile
        if (profileInitialized) {
            // always clear lists when profile changed
            Logger.info(tag, "clear favorites and UP version, profile changed: $profile")
            clearLists()
        } else {
            Logger.info(tag, "profile initialized: $profile")
            profileInitialized = true
        }
    }

    /**
     * Each cached list is sorted before it is stored. If only one of the two can be read (map size
     * 1 < 2), the module is marked missing so the updater fetches both lists again.
     */
    override fun loadFromCache() {

        serializer.load(
            favouritesListCacheKey
        )?.let {
            listsByType[ListType.FAVOURITES] = sortAlgorithm.sort(it)
            logDebug("New favorites list: ${listsByType[ListType.FAVOURITES]}")
        } ?: Logger.warn(tag, "Favourite channel list could not be read from cache")

        serializer.load(favouritesBlockedCacheKey)?.let {
            listsByType[ListType.BLOCKED] = sortAlgorithm.sort(it)
            logDebug("New blocked list: ${listsByType[ListType.BLOCKED]}")
        } ?: Logger.warn(tag, "Blocked channel list could not be read from cache")

        if (listsByType.size < ListType.values().size) {
            logDebug("Missing info on disk cache, clear version for key $PERSONAL_CHANNEL_LISTS_INFO_KEY")
            dataSourceUpdater.markMissing(PERSONAL_CHANNEL_LISTS_INFO_KEY)
        }
    }

    /**
     * Both lists are saved even when the first save fails. The module is passed to `updateModule`,
     * and a notification is sent, only when both saves succeed. On a successful response, `data`
     * is assumed to be non-null.
     */
    suspend fun fetchLists(module: Module?) = withContext(dispatcher) {
        val response = dataSource.fetchAllLists(null)
        if (response.isSuccess) {
            val result = response.data!!
            val favouritesResult = setFavouritesList(result[ListType.FAVOURITES])
            val blockedResult = setBlockedList(result[ListType.BLOCKED])
            if (!favouritesResult || !blockedResult) {
                Logger.warn(tag, "Error saving personal lists: favourites success -> $favouritesResult; blocked success -> $blockedResult")
            } else {
                Logger.info(tag, "Personal lists processed correctly")
                module?.run {
                    dataSourceUpdater.updateModule(
                        PERSONAL_CHANNEL_LISTS_INFO_KEY,
                        this
                    )
                }
                notifyChanges()
            }
        } else {
            Logger.warn(tag, "Error fetching personal channel lists: $response")
        }
    }

    /**
     * Fetches all lists but returns only the blocked one, without touching memory or the cache. A
     * success with no blocked entry gives a Result with neither an error nor data.
     */
    suspend fun loadBlockedList(baseUrl: String?): Result<PersonalListsError, ChannelList> =
        withContext(dispatcher) {
            val result = dataSource.fetchAllLists(baseUrl)
            if (result.isSuccess) {
                Result(null, result.data?.get(ListType.BLOCKED))
            } else {
                Result(result.error, null)
            }
        }

    /**
     * Same as `loadBlockedList`, but returns the favourites entry.
     */
    suspend fun loadFavouritesList(baseUrl: String?): Result<PersonalListsError, ChannelList> =
        withContext(dispatcher) {
            val result = dataSource.fetchAllLists(baseUrl)
            if (result.isSuccess) {
                Result(null, result.data?.get(ListType.FAVOURITES))
            } else {
                Result(result.error, null)
            }
        }

    /**
     * Passes the list straight to the data source. Unlike `saveFavouriteChannels`, it stores
     * nothing locally and sends no notification.
     */
    override fun updateFavouriteList(
        baseUrl: String?,
        list: ChannelList
    ): Result<PersonalListsError, ChannelList> =
        dataSource.updateFavourites(baseUrl, list)

    /**
     * Sends the list to the data source's blocked-list update and returns its reply as-is, with no
     * local store or notification.
     */
    override fun replaceChannels(
        baseUrl: String?,
        list: ChannelList
    ): Result<PersonalListsError, ChannelList> =
        dataSource.updateBlocked(baseUrl, list)

    /**
     * The copy is saved first, and only a successful save puts its sorted form in memory, so
     * memory never holds a favourites list the cache lacks. On failure it returns false and the
     * previous list stays.
     */
    private fun setFavouritesList(list: ChannelList?): Boolean {
        synchronized(favouritesLock) {
            val newList = ChannelList(list)
            if (serializer.save(newList, favouritesListCacheKey)) {
                listsByType[ListType.FAVOURITES] = sortAlgorithm.sort(newList)
                logDebug("New favorites list: ${listsByType[ListType.FAVOURITES]}")
            } else {
                return false
            }
        }
        return true
    }

    /**
     * Same save-then-store rule as `setFavouritesList`, using the blocked lock and cache key.
     */
    private fun setBlockedList(list: ChannelList?): Boolean {
        synchronized(blockedLock) {
            val newList = ChannelList(list)
            if (serializer.save(newList, favouritesBlockedCacheKey)) {
                listsByType[ListType.BLOCKED] = sortAlgorithm.sort(newList)
                logDebug("New blocked list: ${listsByType[ListType.BLOCKED]}")
            } else {
                return false
            }
        }
        return true
    }

    /**
     * The notification is sent asynchronously on the scope, so callers return before observers are
     * told; 100 is the code passed with it.
     */
    fun notifyChanges() {
        scope.launch(dispatcher) {
            this@PersonalChannelListsService.sendNotification(
                ServiceNotification(this@PersonalChannelListsService, 100)
            )
        }
    }

    /**
     * Each list is replaced and its cache entry deleted under that list's lock. Marking the module
     * missing afterwards lets the updater fetch it again.
     */
    override fun clearLists() {
        Logger.info(tag, "Clear personal lists  data")

        synchronized(favouritesLock) {
            listsByType[ListType.FAVOURITES] = ChannelList(null as ChannelList?)
            logDebug("New favorites list: ${listsByType[ListType.FAVOURITES]}")
            serializer.delete(favouritesListCacheKey)
        }
        synchronized(blockedLock) {
            listsByType[ListType.BLOCKED] = ChannelList(null as ChannelList?)
            logDebug("New blocked list: ${listsByType[ListType.BLOCKED]}")
            serializer.delete(favouritesBlockedCacheKey)
        }
        dataSourceUpdater.markMissing(PERSONAL_CHANNEL_LISTS_INFO_KEY)
    }

    /**
     * Returns a copy, so edits made by `setBlockedChannels` stay off the stored list until the
     * server confirms them.
     */
    override fun getBlockedChannels(): ChannelList =
        ChannelList(listsByType[ListType.BLOCKED])

    /**
     * A copy of the favourites list, so callers can change it without touching the stored list.
     */
    fun getFavouriteChannels(): ChannelList =
        ChannelList(listsByType[ListType.FAVOURITES])

    /**
     * If the current list has no id, it fails with `MISSING_LIST_ID` and never calls the server. A
     * server success whose disk save fails becomes `DISK_ERROR`. A concurrent modification starts
     * a refetch but still returns the error.
     */
    override fun setBlockedChannels(channelIds: List<String>): Result<PersonalListsError, ChannelList> {
        val newBlocked = getBlockedChannels()
        newBlocked.setChannelIds(channelIds)
        var result: Result<PersonalListsError, ChannelList>
        if (newBlocked.id.isNullOrEmpty()) {
            result = Result(PersonalListsError.MISSING_LIST_ID, null)
        } else {
            result = dataSource.updateBlocked(null, newBlocked)
            if (result.isSuccess) {
                if (!setBlockedList(result.data!!)) {
                    result = Result(PersonalListsError.DISK_ERROR, null)
                }
            } else if (result.error == PersonalListsError.CONCURRENT_MODIFICATION) {
                // Another client changed the lists, refetch them from the server
                scope.launch { fetchLists(null) }
            }
        }
        // Checked on the final result, so a success turned into `DISK_ERROR` sends no
        // notification.
        if (result.isSuccess) {
            notifyChanges()
        }
        Logger.warn(tag, "Save blocked channel list result: $result")
        return result
    }

    /**
     * Checks the list id before applying the new ids; a missing id returns early with
     * `MISSING_LIST_ID`. After that it follows the same server-then-disk steps as
     * `setBlockedChannels`.
     */
    override fun saveFavouriteChannels(channelIds: List<String>): Result<PersonalListsError, ChannelList> {
        val favourites = listsByType[ListType.FAVOURITES]
        val newFavourites = ChannelList(favourites)
        if (newFavourites.id.isNullOrEmpty()) {
            return Result(PersonalListsError.MISSING_LIST_ID, null)
        }
        newFavourites.setChannelIds(channelIds)
        var result = dataSource.updateFavourites(null, newFavourites)
        if (result.isSuccess) {
            if (!setFavouritesList(result.data!!)) {
                result = Result(PersonalListsError.DISK_ERROR, null)
            } else {
                notifyChanges()
            }
        } else if (result.error == PersonalListsError.CONCURRENT_MODIFICATION) {
            // Another client changed the lists, refetch them from the server
            scope.launch { fetchLists(null) }
        }
        Logger.warn(tag, "Save favourite channels result: $result")
        return result
    }

    /**
     * Only the PERSONAL_CHANNEL_LISTS entry is acted on. The module is passed to `fetchLists` so
     * it can be recorded once both lists are saved.
     */
    override fun onModulesUpdated(updatedModules: Map<String, Module>) {
        updatedModules[PERSONAL_CHANNEL_LISTS_INFO_KEY]?.apply {
            logDebug("Notification received: $name, fetching lists...")
            scope.launch {
                fetchLists(this@apply)
            }
        }
    }

    /**
     * This one key is what makes the updater call `onModulesUpdated` for this service.
     */
    override fun getObservedKeys(): Set<String> = setOf(PERSONAL_CHANNEL_LISTS_INFO_KEY)

    companion object {
        // The module key shared by `markMissing`, `updateModule`, `onModulesUpdated` and
        // `getObservedKeys`; the two keys below name the disk cache entries.
        private const val PERSONAL_CHANNEL_LISTS_INFO_KEY = "PERSONAL_CHANNEL_LISTS"
        private const val favouritesListCacheKey = "ChannelService.channel-favourites"
        private const val favouritesBlockedCacheKey = "ChannelService.channel-blocked"
    }

    enum class ListType {
        FAVOURITES,
        BLOCKED
    }

    /**
     * Applied to every list before it enters `listsByType`, both from the cache and after saves.
     */
    interface SortAlgorithm {
        fun sort(list: ChannelList): ChannelList
    }

    /**
     * `fetchAllLists` returns both lists keyed by `ListType`. The update calls return the list as
     * the server stored it, and that reply is what gets cached.
     */
    interface DataSource : RetrofitService,
        UserSessionBasedService {

        fun fetchAllLists(baseEndpoint: String?): Result<PersonalListsError, MutableMap<ListType, ChannelList>>

        fun updateFavourites(
            baseEndpoint: String?,
            list: ChannelList
        ): Result<PersonalListsError, ChannelList>

        fun updateBlocked(
            baseEndpoint: String?,
            list: ChannelList
        ): Result<PersonalListsError, ChannelList>
    }
}
