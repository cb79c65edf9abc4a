package tv.mirada.iris.android.androidinterface.service

import java.util.concurrent.Executor
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.segmentation.SegmentationApiClient
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.SegmentationData
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

/**
 * Service that manages segmentation data and concurrently acts
 * as a facade for segment info in pages
 */
internal class SegmentationService(
        /**
         * Data source = API client
         */
        dataSource: SegmentationApiClient,

        /**
         * Data serializer
         */
        serializer: SegmentationDataSerializer,

        /**
         * Executor
         */
        executor: BackgroundTasksService) : Service("SegmentationService", 0), UserSessionBasedService,
        RetrofitService, SegmentationProvider, DataSourceObserver {

    val dataSource: SegmentationDataSource = dataSource

    val serializer: Serializer<SegmentationData> = serializer

    val executor: Executor = executor

    /**
     * Updater of data sources
     */
    lateinit var dataSourceUpdater: DataSourceUpdater<*>

    /**
     * Whether the data is loaded or not
     */
    @Volatile
    var loaded = false

    /**
     * The current segmentation data
     */
    @Volatile
    var data: SegmentationData = SegmentationData(-1, null, emptyMap<String, String>(), emptyMap<String, String>(),
            emptyMap<String, String>())

    /**
     * Clear segmentation data
     */
    fun clearSegments() {
        Logger.debug("SegmentationService", "Clear segments data")
        data = SegmentationData(-1, null, emptyMap<String, String>(), emptyMap<String, String>(), emptyMap<String, String>())
        loaded = false
        // Marking the key missing lets the polling updater fetch segmentation again.
        dataSourceUpdater.markMissing("SEGMENTATION")
        serializer.delete(SERIALIZED_FILENAME)
    }

    /**
     * Null until data holding an "adsKey" variable is loaded; a non-string value there would fail
     * the cast.
     */
    override val adsKey: String?
        get() {
            return data.segmentsForVariables["adsKey"] as String?
        }

    /**
     * Track changes in the collection of modules and process the segmentation module when updated
     */
    override fun onModulesUpdated(updatedModules: Map<String, Module>) {
        // Only the SEGMENTATION module triggers work, and it runs on the executor, not the
        // caller's thread.
        updatedModules["SEGMENTATION"]?.let {
            // The module counts as handled only once its segments were fetched.
            executor.execute { if (fetchSegments()) dataSourceUpdater.updateModule("SEGMENTATION", it) }
        }
    }

    /**
     * Session data is dropped first so later fetches start without the old session.
     */
    override fun onUserSessionRemoved() {
        dataSource.onUserSessionRemoved()
        clearSegments()
    }

    override val isReady: Boolean
        get() = loaded

    override fun getSegmentForPage(pageId: String) = data.segmentsForPageIds[pageId] as String?

    override fun loadFromCache() {
        (serializer.load(SERIALIZED_FILENAME) as SegmentationData?)?.let {
            // data is assigned before loaded is set, so isReady never reports true with the empty
            // placeholder.
            data = it
            loaded = true
            // Even with cached data, a background refresh is queued to replace it.
            executor.execute { fetchSegments() }
        }?: run {
            Logger.warn("SegmentationService", "Segments information could not be read from cache")
            // A missing or unreadable cache leaves loaded false and asks the updater to fetch.
            dataSourceUpdater.markMissing("SEGMENTATION")
        }
    }

    /**
     * Clearing first makes isReady false until the new fetch completes.
     */
    override fun refresh() {
        clearSegments()
        executor.execute { fetchSegments() }
    }

    /**
     * Fetches the segments and, when they arrive, keeps and stores them; a failed fetch leaves the
     * current data and marks the key missing so the updater fetches again.
     */
    private fun fetchSegments(): Boolean {
        val fetched = dataSource.fetchSegments().data as SegmentationData?
        if (fetched != null) {
            data = fetched
            loaded = true
            serializer.save(fetched, SERIALIZED_FILENAME)
        } else {
            dataSourceUpdater.markMissing("SEGMENTATION")
        }
        return fetched != null
    }

    override fun attachPollingService(updater: UnifiedPollingService) {
        dataSourceUpdater = updater
    }

    override fun getObservedKeys(): Set<String> = setOf("SEGMENTATION")

    override fun onProfileChanged(profile: Profile?) {
        dataSource.onProfileChanged(profile)
        // A null profile differs from a stored id and triggers a refresh; equal ids, including
        // both null, skip it.
        if (profile?.id != data.profileId) {
            refresh()
        }
    }

    override fun onUserLogin(user: User) {
        dataSource.onUserLogin(user)
    }

    override fun setEndpoint(endpoint: String) {
        dataSource.setEndpoint(endpoint)
    }

    companion object {

        /**
         * Filename of the serialised data
         */
        const val SERIALIZED_FILENAME = "segmentation.data"
    }

    /**
     * Abstraction of the segmentation data source
     */
    interface SegmentationDataSource : RetrofitService, UserSessionBasedService {
        /**
         * Result carries success or failure of the request instead of throwing.
         */
        fun fetchSegments(): Result<*, *>
    }
}
