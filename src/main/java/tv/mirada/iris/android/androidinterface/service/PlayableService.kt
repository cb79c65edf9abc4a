/*
 * Keeps streaming playables and DRM licenses in two size-bounded LRU caches that are mirrored to
 * files, and fills them from the stream-locator data source. Module updates load the
 * service-locator playables, and provisioning values drive a background license fetch that retries
 * with backoff. Callers get a StreamingPlayable in one of two ways. Network requests go through
 * processPlayableResult, which may cache the outcome, and createStreamingPlayableFrom reads the
 * caches alone, joining a cached playable with its cached license. Playable work is serialized on
 * playablesLock and license work on licensesLock, mostly by running it on the executor, and the
 * capabilityAllowed flag gates loading and cache lookup.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.streamlocators.StreamLocatorError
import tv.mirada.iris.android.androidinterface.comms.streamlocators.StreamLocatorsApiClient
import tv.mirada.iris.android.androidinterface.model.AdvertisementInfo
import tv.mirada.iris.android.androidinterface.model.DrmInfo
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayableVideo
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Playable.DRM
import tv.mirada.iris.android.androidinterface.model.PlayableAndLicenseData
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable
import tv.mirada.iris.android.androidinterface.model.SupportedStreamCombination
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.WrongStreamingPlayable
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.serialization.CacheableLicensesSerializer
import tv.mirada.iris.android.androidinterface.service.serialization.CacheablePlayablesSerializer
import tv.mirada.iris.android.androidinterface.util.BackoffPolicyDelayCalculator
import tv.mirada.iris.android.androidinterface.util.BackoffPolicyDelayCalculatorImpl
import tv.mirada.iris.android.androidinterface.util.LruCache
import tv.mirada.iris.domain.DrmInfoHelper
import tv.mirada.iris.domain.DrmInfoHelperImpl

/**
 * Execute tasks for playables and licenses.
 */
