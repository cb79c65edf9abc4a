/*
 * Keeps the signed-in user's recording list in memory and in a persisted copy, and sends recording
 * actions to a remote data source. Each action method hands its entity, often cloned and flagged
 * first, to recordingsDataSource and returns that result unchanged. It also queues
 * refreshRecordings on the executor and, on success, reloads devices and sends a change message
 * for the device. The refresh fetches changes, merges them into a copy of the cache, saves it and
 * raises notification 100. Lookup methods read allRecordings, and a type 400 notification from
 * userService wipes both copies.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingsError
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.ManualScheduledRecording
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.RecordingList
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.serialization.RecordingSerializer
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * The constructor takes the concrete client, serializer and executor, but the fields below keep
 * them only under their narrower interface types.
 */
class RecordingService constructor(
   recordingsApiClient: RecordingsApiClient,
   recordingSerializer: RecordingSerializer,
   private val userService: UserService,
   private val deviceRepository: DeviceRepository,
   scheduledExecutor: ScheduledThreadPoolExecutor
) : Service(SERVICE_NAME, 0), RecordingRepository, RetrofitService, UserSessionBasedService,
   ServiceListener, DataSourceObserver {

   private val recordingsDataSource: RecordingRepository.RecordingsDataSource = recordingsApiClient
   private val serializer: Serializer<RecordingList> = recordingSerializer
   private val executor: Executor = scheduledExecutor

   /**
    * Writes happen inside synchronized methods, but allRecordings and the lookups read without a
    * lock, so volatile lets other threads see the newest list.
    */
   @Volatile
   private var cachedRecordings: RecordingList? = null
   /**
    * Held until a refresh finds a real change. It is then passed to the updater once and cleared.
    */
   private var module: Module? = null
   private var changeMessageSender: RecordingRepository.RecordingsChangedMessageSender? = null
   /**
    * Calls to markMissing and updateModule go to this null updater until attachPollingService
    * replaces it.
    */
   private var dataSourceUpdater: DataSourceUpdater<*> = NullDataSourceUpdater<Any>()

   companion object {
      private const val SERVICE_NAME = "RecordingService"
   }

   override fun init() {
      // Registering here is what routes userService notifications into onServiceNotification.
      userService.addListener(this)
   }

   override fun getObservedKeys(): Set<String> {
      return setOf("RECORDING_LIST")
   }

   override fun onModulesUpdated(updatedModules: Map<String, Module>) {
      // Only the RECORDING_LIST entry is used. A map without it leaves module unchanged and queues
      // no refresh.
      updatedModules["RECORDING_LIST"]?.let {
         module = it
         scheduleRefresh()
      }
   }

   override fun onProfileChanged(profile: Profile) {
      recordingsDataSource.onProfileChanged(profile)
   }

   override fun onUserLogin(user: User) {
      recordingsDataSource.onUserLogin(user)
   }

   override fun onUserSessionRemoved() {
      recordingsDataSource.onUserSessionRemoved()
   }

   override fun onServiceNotification(sn: ServiceNotification) {
      // Notifications from other services, or of other types from userService, are ignored.
      if ( sn.service == userService
         && sn.type == 400 ){
         clearCache()
      }
   }

   @Synchronized
   override fun clearCache() {
      // Removes the persisted copy as well as the in-memory one so loadFromCache cannot
      // restore stale data after the session ends.
      serializer.delete("RecordingRetrofitService.RecordingsList-retrofit")
      // Tells the polling updater that the list is now absent.
      dataSourceUpdater.markMissing("RECORDING_LIST")
      cachedRecordings = null
   }

   @Synchronized
   override fun loadFromCache() {
      cachedRecordings = serializer.load("RecordingRetrofitService.RecordingsList-retrofit")
      // A null load, meaning nothing persisted, leaves listeners unnotified.
      if (null != cachedRecordings) {
         handleNotification(ServiceNotification(this, 100))
      }
   }

   override fun attachPollingService(updater: UnifiedPollingService) {
      dataSourceUpdater = updater
   }

   /**
    * Never null: with nothing cached, callers get a fresh empty RecordingList.
    */
   override val allRecordings: RecordingList
      get() = cachedRecordings ?: RecordingList()

   override fun recordEvent(event: Event, deviceID: String): Result<*, *> {
      val eventScheduledRecording = EventScheduledRecording().apply {
         this.event = event
         catchUpEnabled = false
         this.deviceId = deviceID
         // optInt falls back to the Int.MIN_VALUE sentinel, which takeIf turns into null. A
         // missing user, subscriber, profile or key therefore leaves the padding null, not 0.
         startPadding = userService.user?.subscriber?.profileJson?.optInt("PVR/preRecordingTime", Int.MIN_VALUE)?.takeIf { it != Int.MIN_VALUE }
         endPadding = userService.user?.subscriber?.profileJson?.optInt("PVR/postRecordingTime", Int.MIN_VALUE)?.takeIf { it != Int.MIN_VALUE }
      }
      // The refresh is queued even on failure. Because it is not remote, listeners hear of it only
      // if the fetched list actually differs.
      return recordingsDataSource.cancelScheduledRecording(eventScheduledRecording).apply {
         scheduleRefresh()
         if (isSuccess) {
            saveCache()
            notifyRecordingsChanged(deviceID)
         }
      }
   }

   override fun updateRecordings(
      recordings: List<LinkedRecordingParent>, receipt: List<String>, protectedRecording: Boolean
   ): Result<*, *> {
      // The callers' objects are cloned, so the watched and protection flags are set only on the
      // copies sent out.
      val cloned = recordings.map { it.clone() as LinkedRecordingParent }.onEach {
         it.isProtected = protectedRecording
         it.watched = true
      }
      return recordingsDataSource.moveRecordings(cloned, receipt).apply {
         // isRemote makes the refresh notify listeners even when the merged list is unchanged.
         // Unlike most actions, this path does not call saveCache.
         scheduleRefresh(isRemote = true)
         if (isSuccess) {
            notifyRecordingsChanged(recordings[0].deviceId)
         }
      }
   }

   override fun updateLinkedRecordings(
      recording: LinkedRecordingParent,
      recordings: List<String>,
      protectedRecording: Boolean
   ): Result<*, *> {
      val cloned = (recording.clone() as LinkedRecordingParent).apply {
         isProtected = protectedRecording
         watched = true
      }
      return recordingsDataSource.attachRecordings(cloned, recordings).apply {
         scheduleRefresh(isRemote = true)
         if (isSuccess) {
            saveCache()
            notifyRecordingsChanged(cloned.deviceId)
         }
      }
   }



   override fun filterRecordings(filters: List<*>?): List<RecordingEntity> {
      // A null filter list gives an empty result. Otherwise only Recording and
      // LinkedRecordingParent entries whose recordingId is in filters are kept. Example: filters
      // ["a"] with a Recording "a" and a ScheduledRecording "a" returns just the Recording.
      if (filters == null) return emptyList()
      return allRecordings.recordings?.filter { it is Recording || it is LinkedRecordingParent }
         ?.filter { filters.contains((it).recordingId) }
         ?.toList() ?: emptyList()
   }

   override fun deleteRecordings(recordings: List<RecordingEntity>, protectedRecording: Boolean): Result<*, *> {
      val cloned = recordings.map {
         (it.clone() as RecordingEntity).apply {
            isProtected = protectedRecording
            // Every clone gets the protection flag, but only Recording clones are marked watched.
            if (this is Recording) {
               watched = true
            }
         }
      }
      return recordingsDataSource.deleteRecordingsRemote(cloned).apply {
         scheduleRefresh(isRemote = true)
         if (isSuccess) {
            notifyRecordingsChanged(recordings[0].deviceId)
         }
      }
   }

   override fun registerLocalNetworkUpdater(recordingsChangedListener: RecordingRepository.RecordingsChangedMessageSender) {
      changeMessageSender = recordingsChangedListener
   }

   override fun scheduleRecording(scheduledRecording: ScheduledRecording): Result<*, *> = recordingAction(scheduledRecording)

   /**
    * scheduleRecording and updateRecording both end here. Only ScheduledRecording or Recording
    * reach the data source; any other type returns UNSUPPORTED_OPERATION with no remote call,
    * refresh or notification.
    */
   fun recordingAction(entity: RecordingEntity): Result<*, *> {
      if (entity is ScheduledRecording || entity is Recording) {
         val cloned = entity.clone() as RecordingEntity
         if (cloned is Recording) {
            cloned.watched = true
         }
         return recordingsDataSource.deleteRecordingEntity(cloned).apply {
            scheduleRefresh(isRemote = true)
            if (isSuccess) {
               saveCache()
               notifyRecordingsChanged(cloned.deviceId)
            }
         }
      }
      return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
   }

   override fun removeRecordingEntity(recordingEntity: RecordingEntity): Result<*, *> {
      // Forwarded as is: no clone, refresh, device reload or change message.
      return recordingsDataSource.removeRecordingEntityRemote(recordingEntity)
   }

   override fun updateScheduledRecording(recording: ScheduledRecording, protectedRecording: Boolean): Result<*, *> {
      val cloned = (recording.clone() as ScheduledRecording).apply { isProtected = protectedRecording }

      return recordingsDataSource.createScheduledRecording(cloned).apply {
         scheduleRefresh(isRemote = true)
         if (isSuccess) {
            notifyRecordingsChanged(cloned.deviceId)
         }
      }
   }

   override fun deleteScheduledRecording(scheduledRecording: ScheduledRecording): Result<*, *> {
      return recordingsDataSource.deleteScheduledRecordingRemote(scheduledRecording).apply {
         scheduleRefresh()
         if (isSuccess) {
            saveCache()
            notifyRecordingsChanged(scheduledRecording.deviceId)
         }
      }
   }

   override fun scheduleManualRecording(recording: ManualScheduledRecording, deviceID: String): Result<*, *> {
      // The caller's object is changed directly here, not cloned.
      recording.deviceId = deviceID
      return recordingsDataSource.cancelScheduledRecording(recording).apply {
         scheduleRefresh()
         if (isSuccess) {
            saveCache()
            notifyRecordingsChanged(deviceID)
         }
      }
   }

   override fun deleteLinkedRecordingParent(parent: LinkedRecordingParent): Result<*, *> {
      return recordingsDataSource.deleteLinkedRecordingParentRemote(parent).apply {
         scheduleRefresh()
         if (isSuccess) {
            saveCache()
            notifyRecordingsChanged(parent.deviceId)
         }
      }
   }

   override fun stopRecording(recording: Recording): Result<*, *> {
      return recordingsDataSource.stopRecordingRemote(recording).apply {
         scheduleRefresh()
         if (isSuccess) {
            saveCache()
            notifyRecordingsChanged(recording.deviceId)
         }
      }
   }

   override fun updateRecording(recording: Recording): Result<*, *> = recordingAction(recording)

   override fun unlockRecordings(recordings: List<RecordingEntity>): Result<*, *> {
      return recordingsDataSource.unlockRecordingsRemote(recordings).apply {
         scheduleRefresh()
         if (isSuccess) {
            saveCache()
            notifyRecordingsChanged(recordings[0].deviceId)
         }
      }
   }

   override fun lockRecordings(recordings: List<LinkedRecordingParent>): Result<*, *> {
      return recordingsDataSource.lockRecordingsRemote(recordings).apply {
         scheduleRefresh()
         if (isSuccess) {
            saveCache()
            notifyRecordingsChanged(recordings[0].deviceId)
         }
      }
   }

   override fun setRecordingProtected(recording: Recording, protectedRecording: Boolean): Result<*, *> {
      val cloned = recording.clone() as Recording
      cloned.isProtected = protectedRecording
      cloned.watched = true
      return recordingsDataSource.cancelRecording(cloned).apply {
         scheduleRefresh(isRemote = true)
         if (isSuccess) {
            notifyRecordingsChanged(cloned.deviceId)
         }
         // Raised right after the call whatever the result, so listeners hear once now and again
         // when the remote refresh finishes.
         handleNotification(ServiceNotification(this@RecordingService, 100))
      }
   }

   override fun setLinkedParentName(parent: LinkedRecordingParent, recordingsChangedId: String?): Result<*, *> {
      return recordingsDataSource.fetchLinkedRecordingParent(parent).apply {
         scheduleRefresh()
         if (isSuccess) {
            saveCache()
            // The change message goes to the id passed in, not to the parent's own deviceId.
            notifyRecordingsChanged(recordingsChangedId)
         }
      }
   }

   override fun setEndpoint(baseUrl: String) {
      recordingsDataSource.setEndpoint(baseUrl)
   }

   override fun linkRecordingsToParent(parent: LinkedRecordingParent, recordingsToLink: List<String>?): Result<*, *> {
      // For an inactive parent, its scheduled linked recordings are first sent to
      // unlockRecordingsRemote. That result is discarded, and an empty set makes no call.
      if (!parent.isActive) {
         parent.linkedRecordings.filterIsInstance<ScheduledRecording>().apply {
            if (isNotEmpty()) recordingsDataSource.unlockRecordingsRemote(this)
         }
      }
      return recordingsDataSource.linkRecordings(parent, recordingsToLink).apply {
         if (isSuccess) {
            saveCache()
            notifyRecordingsChanged(parent.deviceId)
         }
         // Here the refresh is queued after the success side effects, but it still runs later on
         // the executor.
         scheduleRefresh()
      }
   }

   override fun getRecordingsByProgramId(contentId: String): List<Recording> {
      return allRecordings.recordings?.filterIsInstance<Recording>()
         ?.filter { it.contentId == contentId && (null == null || it.deviceId == null) }
         ?.toList() ?: emptyList()
   }

   override fun getRecordingsByRange(eventId: String?, deviceId: String?): List<Recording> {
      // Only active Recording entries with a matching eventId are kept. A null deviceId matches
      // every device.
      return allRecordings.recordings?.filterIsInstance<Recording>()
         ?.filter { it.isActive && it.eventId == eventId && (deviceId == null || deviceId == it.deviceId) }
         ?.toList() ?: emptyList()
   }

   override fun findRecordingsByParentId(parentId: Long): List<Recording> {
      return allRecordings.recordings.orEmpty().asSequence().filterIsInstance<Recording>().filter(
         RecordingServiceFindRecordingsByParentIdClosure(parentId)
      ).toList()
   }

   override fun findLinkedRecordingParent(hash: String?, deviceID: String?, multiple: Boolean): LinkedRecordingParent? {
      // With multiple set, only active parents are searched. The first parent whose parentId
      // equals hash wins, and a null deviceID matches any device.
      return allRecordings.recordings
         ?.asSequence()
         ?.filterIsInstance<LinkedRecordingParent>()
         ?.filter { if (multiple) it.isActive else true }
         ?.firstOrNull { it.parentId == hash && (deviceID == null || it.deviceId == deviceID) }
   }

   override fun findRecordingsByIds(id: String?, deviceId: String?): List<RecordingEntity> {
      // The active matches from getRecordingsByRange come first in the result, followed by the
      // EventScheduledRecording matches picked by the closure.
      val manual = allRecordings.recordings?.asSequence()?.filterIsInstance<EventScheduledRecording>()
         ?.filter(RecordingServiceFindScheduledRecordingsByEventIdClosure(id, deviceId))?.toList() ?: emptyList()
      val imported = getRecordingsByRange(id, deviceId)
      return imported + manual
   }

   override fun findLinkedRecordingParent(id: String?, deviceId: String?): LinkedRecordingParent? {
      // This overload always searches only active parents.
      return findLinkedRecordingParent(id, deviceId, true)
   }

   override fun getLinkedRecordingParent(recording: RecordingEntity?): LinkedRecordingParent? =
      when (recording) {
         is Recording -> recording.durationMs
         is ScheduledRecording -> recording.seriesId
         else -> null
      }?.let {
         // The value is converted with toLong and searched for only among the cached
         // LinkedRecordingParent entries. A match of another type gives null.
         RecordingList(allRecordings.recordings.filterIsInstance<LinkedRecordingParent>().toCollection(ArrayList())).findById(it.toLong()) as? LinkedRecordingParent
      }


   /**
    * Despite the name, this reloads devices rather than writing the recording list. A
    * ServiceException is only printed, so the action's own result still stands.
    */
   private fun saveCache() {
      try {
         deviceRepository.reloadDevices()
      } catch (e: ServiceException) {
         e.printStackTrace()
      }
   }

   /**
    * The lock covers only the hand-off. refreshRecordings runs later on an executor thread and
    * takes the lock itself.
    */
   @Synchronized
   private fun scheduleRefresh(isRemote: Boolean = false) {
      executor.execute { refreshRecordings(isRemote) }
   }

   /**
    * Syncs the cached list with the server while the session is active: only changes since the
    * newest lastModified in the cache are fetched (the whole list when nothing is cached), merged
    * by recording id, and saved. The memory copy follows only a successful save. The module version
    * is handed to the updater only on a real change; listeners are told on a change, or always
    * after a remote action (isRemote).
    */
   @Synchronized
   private fun refreshRecordings(isRemote: Boolean) {
      // With no user there is nothing to sync, so the cache is left as it is.
      if (!userService.hasUser()) return
      val current = cachedRecordings
      // A null value, from no cache or no entry with lastModified, asks the data source for the
      // whole list.
      val latest = current?.recordings?.mapNotNull { it.lastModified }?.maxOrNull()
      // A reply whose data is not a RecordingList, such as a failed call, ends the refresh with
      // nothing saved or raised.
      val fetched = recordingsDataSource.getRecordingsForDate(latest).data as? RecordingList ?: return
      // Merging into a copy keeps readers of cachedRecordings off a list being changed. Example:
      // cache [A, B] and a reply of changed A, deleted B and new C gives [B, A'], then [A'], then
      // [A', C].
      val merged = RecordingList(ArrayList(current?.recordings.orEmpty()))
      var changed = false
      for (recording in fetched.recordings) {
         // Entries are matched by recordingId with a linear search for each fetched item.
         val existing = merged.recordings.firstOrNull { it.recordingId == recording.recordingId }
         if (existing != null) {
            if (!recording.deleted) {
               // Identical entries do not count as a change, so an unchanged reply raises no
               // update.
               if (existing.javaClass == recording.javaClass && existing.deleted == recording.deleted
                  && existing.start == recording.start && existing.duration == recording.duration
                  && existing.title == recording.title && existing.statusCode == recording.statusCode
                  && existing.lastModified == recording.lastModified) {
                  continue
               }
               // A replaced entry moves to the end of the list, not back to its old place.
               merged.recordings.remove(existing)
               merged.recordings.add(recording)
            } else {
               merged.recordings.remove(existing)
            }
         } else {
            // A deletion for an id the cache never held is skipped without counting as a change.
            if (recording.deleted) continue
            merged.recordings.add(recording)
         }
         changed = true
      }
      // If the save fails, memory stays on the old list and no notification is raised.
      if (serializer.save(merged, "RecordingRetrofitService.RecordingsList-retrofit")) {
         cachedRecordings = merged
         if (changed) {
            module?.let {
               dataSourceUpdater.updateModule("RECORDING_LIST", it)
               // Clearing the module passes each modules update to the updater at most once.
               module = null
            }
         }
         if (changed || isRemote) {
            handleNotification(ServiceNotification(this, 100))
         }
      }
   }

   private fun notifyRecordingsChanged(deviceId: String?) {
      // A parent created with no PVR device has no device to tell.
      deviceId?.let { changeMessageSender?.sendRecordingsChangedMessage(it) }
   }
}
