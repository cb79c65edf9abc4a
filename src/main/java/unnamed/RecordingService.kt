/*
 * Carries out recording operations against a remote service and answers recording lookups from a
 * locally cached list. Most writes build a request with RecordingMapper, serialize it through
 * RetrofitApiClient, run the Retrofit call synchronously on the calling thread with the client's
 * headers and its Authorization value, and map the response or any thrown error into a Result.
 * After a write, notifyRecordingsChanged queues a module refresh and a change event on the
 * executor. On success, device state is refreshed and the recordings listener is told which id
 * changed. Reads go through getAllCachedRecordings, which sees the ItemFilter that loadFromCache
 * puts in place and clearCache drops.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.comms.Result
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import tv.mirada.iris.android.androidinterface.service.ServiceException

/**
 * The constructor's cacheStore and executor are re-exposed below under the wider KeyValueStore and
 * Executor types, and the base class gets a service name and 0.
 */
class RecordingService(
    val requestExecutor: RetrofitApiClient,
    cacheStore: DefaultKeyValueStore,
    val userService: UserService,
    val deviceRepository: PlaybackState,
    executor: ScheduledThreadPoolExecutor
) : ServiceBase("RecordingService", 0), AppState, AuthenticatedRepository, SessionAware, EventListener3, CacheAware {

    /**
     * clearCache and loadFromCache both work on CACHED_ITEMS_KEY through this store.
     */
    val cacheStore: KeyValueStore = cacheStore

    /**
     * Runs the task that notifyRecordingsChanged queues, so the module refresh and change event
     * happen on the pool rather than on the caller's thread.
     */
    val executor: Executor = executor

    /**
     * Holds an EmptyModuleUpdater until setUpdater installs a RemoteModuleUpdater; clearCache and
     * notifyRecordingsChanged act through whichever one is current when they run.
     */
    private var listUpdater: ModuleUpdater = EmptyModuleUpdater()

    /**
     * Volatile so that any thread sees the list that loadFromCache assigns or clearCache nulls;
     * getAllCachedRecordings substitutes an empty ItemFilter while it is null.
     */
    @Volatile
    private var cachedRecordings: ItemFilter? = null

    /**
     * Set by setListener; notifyListener skips the call while it is still null.
     */
    private var listener: ErrorMapper2? = null

    /**
     * Last RECORDING_LIST module info delivered to onModulesUpdated; it stays null until then and
     * is passed to updateModule as it stands.
     */
    private var recordingsModule: ModuleInfo? = null

    /**
     * Builds an event-based scheduled recording and sends it through performRequest, which reports
     * recordingUid to the listener on success.
     */
    override fun scheduleRecording(
        event: Event,
        recordingUid: String?
    ): Result {
        // Int.MIN_VALUE marks a time that is missing from the profile
        return performRequest(
            EventScheduledRecording().also {
                it.event = event
                it.id = recordingUid
                it.flag = false
                // optInt gives the fallback when the key is absent or not convertible, so a stored
                // 5 is sent as 5 while a missing key leaves the field null; a null profile,
                // subscriber or JSON also gives null, and the profile JSON is fetched again for
                // each field.
                it.preRecordingTime = userService.profile?.subscriber?.getProfileJson()?.optInt("PVR/preRecordingTime", Int.MIN_VALUE)?.takeIf { it != Int.MIN_VALUE }
                it.postRecordingTime = userService.profile?.subscriber?.getProfileJson()?.optInt("PVR/postRecordingTime", Int.MIN_VALUE)?.takeIf { it != Int.MIN_VALUE }
            }, recordingUid
        )
    }

    /**
     * Writes deviceID into the caller's own object, with no clone, before posting it, and deviceID
     * is what the listener receives on success.
     */
    override fun scheduleRecordingOnDevice(recording: DeviceScheduledRecording, deviceID: String): Result {
        recording.id = deviceID
        return performRequest(recording, deviceID)
    }

    /**
     * Removes one entity by recordingId and maps the response with mapListResponse; unlike the
     * other writes it queues no module refresh, refreshes no devices and notifies no listener.
     */
    override fun removeRecordingEntity(recordingEntity: RecordingEntity): Result {
        val headers = requestExecutor.headers
        return try {
            val response = requestExecutor.retrofitService
                .removeEntity(headers, true, recordingEntity.recordingId, headers["Authorization"])
                .execute()
            requestExecutor.mapListResponse(response)
        } catch (e: Throwable) {
            requestExecutor.toErrorResult(e)
        }
    }

    override fun deleteRecording(recording: Recording): Result {
        val headers = requestExecutor.headers
        val result = try {
            RecordingMapper.toRequest(recording)
                .let { recording ->
                    val recordingId = recording.recordingId!!
                    val lastModified = recording.lastModified!!

                    val response = requestExecutor.retrofitService
                        .deleteRecording(headers, recordingId, lastModified, headers["Authorization"])
                        .execute()
                    requestExecutor.mapDataResponse(response)
                }
        } catch (e: Throwable) {
            requestExecutor.toErrorResult(e)
        }
        // Queued whether or not the delete succeeded, so the module list is refreshed after
        // failures too; the device refresh and listener follow only success.
        notifyRecordingsChanged(false)
        if (result.isSuccess()) {
            refreshDevices()
            notifyListener(recording.id)
        }
        return result
    }

    /**
     * Delegates to saveRecordingEntity, which clones the recording and marks it active before
     * sending.
     */
    override fun saveRecording(recording: Recording): Result {
        return saveRecordingEntity(recording)
    }

    override fun setBaseUrl(baseUrl: String) {
        requestExecutor.setBaseUrl(baseUrl)
    }

    override fun removeRecordings(recordings: ArrayList<RecordingEntity>): Result {
        // sendComponents performs the whole removal. On success the id of the first entry is
        // reported, so the list must hold at least one entity then.
        return requestExecutor.sendComponents(recordings)
            .also {
                notifyRecordingsChanged(false)
                if (it.isSuccess()) {
                    refreshDevices()
                    notifyListener(recordings[0].id)
                }
            }
    }

    /**
     * Keeps only Recording entries whose isRecordingIsPlayable accepts the given time; the
     * null-safe chain falls back to an empty list when recordings is null.
     */
    override fun getRecordingsByTime(time: Long): List<RecordingEntity> = getAllCachedRecordings().recordings
            ?.asSequence()
            ?.filterIsInstance<Recording>()
            ?.filter { it.isRecordingIsPlayable(time) }
            ?.toList()
            ?: emptyList()

    override fun updateScheduledRecording(recording: ScheduledRecording, shouldProtect: Boolean): Result {
        // Works on a clone so the caller's object keeps its old isProtected; the update call
        // carries the lastModified taken from the mapped request.
        val updateRecording = (recording.clone() as ScheduledRecording).also { it.isProtected = shouldProtect }
        val headers = requestExecutor.headers
        val result = try {
            RecordingMapper.toRequest(updateRecording)
                .let { recording ->
                    val json = RetrofitApiClient.serialize(requestExecutor, recording)

                    val response = requestExecutor.retrofitService
                        .updateRecording(headers, json, recording.lastModified, headers["Authorization"])
                        .execute()
                    requestExecutor.mapDataResponse(response)
                }
        } catch (e: Throwable) {
            requestExecutor.toErrorResult(e)
        }
        return result.also {
            notifyRecordingsChanged(true)
            if (it.isSuccess()) {
                // Reports the clone's id, and unlike most writes this path does not refresh
                // devices.
                notifyListener(updateRecording.id)
            }
        }
    }

    /**
     * Takes parentRecordingId from a Recording or ScheduledRecording and looks it up among cached
     * linked parents; any other entity type, or a null parent id, returns null before the cache is
     * touched.
     */
    override fun findLinkedRecording(recording: RecordingEntity): LinkedRecordingParent? {
        return when (recording) {
            is Recording -> recording.parentRecordingId
            is ScheduledRecording -> recording.parentRecordingId
            else -> null
        }?.let {
            // Only LinkedRecordingParent entries are copied into a new ItemFilter, so
            // findByParentId searches just those, and the safe cast turns a non-parent result into
            // null.
            val recordings = ArrayList(getAllCachedRecordings().recordings.filterIsInstance<LinkedRecordingParent>())
            (ItemFilter(recordings).findByParentId(it.toLong()) as? LinkedRecordingParent)
        }
    }

    override fun updateLinkedRecordings(
        recordings: ArrayList<LinkedRecordingParent>,
        keepSeason: ArrayList<Any>,
        shouldProtect: Boolean
    ): Result {
        // Every parent is cloned, set to the requested protection and marked active, so the
        // caller's objects are left unchanged.
        val updateRecordings = recordings.map { recording ->
            (recording.clone() as LinkedRecordingParent).also {
                it.isProtected = shouldProtect
                it.active = true
            }
        }
        val headers = requestExecutor.headers
        val result = try {
            updateRecordings
                .map { recording ->
                    val json = RecordingMapper.toRequest(recording)
                    // Each batch entry pairs the mapped request with its date serialized via
                    // serialize(true); a null date leaves expires null.
                    val expires = recording.date?.serialize(true)

                    LinkedRecordingRequest(json, expires)
                }
                .let { recordings ->
                    val json = RetrofitApiClient.serialize(requestExecutor, recordings)

                    // All entries travel in one updateLinkedBatch call together with keepSeason,
                    // so the whole batch gets a single Result.
                    val response = requestExecutor.retrofitService
                        .updateLinkedBatch(headers, json, keepSeason, headers["Authorization"])
                        .execute()
                    requestExecutor.mapDataResponse(response)
                }
        } catch (e: Throwable) {
            requestExecutor.toErrorResult(e)
        }
        return result.also {
            notifyRecordingsChanged(true)
            if (it.isSuccess()) {
                // Reports the id of the first original entry, so recordings must not be empty once
                // the call succeeds.
                notifyListener(recordings[0].id)
            }
        }
    }

    /**
     * A Recording matches when its channel id equals eventId or its channel name equals
     * channelName, so passing only one of the two still finds matches through the other.
     */
    override fun getRecordingsForChannel(
        eventId: String?,
        channelName: String?
    ): List<RecordingEntity> = getAllCachedRecordings().recordings
            ?.asSequence()
            ?.filterIsInstance<Recording>()
            ?.filter { it.channel?.id?.contentEquals(eventId).orFalse()
                    || it.channel?.getChannelName()?.contentEquals(channelName).orFalse()}
            ?.toList()
            ?: emptyList()

    override fun deleteRecordings(recordings: List<LinkedRecordingParent>): Result {
        val headers = requestExecutor.headers
        val result = try {
            // Each item is passed through enforceLockAndRid(true), and the results are serialized
            // together into one deleteRecordings call.
            recordings
                .map { recording ->
                    recording.enforceLockAndRid(true)
                }
                .let { recordings ->
                    val recordingsJson = RetrofitApiClient.serialize(requestExecutor, recordings)
                    val response = requestExecutor.retrofitService
                        .deleteRecordings(headers, recordingsJson, headers["Authorization"])
                        .execute()
                    requestExecutor.mapDataResponse(response)
                }
        } catch (e: Throwable) {
            requestExecutor.toErrorResult(e)
        }
        return result.also {
            notifyRecordingsChanged(false)
            if (it.isSuccess()) {
                refreshDevices()
                // The first entry's id is the one reported, so a successful call needs a non-empty
                // list.
                notifyListener(recordings[0].id)
            }
        }
    }

    /**
     * The mapped parent is sent without cloning, and on success the listener receives deviceID
     * rather than a recording id.
     */
    override fun deleteLinkedRecording(recording: LinkedRecordingParent, deviceID: String?): Result {
        val headers = requestExecutor.headers
        val result = try {
            RecordingMapper.toRequest(recording)
                .let { recording ->
                    val json = RetrofitApiClient.serialize(requestExecutor, recording)
                    val response = requestExecutor.retrofitService
                        .deleteLinked(headers, json, headers["Authorization"])
                        .execute()
                    requestExecutor.mapDataResponse(response)
                }
        } catch (e: Throwable) {
            requestExecutor.toErrorResult(e)
        }
        return result.also {
            notifyRecordingsChanged(false)
            if (it.isSuccess()) {
                refreshDevices()
                notifyListener(deviceID)
            }
        }
    }

    override fun saveLinkedRecording(
        recording: LinkedRecordingParent,
        keepSeason: ArrayList<Any>,
        shouldProtect: Boolean
    ): Result {
        // Clones the parent, applies the requested protection and marks it active, then sends it
        // with keepSeason and the clone's lastModified.
        val updateRecording = (recording.clone() as LinkedRecordingParent).also {
            it.isProtected = shouldProtect
            it.active = true
        }
        val headers = requestExecutor.headers
        val result = try {
            RecordingMapper.toRequest(updateRecording)
                .let { recording ->
                    val json = RetrofitApiClient.serialize(requestExecutor, recording)
                    val response = requestExecutor.retrofitService
                        .updateLinked(headers, recording.lastModified, keepSeason, json, headers["Authorization"])
                        .execute()
                    requestExecutor.mapDataResponse(response)
                }
        } catch (e: Throwable) {
            requestExecutor.toErrorResult(e)
        }
        return result.also {
            notifyRecordingsChanged(true)
            if (it.isSuccess()) {
                refreshDevices()
                notifyListener(updateRecording.id)
            }
        }
    }

    override fun updateRecordingsBatch(
        recordings: ArrayList<RecordingEntity>,
        shouldProtect: Boolean
    ): Result {
        // Every clone gets the requested protection, but only Recording clones are marked active;
        // other entity types are sent with their active state unchanged.
        val updateRecordings = recordings.map { recording ->
            (recording.clone() as RecordingEntity).also {
                it.isProtected = shouldProtect
                if (it is Recording)
                    it.active = true
            }
        }
        val headers = requestExecutor.headers
        val result = try {
            updateRecordings
                .map { recording ->
                    RecordingMapper.toRequest(recording)
                }
                .let { recordings ->
                    val json = RetrofitApiClient.serialize(requestExecutor, recordings)

                    val response = requestExecutor.retrofitService
                        .updateRecordings(headers, json, headers["Authorization"])
                        .execute()
                    requestExecutor.mapDataResponse(response)
                }
        } catch (e: Throwable) {
            requestExecutor.toErrorResult(e)
        }
        return result.also {
            notifyRecordingsChanged(true)
            if (it.isSuccess()) {
                // Reports the first original entry's id and, unlike the single-item save path,
                // does not refresh devices.
                notifyListener(recordings[0].id)
            }
        }
    }

    /**
     * Same clone-and-send flow as updateScheduledRecording, with the clone also marked active.
     */
    override fun updateRecording(recording: Recording, shouldProtect: Boolean): Result {
        val updateRecording = (recording.clone() as Recording).also {
            it.isProtected = shouldProtect
            it.active = true
        }
        val headers = requestExecutor.headers
        val result = try {
            RecordingMapper.toRequest(updateRecording)
                .let { recording ->
                    val json = RetrofitApiClient.serialize(requestExecutor, recording)
                    val response = requestExecutor.retrofitService
                        .updateRecording(headers, json, recording.lastModified, headers["Authorization"])
                        .execute()
                    requestExecutor.mapDataResponse(response)
                }
        } catch (e: Throwable) {
            requestExecutor.toErrorResult(e)
        }
        return result.also {
            notifyRecordingsChanged(true)
            if (it.isSuccess()) {
                notifyListener(updateRecording.id)
            }
            // Fired directly on the calling thread in addition to the queued notification, so
            // listeners get ChangeEvent(100, 14) now and again when the executor task runs.
            notifyListeners(ChangeEvent(100, 14, this))
        }
    }

    override fun cancelLinkedRecording(parent: LinkedRecordingParent): Result {
        val headers = requestExecutor.headers
        val result = try {
            RecordingMapper.toRequest(parent)
                .let { recording ->
                    val recordingId = recording.recordingId!!
                    val lastModified = recording.lastModified!!

                    val response = requestExecutor.retrofitService
                        .cancelLinked(headers, recordingId, lastModified, true,  headers["Authorization"])
                        .execute()
                    requestExecutor.mapDataResponse(response)
                }
        } catch (e: Throwable) {
            requestExecutor.toErrorResult(e)
        }
        notifyRecordingsChanged(false)
        if (result.isSuccess()) {
            refreshDevices()
            notifyListener(parent.id)
        }
        return result
    }

    /**
     * Sends the parent as given, without cloning or changing its protection or active state.
     */
    override fun updateLinkedRecording(
        parent: LinkedRecordingParent,
        keepSeason: List<Any>
    ): Result {
        if (!parent.isSeriesRecording) {
            // For a non-series parent, its related ScheduledRecording items are first sent through
            // sendComponents; that Result is not examined, so the parent update goes ahead either
            // way.
            val relatedRecordings = parent.getRelatedItems().filterIsInstance<ScheduledRecording>()
            if (relatedRecordings.isNotEmpty()) {
                requestExecutor.sendComponents(relatedRecordings)
            }
        }
        val headers = requestExecutor.headers
        val result = try {
            RecordingMapper.toRequest(parent)
                .let { recording ->
                    val json = RetrofitApiClient.serialize(requestExecutor, recording)
                    val response = requestExecutor.retrofitService
                        .updateLinked(headers, recording.lastModified, keepSeason, json, headers["Authorization"])
                        .execute()
                    requestExecutor.mapDataResponse(response)
                }
        } catch (e: Throwable) {
            requestExecutor.toErrorResult(e)
        }
        return result.also {
            if (it.isSuccess()) {
                refreshDevices()
                notifyListener(parent.id)
            }
            // Here the device refresh and listener run before the module refresh is queued, the
            // reverse of the other writes.
            notifyRecordingsChanged(false)
        }
    }

    override fun onStop() {
        // The only shown place this service registers with userService, which is what lets onEvent
        // receive its change events.
        userService.addListener(this)
    }

    /**
     * Uses the same deleteRecording endpoint as deleteRecording, keyed by the mapped recordingId
     * and lastModified.
     */
    override fun deleteScheduledRecording(scheduledRecording: ScheduledRecording): Result {
        val headers = requestExecutor.headers
        val result = try {
            RecordingMapper.toRequest(scheduledRecording)
                .let { recording ->
                    val recordingId = recording.recordingId!!
                    val lastModified = recording.lastModified!!

                    val response = requestExecutor.retrofitService
                        .deleteRecording(headers, recordingId, lastModified, headers["Authorization"])
                        .execute()
                    requestExecutor.mapDataResponse(response)
                }
        } catch (e: Throwable) {
            requestExecutor.toErrorResult(e)
        }
        notifyRecordingsChanged(false)
        if (result.isSuccess()) {
            refreshDevices()
            notifyListener(scheduledRecording.id)
        }
        return result
    }

    override fun getAllRecordingsForChannel(
        eventId: String?,
        channelName: String?
    ): List<RecordingEntity> {
        val items = getAllCachedRecordings().recordings?.asSequence()?.filterIsInstance<Recording>()
            ?.filter {
                it.channel?.id?.contentEquals(eventId).orFalse()
                        || it.channel?.getChannelName()?.contentEquals(channelName).orFalse()
            }
            ?.toList()
            ?: emptyList()

        // Both lists are built with the same channel filter over the same cache, so one of them is
        // returned.
        return items
    }

    /**
     * A null id list returns an empty result at once; otherwise Recording and
     * LinkedRecordingParent entries whose recordingId is in the list are kept in cache order.
     */
    override fun filterRecordingsByIds(recordingIds: List<String>?): List<RecordingEntity> {
        if (recordingIds == null) return emptyList()

        val items = getAllCachedRecordings().recordings?.asSequence()
            ?.filter { it is Recording || it is LinkedRecordingParent }
            ?.filter { item -> item.recordingId in recordingIds }
            ?.toList()
            ?: emptyList()

        return items
    }

    /**
     * Exact string equality on contentId; only Recording entries are considered.
     */
    override fun getRecordingsByContentId(contentId: String): List<RecordingEntity> {
        val items = getAllCachedRecordings().recordings
            ?.asSequence()
            ?.filterIsInstance<Recording>()
            ?.filter { it.contentId == contentId }
            ?.toList()
            ?: emptyList()

        return items
    }

    override fun onEvent(event: ChangeEvent) {
        // Only code 400 from userService clears the cache; events from other sources, or with
        // other codes, are ignored.
        if (event.source == userService && event.code == 400) {
            clearCache();
        }
    }

    override fun clearServiceCache() {
        // Removes only the client's auth header; the cached list and module info stay until
        // clearCache runs.
        requestExecutor.clearAuthHeader()
    }

    override fun getAllCachedRecordings(): ItemFilter {
        // Never returns null: while nothing is loaded, each call builds a fresh empty ItemFilter.
        return cachedRecordings ?: ItemFilter()
    }

    /**
     * The single module key this service answers for, the same name that onModulesUpdated reads
     * and clearCache removes.
     */
    override fun getModuleKeys() = setOf(
        "RECORDING_LIST"
    )

    override fun setUser(user: UserProfile) {
        // Gives the user profile to the client so it can add its auth header; clearServiceCache
        // removes that header again.
        requestExecutor.addAuthHeader(user)
    }

    override fun setSettings(settings: LocaleSettings) {
        requestExecutor.setProfileIdHeader(settings)
    }

    override fun saveScheduledRecording(scheduledRecording: ScheduledRecording): Result {
        return saveRecordingEntity(scheduledRecording)
    }

    fun saveRecordingEntity(recording: RecordingEntity): Result {
        // Only ScheduledRecording and Recording are sent; any other entity gets
        // UNSUPPORTED_OPERATION with no request and no notification.
        return when (recording) {
            is ScheduledRecording, is Recording -> {
                (recording.clone() as RecordingEntity).also {
                    // The clone is used both for the request and for the id reported on success,
                    // and only a Recording clone is marked active.
                    if (it is Recording) {
                        it.active = true
                    }
                }
                    .let { recording ->
                        val headers = requestExecutor.headers
                        val result = try {
                            RecordingMapper.toRequest(recording)
                                .let { request ->
                                    val json = RetrofitApiClient.serialize(requestExecutor, request)
                                    val response = requestExecutor.retrofitService
                                        .updateRecording(headers, json, request.lastModified, headers["Authorization"])
                                        .execute()
                                    requestExecutor.mapDataResponse(response)
                                }
                        } catch (e: Throwable) {
                            requestExecutor.toErrorResult(e)
                        }
                        result.also {
                            notifyRecordingsChanged(true)
                            if (it.isSuccess()) {
                                refreshDevices()
                                notifyListener(recording.id)
                            }
                        }
                    }
            }
            else -> {
                Result(ApiErrorCode.UNSUPPORTED_OPERATION, null)
            }
        }
    }

    /**
     * Only ServiceException from the device refresh is printed and swallowed, so a completed
     * recording write still returns its own Result; other exceptions reach the caller.
     */
    fun refreshDevices() {
        try {
            deviceRepository.refresh()
        } catch (e: ServiceException) {
            e.printStackTrace()
        }
    }

    /**
     * Shared by both scheduling methods. It serializes the mapped request, posts it with
     * saveScheduled and queues the change notification whatever the outcome; recordingUid is
     * passed only to the listener.
     */
    fun performRequest(recording: ScheduledRecording, recordingUid: String?): Result {
        val headers = requestExecutor.headers
        val result = try {
            RetrofitApiClient.serialize(requestExecutor, RecordingMapper.toRequest(recording))
                .let { recording ->
                    val response = requestExecutor.retrofitService
                        .saveScheduled(headers, recording, headers["Authorization"])
                        .execute()
                    requestExecutor.mapDataResponse(response)
                }
        } catch (e: Throwable) {
            requestExecutor.toErrorResult(e)
        }
        return result.also {
            notifyRecordingsChanged(false)
            if (it.isSuccess()) {
                refreshDevices()
                notifyListener(recordingUid)
            }
        }
    }

    /**
     * Only the one listener from setListener is told; the null id that a caller may pass is
     * forwarded unchanged.
     */
    fun notifyListener(updatedRecordingId: String?) {
        listener?.onChanged(updatedRecordingId)
    }

    /**
     * Shares the instance lock with loadFromCache, so a load cannot interleave with this removal.
     * The stored entry, the updater's module and the in-memory list are all dropped.
     */
    @Synchronized
    override fun clearCache() {
        cacheStore.remove(CACHED_ITEMS_KEY)
        listUpdater.removeModule("RECORDING_LIST")
        cachedRecordings = null
    }

    @Synchronized
    fun notifyRecordingsChanged(isUpdate: Boolean) {
        executor.execute {
            listUpdater.updateModule(recordingsModule)

            notifyListeners(ChangeEvent(100, 14, this))
        }
    }

    /**
     * Only a RECORDING_LIST entry is used; a map without it, or with a null value there, changes
     * nothing and queues nothing.
     */
    override fun onModulesUpdated(updatedModules: Map<String?, ModuleInfo?>) {
        updatedModules["RECORDING_LIST"]?.let {
            recordingsModule = it
            notifyRecordingsChanged(false)
        }
    }

    override fun setUpdater(updater: RemoteModuleUpdater) {
        // Replaces the updater for every later clearCache and queued notification.
        listUpdater = updater
    }

    override fun setListener(listener: RecordingsListener) {
        this.listener = listener
    }

    /**
     * The stored value is cast to ItemFilter?. A missing entry leaves the cache null and sends no
     * event, while a loaded list fires ChangeEvent(100, 14) on the calling thread with the lock
     * held.
     */
    @Synchronized
    override fun loadFromCache() {
        cachedRecordings = cacheStore.get(CACHED_ITEMS_KEY) as ItemFilter?
        if (cachedRecordings != null) {
            notifyListeners(ChangeEvent(100, 14, this))
        }
    }

    /**
     * Searches series recordings only, passing isSeries as true.
     */
    override fun findRecordingByIds(channelId: String?, eventId: String?): LinkedRecordingParent? {
        return findRecording(channelId, eventId, true)
    }

    /**
     * channelName is compared with channelId, and id with eventId only when eventId is given; the
     * first cached match in list order is returned, or null.
     */
    override fun findRecording(channelId: String?, eventId: String?, isSeries: Boolean): LinkedRecordingParent? {
        return getAllCachedRecordings().recordings?.asSequence()
            ?.filterIsInstance<LinkedRecordingParent>()
            ?.filter { it.isSeriesRecording == isSeries }
            ?.firstOrNull { recording -> recording.channelName == channelId && (eventId == null || recording.id == eventId) }
    }

    companion object {
        /**
         * Key for the recordings list in cacheStore; loadFromCache and clearCache must use the
         * same key.
         */
        private const val CACHED_ITEMS_KEY = "RecordingRetrofitService.RecordingsList-retrofit"
    }
}