class PlayableService(
    dataSource: StreamLocatorsApiClient,
    drmInfoHelper: DrmInfoHelperImpl,
    segmentationProvider: SegmentationProvider,
    playablesSerializer: CacheablePlayablesSerializer,
    licensesSerializer: CacheableLicensesSerializer,
    backoffDelayCalculator: BackoffPolicyDelayCalculatorImpl,
    executor: BackgroundTasksService,
    private val capabilityAllowed: Boolean
) : Service("PlayableService", 0),
    PlayableRepository,
    VersionInfoDataSourceObserver,
    UserSessionBasedService,
    RetrofitService,
    ProvisioningDataReceiver {

    /**
     * Written only on the executor under licensesLock, by both onDeviceIdReceived and
     * onProvisioningUrlReceived. It is read by licensesTask and loadAll.
     */
    private var provisioningData: String? = null
    /**
     * Guards the one-time restore of saved licenses in initializeProvisioningData.
     */
    private var initialized = false
    private var active = false
    private var ready = false
    /**
     * The constructor arguments are kept under the interface types this service calls through.
     * Each `as` cast throws ClassCastException at construction if the argument does not implement
     * that type.
     */
    private val dataSource = dataSource as PlayableDataSource
    private val drmInfoHelper = drmInfoHelper as DrmInfoHelper
    private val segmentationProvider = segmentationProvider as SegmentationProvider
    private val playablesSerializer = playablesSerializer as Serializer<Map<String, StreamingPlayable>>
    private val licensesSerializer = licensesSerializer as Serializer<Map<String, DrmInfo>>
    private val backoffDelayCalculator = backoffDelayCalculator as BackoffPolicyDelayCalculator
    private val executor = executor as MiradaExecutor
    /**
     * Starts as a NullDataSourceUpdater and is replaced only by a non-null argument to
     * setVersionInfoService. processPlayableResult reads its isActive to decide caching, and
     * loadPlayables reports success or failure to it.
     */
    private var dataSourceUpdater: DataSourceUpdater<*> = NullDataSourceUpdater<Any>()
    private val playablesLock = Any()
    private val licensesLock = Any()
    /**
     * Lookups use the playable's urlPlaybackSession; loadPlayables fills it with the locator keys
     * of the module's map; at most 1000 entries.
     */
    private val playableCache = LruCache<String, StreamingPlayable>(MAX_PLAYABLE_CACHE_SIZE)
    /**
     * Keyed by drmProvider, which is how createStreamingPlayableFrom finds the license for a
     * cached playable.
     */
    private val licenseCache = LruCache<String, DrmInfo>(MAX_LICENSE_CACHE_SIZE)
    /**
     * The same instance reschedules itself on failure, so every retry shares the service's single
     * backoff calculator until a success resets it.
     */
    private val licensesTask: BackgroundTask = object : BackgroundTask() {
        val logTag = "PlayableService"

        override fun run() {
            synchronized(licensesLock) {
                log("Running licensesTask, provisioningData=$provisioningData")
                // The field can change between runs, so it is read once under the lock; null ends
                // the run with no retry scheduled.
                val provisioningData = provisioningData ?: return
                fetchLicenses(provisioningData)
            }
        }

        private fun fetchLicenses(provisioningData: String) {
            log("Requesting licenses...")
            val result = dataSource.getPlayableLicenses(provisioningData)
            val licenses = result.data
            if (licenses == null) {
                // nextDelay is in milliseconds; a delay below MINIMUM_RETRY_TIME schedules
                // nothing, so fetching resumes only on the next requestLicenses call.
                val retryRemainingTime = backoffDelayCalculator.nextDelay()
                if (retryRemainingTime >= MINIMUM_RETRY_TIME) {
                    val retryCount = backoffDelayCalculator.retryCount
                    Logger.log(logTag, "Schedule licenses retry, retryCount=$retryCount")
                    // the executor expects the delay in seconds
                    val delaySeconds = (retryRemainingTime / 1000).toInt()
                    // Integer division truncates, e.g. 2500 ms becomes a 2 second delay.
                    executor.scheduleTask(delaySeconds, this)
                }
                return
            }
            // The backoff is reset only on success, so consecutive failures keep advancing it.
            backoffDelayCalculator.reset()
            licenseCache.putAll(licenses)
            // The file receives only this fetch's map, while the memory cache merges it with
            // entries already present.
            licensesSerializer.save(licenses, CACHEABLE_LICENSES_PATH)
            Logger.log(logTag, "Licenses updated")
        }
    }

    override fun onModulesUpdated(updatedModules: Map<String?, Module?>) {
        // Only the service-locator entry matters; other modules in the map are ignored, and the
        // load is queued on the executor under playablesLock.
        val serviceLocatorsModule = updatedModules[SERVICE_LOCATORS_MODULE]
        if (serviceLocatorsModule != null) {
            if (capabilityAllowed) {
                log("Loading playables for module: $serviceLocatorsModule")
                executeLocked(
                    { loadPlayables(serviceLocatorsModule) }, playablesLock
                )
            } else {
                log("Loading playables is not allowed by capability")
            }
        }
    }

    override fun clearData() {
        // Unlike clearCache, both wipes are queued on the executor and this returns at once; each
        // takes its own lock, so it cannot interleave with a load on the same cache.
        executeLocked({
            playablesSerializer.delete(CACHEABLE_PLAYABLES_PATH)
            playableCache.clear()
        }, playablesLock)
        executeLocked({
            licenseCache.clear()
            licensesSerializer.delete(CACHEABLE_LICENSES_PATH)
        }, licensesLock)
    }

    override fun onDeviceIdReceived(deviceId: String?) {
        // The device id becomes provisioningData; the first call also restores licenses saved to
        // file earlier.
        Logger.log(tag, "initializeProvisioningData, provisioningData=$deviceId")
        executeLocked({ initializeProvisioningData(deviceId) }, licensesLock)
    }

    override fun onProvisioningUrlReceived(provisioningUrl: String?) {
        // Queued behind any license work already holding licensesLock; an unchanged value does
        // nothing.
        Logger.log(tag, "provisioningDataChanged, provisioningData=$provisioningUrl")
        executeLocked(
            { updateProvisioningData(provisioningUrl) },
            licensesLock
        )
    }

    override fun onVersionInfoChanged(id: String?, versionInfo: String?) {
        // not used on this implementation.
    }

    private fun executeLocked(newTask: Runnable, lock: Any) {
        // Running on the executor keeps the caller free, and the lock keeps tasks on the same
        // cache from overlapping if the executor runs them in parallel.
        executor.execute {
            synchronized(lock) { newTask.run() }
        }
    }

    override fun getVersionInfoObserver(): VersionInfoDataSourceObserver = this

    override fun getObservedModules(): Set<String> {
        return setOf(SERVICE_LOCATORS_MODULE)
    }

    override fun onUserLogin(user: User) {
        dataSource.onUserLogin(user)
    }

    override fun onUserSessionRemoved() {
        dataSource.onUserSessionRemoved()
    }

    override fun clearCache() {
        // Runs on the caller's thread and blocks while playable or license work holds either lock.
        log("Removing cached data...")
        synchronized(playablesLock) {
            playablesSerializer.delete(CACHEABLE_PLAYABLES_PATH)
            playableCache.clear()
        }
        clearLicenseCache()
    }

    private fun clearLicenseCache() {
        synchronized(licensesLock) {
            licenseCache.clear()
            licensesSerializer.delete(CACHEABLE_LICENSES_PATH)
        }
    }

    override fun onProfileChanged(profile: Profile) {
        dataSource.onProfileChanged(profile)
    }

    override fun setEndpoint(baseUrl: String) {
        dataSource.setEndpoint(baseUrl)
    }

    override suspend fun loadPlayable(uri: String): kotlin.Result<String> {
        // Delegates straight to the data source; no cache is read or written.
        return dataSource.getLicenseAuthorization(uri)
    }

    override fun createStreamingPlayable(
        playable: MultiRightsPlayable,
        drmProvisioning: String?,
        supportedStreamCombination: SupportedStreamCombination,
        qualitySet: String?,
    ): StreamingPlayable? {
        // The license URL comes from drmInfoHelper for the chosen DRM, and the raw result is
        // handed to processPlayableResult, which may cache it.
        log("Request playable: $playable")
        val drm = supportedStreamCombination.drm
        val r = dataSource.getMultiRightsPlayableUrlAndLicense(
            drm.toString(),
            drmInfoHelper.getLicenseUrl(drm),
            supportedStreamCombination.packaging.toString(),
            drmProvisioning,
            playable.urlPlaybackSession,
            qualitySet
        )
        return processPlayableResult(playable, supportedStreamCombination, r)
    }

    override fun createStreamingPlayableFrom(playable: Playable): StreamingPlayable? {
        // Served from the caches only. It returns null when capability is off, when the session
        // URL is not cached, or when the playable names a drmProvider with no license in
        // licenseCache. The cached object itself is updated and returned, so all callers share it.
        if (!capabilityAllowed) return null
        val cachedPlayable = playableCache.lookup(playable.urlPlaybackSession)
        return if (cachedPlayable != null) {
            // The ad ppid is replaced by the segmentation adsKey when one exists; otherwise the
            // previous ppid is kept.
            cachedPlayable.advertisementInfo?.let { adsDetails ->
                cachedPlayable.advertisementInfo = AdvertisementInfo(
                    adsDetails.assetKey,
                    segmentationProvider.adsKey ?: adsDetails.ppid,
                    adsDetails.apiKey
                )
            }
            // A null or empty drmProvider sets drm to CLEAR and skips the license lookup.
            val newPlayable = if (cachedPlayable.drmProvider.isNullOrEmpty()) {
                cachedPlayable.drm = DRM.CLEAR
                cachedPlayable
            } else {
                // Example: drmProvider "p1" with a license cached under "p1" copies that license's
                // drm and info onto the playable; with none cached, the whole branch yields null.
                cachedPlayable.drmProvider?.let { licenseCache.lookup(it) }?.let {
                    cachedPlayable.drm = it.drm
                    cachedPlayable.drmInfo = it
                    cachedPlayable
                }
            }
            Logger.log(tag, "Cached playable for '${playable.urlPlaybackSession}' -> $newPlayable")
            newPlayable
        } else null
    }

    private fun processPlayableResult(
        playable: MultiRightsPlayable,
        supportedStreamCombination: SupportedStreamCombination,
        r: Result<Any?, PlayableAndLicenseData>,
    ): StreamingPlayable? {
        // Any failed result becomes a WrongStreamingPlayable carrying the HTTP status and extended
        // error, so a failure still returns non-null.
        if (!r.isSuccess) return WrongStreamingPlayable(
            r.httpStatus,
            r.extendedError
        )
        val playableAndLicenseData = r.data!!
        // Only the first video is used; one without a videoLicense gives a null result, which is
        // neither cached nor treated as an error.
        val playableVideo = playableAndLicenseData.playables.firstOrNull()
        val streamingPlayable = if (playableVideo != null && playableVideo.videoLicense != null) {
            createStreamingPlayableFromVideo(
                playableVideo,
                supportedStreamCombination,
                playable.sys,
                playable.provider
            ).apply {
                trackingInfo = playableAndLicenseData.trackingInfo
            }
        } else null
        // With the updater active, only session URLs already in the cache are refreshed; otherwise
        // every new playable is stored. Example: updater active and id absent gives a returned but
        // uncached playable; updater inactive caches it.
        val fullVodCached = dataSourceUpdater.isActive
        val id: String = playable.urlPlaybackSession
        // The check reads the cache's map directly, holding its monitor, rather than going through
        // lookup.
        val isFullVodActive: Boolean = synchronized(playableCache.map) {
            playableCache.map.containsKey(id)
        }
        if (streamingPlayable != null && (isFullVodActive || !fullVodCached)) {
            Logger.log(
                tag, "Adding playable to memory cache, " +
                        "\n url=" + playable.urlPlaybackSession +
                        "\nplayable: " + streamingPlayable
            )
            playableCache.store(id, streamingPlayable)
            // The license is also stored under its drmProvider so createStreamingPlayableFrom can
            // pair it with the cached playable later.
            streamingPlayable.drmProvider?.let { drmProvider ->
                streamingPlayable.drmInfo?.let { drmInfo ->
                    licenseCache.store(drmProvider, drmInfo)
                }
            }
        }
        log("Resulting playable: $streamingPlayable")
        return streamingPlayable
    }

    override fun createMultirightsStreamingPlayable(
        onDemandId: String,
        endPadding: String?,
        playbackSessionId: String?,
        playable: MultiRightsPlayable,
        supportedStreamCombination: SupportedStreamCombination,
    ): StreamingPlayable? {
        // Same flow as createStreamingPlayable, but the request is keyed by onDemandId and passes
        // the provider, end padding and session id to the data source.
        log("Request playable: $playable")
        val drm = supportedStreamCombination.drm
        val r = dataSource.getPlayableUrlAndLicense(
            drm.toString(),
            drmInfoHelper.getLicenseUrl(drm),
            onDemandId,
            supportedStreamCombination.packaging.toString(),
            playable.provider,
            endPadding,
            playbackSessionId
        )
        return processPlayableResult(playable, supportedStreamCombination, r)
    }

    override suspend fun loadAll(): Result<Any?, Map<String, DrmInfo>> {
        // A null provisioningData makes the !! throw inside the try, so it ends as the same
        // GENERIC_ERROR result as any data-source failure; the caches are not touched.
        return try {
            dataSource.loadLicensesSuspended(provisioningData!!)
        } catch (e: Throwable) {
            Result(
                -1,
                (-1).toShort(),
                StreamLocatorError.GENERIC_ERROR,
                null,
                e
            )
        }
    }

    override fun createMultirightsStreamingPlayableFromSource(
        playable: MultiRightsPlayable,
        supportedStreamCombination: SupportedStreamCombination,
        playbackSessionId: String?,
    ): StreamingPlayable? {
        // The request carries no DRM or license URL, yet processPlayableResult still needs a
        // videoLicense on the first video to build a playable.
        log("Request clear playable: $playable")
        val r = dataSource.getMultiRightsPlayableUrl(
            supportedStreamCombination.packaging.toString(),
            playable.urlPlaybackSession,
            playbackSessionId
        )
        return processPlayableResult(playable, supportedStreamCombination, r)
    }

    override fun setVersionInfoService(versionInfoService: VersionInfoService?) {
        // A null argument leaves the current updater in place.
        if (versionInfoService != null) {
            dataSourceUpdater = versionInfoService
        }
    }

    /**
     * Asks the middleware for the playables of the service locators configuration, caches them and
     * marks the module updated; on failure the module stays missing so polling retries it.
     */
    private fun loadPlayables(module: Module) {
        // The module version is passed as the URL argument with no session id, and the result is
        // cast unchecked to a map of locator to video.
        val videos = dataSource.getPlayableUrls(module.version, null).data as Map<String, MultiRightsPlayableVideo>?
        if (videos == null) {
            dataSourceUpdater.markMissing(SERVICE_LOCATORS_MODULE)
            return
        }
        val playables = HashMap<String, StreamingPlayable>()
        // Videos without a license are skipped, and every entry is built for DASH with Widevine
        // and no sys value.
        for ((locator, video) in videos) {
            if (video.videoLicense != null) {
                playables[locator] = createStreamingPlayableFromVideo(video, SupportedStreamCombination.DASH_WV, null, video.provider)
            }
        }
        playableCache.putAll(playables)
        // As with licenses, the file holds only this batch while the memory cache keeps older
        // entries too.
        playablesSerializer.save(playables, CACHEABLE_PLAYABLES_PATH)
        dataSourceUpdater.updateModule(SERVICE_LOCATORS_MODULE, module)
    }

    /**
     * The first provisioning value restores the licenses saved earlier and asks for fresh ones.
     */
    private fun initializeProvisioningData(deviceId: String?) {
        if (!initialized) {
            initialized = true
            // Saved licenses are merged before the fresh request, so lookups can succeed while the
            // fetch is pending; a null load result is skipped.
            licensesSerializer.load(CACHEABLE_LICENSES_PATH)?.let { licenseCache.putAll(it) }
        }
        provisioningData = deviceId
        requestLicenses()
    }

    /**
     * A changed provisioning value makes the cached licenses stale: they are dropped and asked for
     * again.
     */
    private fun updateProvisioningData(provisioningUrl: String?) {
        // Example: receiving the same value twice clears and refetches nothing the second time.
        if (provisioningUrl == provisioningData) return
        provisioningData = provisioningUrl
        licenseCache.clear()
        licensesSerializer.delete(CACHEABLE_LICENSES_PATH)
        requestLicenses()
    }

    private fun requestLicenses() {
        // A delay of 0 queues licensesTask right away; with capability off the cached licenses
        // stay as they are.
        if (capabilityAllowed) executor.scheduleTask(0, licensesTask) else log("Request for licenses not allowed by capability")
    }

    /**
     * These are the calls the service makes on the stream-locator client, which the constructor
     * casts to this type.
     */
    interface PlayableDataSource : RetrofitService, UserSessionBasedService {
        fun getPlayableUrlAndLicense(
            drmSystem: String?,
            drmProvider: String?,
            onDemandId: String,
            packaging: String?,
            playableEndPadding: String?,
            startPadding: String?,
            playbackSessionId: String?
        ): Result<Any?, PlayableAndLicenseData>

        fun getMultiRightsPlayableUrlAndLicense(
            drm: String?,
            licenseUrl: String?,
            header: String?,
            onDemandId: String?,
            token: String?,
            playbackSessionId: String?
        ): Result<Any?, PlayableAndLicenseData>

        fun getMultiRightsPlayableUrl(playbackUrl: String?, token: String?, playbackSessionId: String?): Result<Any?, PlayableAndLicenseData>
        fun getPlayableUrls(playbackUrl: String?, playbackSessionId: String?): Result<*, *>
        fun getPlayableLicenses(provisioningData: String): Result<Any?, Map<String, DrmInfo>>
        suspend fun loadLicensesSuspended(onDemandId: String): Result<Any?, Map<String, DrmInfo>>
        suspend fun getLicenseAuthorization(uri: String): kotlin.Result<String>
    }

    companion object {
        /**
         * This one key names the observed module, selects it in onModulesUpdated and is reported
         * to the updater by loadPlayables.
         */
        private const val SERVICE_LOCATORS_MODULE = "serviceLocators"

        private const val CACHEABLE_PLAYABLES_PATH = "playable_service_playables.dat"

        private const val CACHEABLE_LICENSES_PATH = "playable_service_licenses.dat"

        /**
         * Backoff delays below this many milliseconds get no retry.
         */
        private const val MINIMUM_RETRY_TIME = 1000L

        private const val MAX_LICENSE_CACHE_SIZE = 1000

        private const val MAX_PLAYABLE_CACHE_SIZE = 1000

        private fun createStreamingPlayableFromVideo(
            playableVideo: MultiRightsPlayableVideo,
            streamCombination: SupportedStreamCombination,
            sys: String?,
            provider: String?
        ): StreamingPlayable {
            val playableVideoLicense = playableVideo.videoLicense
            val streamingPlayable = StreamingPlayable(
                playableVideoLicense.url,
                sys, provider,
                streamCombination.packaging,
                streamCombination.drm,
                playableVideoLicense.drmProvider,
                playableVideo.adsDetails
            )
            val licenseDrmInfo = playableVideoLicense.licenses as List<DrmInfo>
            // Example: PLAYREADY with Widevine and PlayReady licenses picks the PlayReady one; WV
            // with only a PlayReady license gives null; an empty list gives null; any other DRM
            // takes the first entry.
            streamingPlayable.drmInfo = if (licenseDrmInfo.isEmpty()) {
                null
            } else {
                when (streamCombination.drm) {
                    DRM.PLAYREADY -> findDrmInfo("com.microsoft.playready", licenseDrmInfo)
                    DRM.WV, DRM.WIDEVINE -> findDrmInfo("com.widevine.alpha", licenseDrmInfo)
                    else -> licenseDrmInfo[0]
                }
            }
            streamingPlayable.advertisementInfo = playableVideo.advertisementInfo
            streamingPlayable.isDrmPersistent = playableVideo.isDrmPersistent
            return streamingPlayable
        }

        private fun findDrmInfo(system: String, licensesList: List<DrmInfo>): DrmInfo? {
            // When several licenses share a system, the first in list order wins.
            return licensesList.firstOrNull { it.licenseSystem == system }
        }
    }
}
