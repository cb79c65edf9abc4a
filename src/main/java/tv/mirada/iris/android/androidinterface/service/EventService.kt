/*
 * Serves EPG event grids for one channel, fetched for its whole channel group and one fixed hour
 * window at a time. A request finds the channel's group and aligns the date to a window from
 * hours. It then builds RequestParams with the highest known module version and answers from
 * gridCache, or fetches every grid of the group. Each grid is stored under channel, version,
 * window and language. Module versions enter concurrentMap through onModulesUpdated and
 * onVersionInfoChanged, so a new version changes the keys, and old grids serve only as a fallback
 * after a failed fetch.
 */
package tv.mirada.iris.android.androidinterface.service

import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import java.util.stream.Collectors
import com.google.common.collect.Lists
import org.apache.commons.lang3.time.DateUtils
import org.apache.commons.lang3.tuple.ImmutablePair
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.epg.EPGApiClient
import tv.mirada.iris.android.androidinterface.comms.epg.EPGError
import tv.mirada.iris.android.androidinterface.model.IrisConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventsGrid
import tv.mirada.iris.android.androidinterface.util.LruCache

open class EventService(

        dataSource: EPGApiClient,

        val gridCache: LruCache<String, Any>,

        executor: BackgroundTasksService,

        val timeZoneId: String,

        val intervalHours: Int,

        firstHour: Int,

        languageProvider: Iso3CodeLanguageProviderImpl,

        channelIdsProvider: ChannelIdsProvider,

        configuration: DynamicConfigurationService

): Service("EventService", 0), RetrofitService, VersionInfoDataSourceObserver, EPGRepository {

    var updater: DataSourceUpdater<*> = NullDataSourceUpdater<Any>()
    /**
     * Per-group, per-window locks for getEventsLocked, keyed by the joined channel ids plus both
     * dates. The map is guarded by synchronizing on itself.
     */
    val locks = HashMap<String, ReentrantLock>()

    /**
     * Latest known module per module key, such as tvSchedule_ plus a channel id. getModule reads
     * versions from here.
     */
    val concurrentMap = ConcurrentHashMap<String, Module>(400)
    /**
     * Failed fetch results keyed by RequestParams, which fetchAndCacheGrids returns once.
     */
    val resultCache = LruCache<RequestParams, Result<*, *>>(450)
    val dataSource: DataSource = dataSource
    val executor: Executor = executor
    val channelIdsProvider: ChannelIdsProvider = channelIdsProvider
    val configuration: IrisConfiguration<IrisDynamicConfigurationKey> = configuration
    val hours: Set<Int>

    /**
     * Window start hours run from firstHour up to 23 in steps of intervalHours: firstHour 2 and
     * intervalHours 6 give {2, 8, 14, 20}. intervalHours must be positive, or this loop never
     * ends.
     */
    init {
        val set = HashSet<Int>()
        var hour = firstHour
        while (hour < 24) {
            set.add(hour)
            hour += intervalHours
        }
        hours = Collections.unmodifiableSet(set)
    }

    val languageProvider: Iso3CodeLanguageProvider = languageProvider

    override fun setVersionInfoService(versionInfoService: VersionInfoService)
    {
        // The version info service becomes the updater, which is told which modules were handled
        // or are missing.
        updater = versionInfoService
    }
    override fun onModulesUpdated(modulesMap: Map<String, Module>) {

        Logger.info(tag, "EPG update received for ${modulesMap.size} keys")

        // Each module's new version is recorded, so later grid keys use it and older grids are
        // fetched again.
        executor.execute { modulesMap.forEach { (key, module) -> concurrentMap[key] = module } }
    }

    override fun getObservedModules(): MutableSet<String> {
        // A new mutable set holding the two observed module keys is built on every call.
        return object : HashSet<String>() {
            init {
                add("tvSchedule")
                add("tvScheduleByRegionId")
            }
        }
    }

    override fun clearCache() {
        // Only the EPG grids in the grid cache are removed; the result cache is left
        // alone.
        gridCache.removeIf { it is EPGEventsGrid }
        dataSource.clear()
        concurrentMap.clear()
    }

    override fun setEndpoint(endpoint: String) {
        dataSource.setEndpoint(endpoint)
    }

    override fun onVersionInfoChanged(
            moduleKey: String,
            version: String?
    ) {
        // Unlike onModulesUpdated, this writes at once, on the calling thread.
        concurrentMap[moduleKey] = Module(moduleKey, version)

    }

    /**
     * Lookup without locking. It returns the cached grid for the channel's group and window,
     * otherwise fetches the whole group, and after a failed fetch falls back to a grid cached
     * under any version. Failed results are not put in resultCache here.
     */
    fun getEvents(
            rcuKey: String, date: Calendar): Result<*, *> {
        val ids: List<String> = findChannelGroup(rcuKey)
        if (ids.isEmpty()) {
            return Result(EPGError.GENERIC_ERROR, null)
        }

        val range = hourAlignedRange(date)
        val params = buildRequestParams(ids, range.left, range.right)
        val key = buildCacheKey(rcuKey, params.start, params.end)

        (gridCache.lookup(key) as EPGEventsGrid?)?.let {
            return Result(null, it)
        }

        val result = dataSource.fetchEvents(params.channelIds, params.start, params.end, params.version)
        // Every grid in the answer is stored, not just the requested channel's, so later requests
        // for the group's other channels are served from cache.
        if (result.isSuccess && result.data != null) {
            (result.data as Map<*, *>).forEach { (key, grid) -> gridCache.store(buildCacheKey(key as String, params.start, params.end), grid!!) }
        }

        if (!result.isSuccess || result.data == null) {
            findCachedKey(rcuKey, params.start, params.end)?.let {
                (gridCache.lookup(it) as EPGEventsGrid?)?.let { grid ->
                    return Result(null, grid)
                }
            }
        }

        return extractGrid(rcuKey, result)
    }


    /**
     * The module key is tvSchedule_ plus the channel id. An unknown module, or one without a
     * version, yields a new Module with an empty version, and cache keys then carry that empty
     * version.
     */
    fun getModule(rcuKey: String): Module = "$MODULE_PREFIX_${rcuKey}".let {
        concurrentMap[it].takeUnless { module ->
            module == null || module.version == null
        } ?: Module(it, "")
    }

    /**
     * The time is cut to the hour, then stepped back one hour at a time until the hour in
     * timeZoneId is a start hour; the end is intervalHours later. With hours {2, 8, 14, 20}, 14:37
     * gives 14:00 to 20:00, and 01:10 gives 20:00 of the previous day to 02:00.
     */
    fun hourAlignedRange(
            date: Calendar
    ): ImmutablePair<Date, Date> {

        DateUtils.truncate(date, Calendar.HOUR_OF_DAY).let {
            it.timeZone = TimeZone.getTimeZone(timeZoneId)

            while (!hours.contains(it[Calendar.HOUR_OF_DAY])) {
                it.add(Calendar.HOUR_OF_DAY, -1)
            }

            val start = it.time
            it.add(Calendar.HOUR_OF_DAY, intervalHours)
            val end = it.time

            return ImmutablePair(start, end)
        }

    }

    fun buildRequestParams(
            ids: List<String>, start: Date, end: Date
    ): RequestParams {
        // Takes the highest numeric version across the group's modules. Empty or non-numeric
        // versions throw in toLong and are skipped by the catch. Versions 5, 12 and empty give 12;
        // if none is numeric, -1 remains and is sent as an empty string.
        var version: Long = -1
        for (rcuId in ids) {
            try {
                val module = getModule(rcuId)
                if (module.version!!.toLong() > version) {
                    version = module.version!!.toLong()
                }
            } catch (throwable: Throwable) {

            }

        }
        val versionString = if (version < 0) "" else version.toString()
        return RequestParams(ids, start, end, versionString)
    }

    /**
     * Fetches the EPG grids for all channels in the group; failed results are kept in resultCache.
     */
    fun fetchAndCacheGrids(params: RequestParams): Result<*, *> {
        // A stored failed result is returned once without a new request; it is removed then, so
        // the following call requests again.
        resultCache.lookup(params)?.let {
            synchronized(resultCache.map) {
                resultCache.map.remove(params)
            }
            return it
        }

        val channelIds = params.channelIds
        // The schedule request itself (OkHttp still answers it from its cache while fresh); the
        // only-if-cached variant never reaches the network, so nothing would ever fill the grids.
        val result = dataSource.fetchEvents(channelIds, params.start, params.end, params.version)

        if (result.isSuccess && result.data != null) {
            synchronized(resultCache.map) {
                resultCache.map.remove(params)
            }
            (result.data as Map<*, *>).forEach { (key, grid) -> gridCache.store(buildCacheKey(key as String, params.start, params.end), grid!!) }
            // Each channel's module is reported as handled, or as missing after a failure so that
            // the updater asks for it again.
            channelIds.forEach { updater.updateModule("$MODULE_PREFIX_$it", getModule(it)) }
        } else {
            resultCache.store(params, result)
            channelIds.forEach { updater.markMissing("$MODULE_PREFIX_$it") }
        }

        return result
    }

    /**
     * Locked variant: requests for the same channel group and range run one at a time,
     * so a waiting request can reuse the cached grid.
     */
    fun getEventsLocked(
            rcuKey: String,
            date: Calendar
    ): Result<*, *> {
        val ids: List<String> = findChannelGroup(rcuKey)
        if (ids.isEmpty()) {
            return Result(EPGError.GENERIC_ERROR, null)
        }

        val dateRange = hourAlignedRange(date)
        // The lock key joins the group's ids with commas and appends the toString form of both
        // dates. unlockChannelInGroup builds the same key.
        val lockKey = ids.stream().collect(Collectors.joining(",")) + dateRange.left + dateRange.right
        var lock: ReentrantLock
        // Repeats until this thread holds the very lock that is registered in locks for the key.
        do {
            synchronized(locks) {
                lock = locks.computeIfAbsent(lockKey) {
                    return@computeIfAbsent ReentrantLock()
                }
            }
            lock.lock()
            val owned = synchronized(locks) {
                // This puts the lock back in case another caller's unlock removed it while this
                // thread was waiting; if a different lock is registered by then, this one is
                // released and the registered one is taken instead.
                val existing = locks.putIfAbsent(lockKey, lock)
                existing == null || existing === lock
            }
            if (!owned) {
                lock.unlock()
            }
        } while (!owned)
        // From here the lock is held, and the finally removes and releases it on every return
        // path.
        try {
            val params = buildRequestParams(ids, dateRange.left, dateRange.right)
            val gridKey = buildCacheKey(rcuKey, params.start, params.end)
            var result: Result<*, *>?

            gridCache.lookup(gridKey)?.let { return Result(null, it as EPGEventsGrid) }
            // On a cache miss this fetches the whole group, or returns a failure stored by an
            // earlier call.
            result = fetchAndCacheGrids(params)

            if (result.isSuccess && result.data != null) {
                return extractGrid(rcuKey, result)
            }

            // After a failed fetch, a grid cached for the same window and language under any
            // version is used. Without one, the error is returned.
            val cachedKey = findCachedKey(rcuKey, params.start, params.end)
            if (cachedKey == null) {
                return extractGrid(rcuKey, result)
            }

            (gridCache.lookup(cachedKey) as EPGEventsGrid?)?.let {
                return Result(null, it)
            }

            return extractGrid(rcuKey, result)
        } finally {
            unlockChannelInGroup(ids, dateRange.left, dateRange.right)
        }
    }

    /**
     * Returns the first gridCache key for the rcuKey, range and language, whatever its version.
     */
    fun findCachedKey(rcuKey: String, start: Date, end: Date): String? {
        val prefix = rcuKey + KEY_SEPARATOR
        // Keys have the form channel_version_start_end_language, so this prefix and suffix leave
        // only the version free.
        val suffix = KEY_SEPARATOR + start.time + KEY_SEPARATOR + end.time + KEY_SEPARATOR + languageProvider.getIso3Code()
        // The keys are copied under the map's monitor, so the scan runs on a snapshot.
        val keys = synchronized(gridCache.map) {
            gridCache.map.keys.toList()
        }
        return keys.filterNotNull().firstOrNull {
            it.startsWith(prefix) && it.endsWith(suffix)
        }
    }

    /**
     * For example, channel ch1, version 7, a window of 1000 to 2000 ms and language eng give
     * ch1_7_1000_2000_eng.
     */
    fun buildCacheKey(
            rcuKey: String, start: Date, end: Date
    ) = "$rcuKey$KEY_SEPARATOR${getModule(rcuKey).version}${KEY_SEPARATOR}${start.time}${KEY_SEPARATOR}${end.time}${KEY_SEPARATOR}${languageProvider.getIso3Code()}"

    /**
     * Removes the lock for the key and unlocks it. With no entry it returns without unlocking.
     * ReentrantLock.unlock only succeeds on the thread holding the lock, which the finally in
     * getEventsLocked provides.
     */
    fun unlockChannelInGroup(epgRcuIds: List<String>, start: Date, end: Date) {
        val ids = epgRcuIds.stream().collect(Collectors.joining(","))
        val key = ids + start + end
        val lock: ReentrantLock
        synchronized(locks) {
            lock = locks.remove(key) ?: return
        }
        lock.unlock()
    }

    /**
     * Channel ids are split into consecutive groups of EPG_CHANNELS_GROUP_SIZE, and the group
     * containing the id is returned; 10 ids with size 4 give groups of 4, 4 and 2. An unknown id
     * gives an empty list, which callers turn into GENERIC_ERROR. Lists.partition rejects a size
     * below 1.
     */
    fun findChannelGroup(epgRcuId: String): List<String> {
        val channelIds = channelIdsProvider.getChannelIds()
        val groupSize = configuration.getInt(IrisDynamicConfigurationKey.EPG_CHANNELS_GROUP_SIZE)
        for (group in Lists.partition(channelIds, groupSize)) {
            if (group.contains(epgRcuId)) {
                return group
            }
        }
        return emptyList()
    }

    /**
     * Value equality over all four fields lets equal requests share a resultCache entry. The
     * version is part of it, so a new module version starts a fresh request.
     */
    class RequestParams(
            val channelIds: List<String>, val start: Date, val end: Date, val version: String
    ) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || javaClass != o.javaClass) return false
            val that =
                    o as RequestParams
            return Objects.equals(channelIds, that.channelIds) &&
                    Objects.equals(start, that.start) &&
                    Objects.equals(end, that.end) &&
                    Objects.equals(version, that.version)
        }

        override fun hashCode(): Int {
            return Objects.hash(channelIds, start, end, version)
        }
    }

    interface ChannelIdsProvider {
        fun getChannelIds(): List<String>
    }

    /**
     * Backend for the event requests; this class uses fetchEvents, clear and setEndpoint.
     */
    interface DataSource : RetrofitService {
        fun fetchEvents(
                rcuIds: List<String>, start: Date, end: Date, dataVersion: String
        ): Result<*, *>

        fun fetchEventsForRange(
                rcuIds: List<String>, start: Date, end: Date, dataVersion: String
        ): Result<*, *>

        fun clear()
    }

    companion object {

        /**
         * Picks the rcuKey grid from a successful map result. A success without that channel, or
         * any failure, becomes an error result carrying the result's EPGError or GENERIC_ERROR.
         */
        @JvmStatic
        fun extractGrid(
                rcuKey: String, result: Result<*, *>
        ): Result<*, *> {
            if (result.isSuccess) {
                val map: Map<String, EPGEventsGrid>? = result.data as Map<String, EPGEventsGrid>?
                map?.get(rcuKey)?.let {
                    return Result(null, it)
                }
            }
            return Result(
                    result.error as EPGError?
                            ?: EPGError.GENERIC_ERROR,
                    null

            )
        }

        private const val KEY_SEPARATOR = "_"

        private const val MODULE_PREFIX = "tvSchedule"
        /**
         * Prefix of every per-channel module key, tvSchedule_.
         */
        private const val MODULE_PREFIX_ = "${MODULE_PREFIX}${KEY_SEPARATOR}"

    }
}
