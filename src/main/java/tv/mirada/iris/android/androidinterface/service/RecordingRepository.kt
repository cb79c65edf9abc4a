/*
 * Declares the contract for reading and changing recordings: queries over recordings, series
 * parents and scheduled recordings, plus operations that create, update, protect, link and delete
 * them. Every changing operation, here and in the nested RecordingsDataSource, returns a
 * star-projected Result, so callers must check the outcome and cast its payloads themselves.
 * RecordingsDataSource declares the per-call remote operations, and RecordingsChangedMessageSender
 * is the hook through which changes are announced per device guid.
 */
package tv.mirada.iris.android.androidinterface.service

import java.util.Date
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.ManualScheduledRecording
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.RecordingList
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording

interface RecordingRepository {

    /**
     * Returns a Boolean, unlike unregisterServiceListener, so callers can tell whether
     * registration took effect.
     */
    fun registerServiceListener(listener: ServiceListener) : Boolean

    fun unregisterServiceListener(listener: ServiceListener)

    /**
     * The cached recordings and series parents whose ids are in the list; a null list gives an
     * empty result.
     */
    fun filterRecordings(recordingIds: List<*>?) : List<RecordingEntity>

    fun registerLocalNetworkUpdater(updater: RecordingsChangedMessageSender)

    fun findRecordingsByParentId(parentId: Long) : List<Recording>

    /**
     * Active recordings of one event; a null deviceId matches every device.
     */
    fun getRecordingsByRange(eventId: String?, deviceId: String?) : List<Recording>

    /**
     * Read-only property, so callers cannot replace the list through this interface.
     */
    val allRecordings : RecordingList

    fun getRecordingsByProgramId(programId: String) : List<Recording>

    fun getLinkedRecordingParent(recording: RecordingEntity?) : LinkedRecordingParent?

    /**
     * Recordings of the event first, then its scheduled recordings; a null deviceId matches every
     * device.
     */
    fun findRecordingsByIds(eventId: String?,
                            deviceId: String?) : List<RecordingEntity>

    /**
     * The overload without activeOnly leaves that choice to the implementation, so callers that
     * need a definite filter should pass the flag.
     */
    fun findLinkedRecordingParent(id: String?,
                                  deviceId: String?) : LinkedRecordingParent?

    fun findLinkedRecordingParent(id: String?,
                                             deviceId: String?,
                                             activeOnly: Boolean) : LinkedRecordingParent?

    fun recordEvent(event: Event,
                    deviceId: String) : Result<*, *>

    fun stopRecording(recording: Recording) : Result<*, *>

    fun updateRecording(recording: Recording) : Result<*, *>

    fun setRecordingProtected(recording: Recording,
                              toProtected: Boolean) : Result<*, *>

    /**
     * Takes series parents, while unlockRecordings takes recording entities, so a lock and its
     * undo are not symmetric in argument type.
     */
    fun lockRecordings(recordings: List<LinkedRecordingParent>) : Result<*, *>

    fun unlockRecordings(recordings: List<RecordingEntity>) : Result<*, *>

    fun setLinkedParentName(parent: LinkedRecordingParent,
                            deviceId: String?) : Result<*, *>

    /**
     * fields names the attributes the server updates ("pro", "wat").
     */
    fun updateLinkedRecordings(parent: LinkedRecordingParent,
                               fields: List<String>,
                               protectedRecording: Boolean) : Result<*, *>

    /**
     * The batch form of updateLinkedRecordings, taking the same fields list and protection flag
     * for every parent.
     */
    fun updateRecordings(parents: List<LinkedRecordingParent>,
                         fields: List<String>,
                         protectedRecording: Boolean) : Result<*, *>

    /**
     * Unlike the update methods, fields may be null here, matching the nullable fields of
     * RecordingsDataSource.linkRecordings.
     */
    fun linkRecordingsToParent(parent: LinkedRecordingParent,
                               fields: List<String>?) : Result<*, *>

    /**
     * The protectedRecording flag sets the protection state for the whole batch;
     * deleteRecordingsRemote has no such flag.
     */
    fun deleteRecordings(recordings: List<RecordingEntity>,
                         protectedRecording: Boolean) : Result<*, *>

    fun removeRecordingEntity(recording: RecordingEntity) : Result<*, *>

    fun deleteLinkedRecordingParent(parent: LinkedRecordingParent) : Result<*, *>

    fun scheduleManualRecording(scheduleRequest: ManualScheduledRecording,
                                parentGuid: String) : Result<*, *>

    fun scheduleRecording(scheduledRecording: ScheduledRecording) : Result<*, *>

    /**
     * The flag names whether pre-roll and post-roll are dropped from the updated schedule.
     */
    fun updateScheduledRecording(scheduledRecording: ScheduledRecording,
                                 removePrerollPostroll: Boolean) : Result<*, *>

    fun deleteScheduledRecording(scheduledRecording: ScheduledRecording) : Result<*, *>

    /**
     * Notified per device guid, so one message covers all of that device's recordings.
     */
    interface RecordingsChangedMessageSender {
        fun sendRecordingsChangedMessage(deviceGuid: String)
    }

    /**
     * Combines RetrofitService and UserSessionBasedService with remote operations whose parameter
     * shapes mirror the repository methods above.
     */
    interface RecordingsDataSource : RetrofitService, UserSessionBasedService {

        /**
         * The date is nullable; each call returns the raw Result rather than a RecordingList.
         */
        fun getRecordingsForDate(date: Date?) : Result<*, *>

        fun linkRecordings(linkedRecordingParent: LinkedRecordingParent,
                           fields: List<String>?) : Result<*, *>

        fun attachRecordings(linkedRecordingParent: LinkedRecordingParent,
                             fields: List<String>) : Result<*, *>

        /**
         * Takes a list of parents with one shared fields list, the same shape as updateRecordings.
         */
        fun moveRecordings(linkedRecordingParents: List<LinkedRecordingParent>,
                           fields: List<String>) : Result<*, *>

        fun fetchLinkedRecordingParent(linkedRecordingParent: LinkedRecordingParent) : Result<*, *>

        fun removeRecordingEntityRemote(recording: RecordingEntity) : Result<*, *>

        fun deleteRecordingEntity(recording: RecordingEntity) : Result<*, *>

        fun deleteLinkedRecordingParentRemote(parent: LinkedRecordingParent) : Result<*, *>

        fun deleteRecordingsRemote(recordings: List<RecordingEntity>) : Result<*, *>

        fun stopRecordingRemote(recording: Recording) : Result<*, *>

        /**
         * Shares its Recording parameter with stopRecordingRemote, so the two are told apart only
         * by name.
         */
        fun cancelRecording(recording: Recording) : Result<*, *>

        fun lockRecordingsRemote(recordings: List<LinkedRecordingParent>) : Result<*, *>

        fun unlockRecordingsRemote(recordings: List<RecordingEntity>) : Result<*, *>

        fun createScheduledRecording(scheduledRecording: ScheduledRecording) : Result<*, *>

        fun cancelScheduledRecording(scheduledRecording: ScheduledRecording) : Result<*, *>

        fun deleteScheduledRecordingRemote(scheduledRecording: ScheduledRecording) : Result<*, *>
    }

    /**
     * Left empty, so extension functions can be declared on RecordingRepository.Companion.
     */
    companion object
}
