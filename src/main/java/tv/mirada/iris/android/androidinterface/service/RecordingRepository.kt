package tv.mirada.iris.android.androidinterface.service

import java.util.Date
import tv.mirada.iris.android.androidcomponents.localnetwork.LocalNetworkDeviceRecordingsUpdater
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.ManualScheduledRecording
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.RecordingList
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording

interface RecordingRepository {

    fun registerServiceListener(listener: ServiceListener) : Boolean

    fun unregisterServiceListener(listener: ServiceListener)

    /**
     * Entries may be null going in, and the result is an untyped list, so callers must check
     * element types before use.
     */
    fun filterRecordings(recordings: List<RecordingEntity?>) : List<*>

    fun registerLocalNetworkUpdater(updater: LocalNetworkDeviceRecordingsUpdater)

    /**
     * Elements of the returned list may be null, so callers must handle null entries.
     */
    fun getRecordingsSince(timestamp: Long) : List<RecordingEntity?>

    /**
     * Both range bounds are strings, not numbers, and returned elements may be null.
     */
    fun getRecordingsByRange(start: String, end: String) : List<RecordingEntity?>

    fun getAllRecordings() : RecordingList

    /**
     * Unlike the other range queries, elements here are non-null.
     */
    fun getRecordingsByProgramId(programId: String) : List<RecordingEntity>

    /**
     * Null is a possible result, so callers must handle a recording with no linked parent.
     */
    fun getLinkedRecordingParent(recording: RecordingEntity) : LinkedRecordingParent?

    fun findRecordingsByIds(parentSubjectGuid: String,
                            ids: String) : List<RecordingEntity>

    /**
     * Returns null when no parent matches, so callers must branch on the result.
     */
    fun findLinkedRecordingParent(parentSubjectId: String,
                                  assetId: String) : LinkedRecordingParent?

    fun createLinkedRecordingParent(name: String,
                                    parentSubjectId: String,
                                    isProtected: Boolean) : LinkedRecordingParent?

    fun recordEvent(event: Event,
                    parentSendCorrelationId: String) : Result<*, *>

    /**
     * Each mutating call reports its outcome as a Result value, not through the return of an
     * entity.
     */
    fun stopRecording(recording: Recording) : Result<*, *>

    fun updateRecording(recording: Recording) : Result<*, *>

    fun setRecordingProtected(recording: Recording,
                              toProtected: Boolean) : Result<*, *>

    fun lockRecordings(recording: ArrayList<Recording>) : Result<*, *>

    fun unlockRecordings(recordings: ArrayList<Recording>) : Result<*, *>

    fun setLinkedParentName(parent: LinkedRecordingParent,
                            newName: String) : Result<*, *>

    /**
     * Updates are untyped in this contract, the same as the source list in moveRecordings.
     */
    fun updateLinkedRecordings(parent: LinkedRecordingParent,
                               updates: ArrayList<*>,
                               deleteSource: Boolean) : Result<*, *>

    /**
     * The destination holds Recording objects, while the items being applied are RecordingEntity
     * objects.
     */
    fun updateRecordings(destination: ArrayList<Recording>,
                         recordings: ArrayList<RecordingEntity>,
                         deleteSource: Boolean) : Result<*, *>

    fun linkRecordingsToParent(parent: LinkedRecordingParent,
                               recordings: ArrayList<Recording>) : Result<*, *>

    fun deleteRecordings(recording: ArrayList<Recording>,
                         force: Boolean) : Result<*, *>

    fun removeRecordingEntity(recording: RecordingEntity) : Result<*, *>

    fun deleteLinkedRecordingParent(parent: LinkedRecordingParent) : Result<*, *>

    fun scheduleManualRecording(scheduleRequest: ManualScheduledRecording,
                                parentGuid: String) : Result<*, *>

    fun scheduleRecording(scheduledRecording: ScheduledRecording) : Result<*, *>

    fun updateScheduledRecording(scheduledRecording: ScheduledRecording,
                                 removePrerollPostroll: Boolean) : Result<*, *>

    fun deleteScheduledRecording(scheduledRecording: ScheduledRecording) : Result<*, *>

    interface RecordingsChangedMessageSender {
        fun sendRecordingsChangedMessage(deviceGuid: String)
    }

    /**
     * A data source must satisfy both the Retrofit-based and the user-session-based service
     * contracts.
     */
    interface RecordingsDataSource : RetrofitService, UserSessionBasedService {

        fun getRecordingsForDate(date: Date) : Result<*, *>

        fun linkRecordings(linkedRecordingParent: LinkedRecordingParent,
                           recordingsToBeLinked: ArrayList<Recording> ) : Result<*, *>

        fun attachRecordings(sourceLinkedRecordingParent: LinkedRecordingParent,
                             destination: ArrayList<RecordingEntity>) : Result<*, *>

        /**
         * The source parameter is an untyped list despite its name, so the contract does not fix
         * its element type and implementations must check what they receive.
         */
        fun moveRecordings(sourceLinkedRecordingParent: ArrayList<*>,
                           destinationLinkedRecordingParent: ArrayList<RecordingEntity>) : Result<*, *>

        fun fetchLinkedRecordingParent(linkedRecordingParent: LinkedRecordingParent) : Result<*, *>

        fun removeRecordingEntityRemote(recording: RecordingEntity) : Result<*, *>

        fun deleteRecordingEntity(recording: RecordingEntity) : Result<*, *>

        fun deleteLinkedRecordingParentRemote(parent: LinkedRecordingParent) : Result<*, *>

        fun deleteRecordingsRemote(recordings: ArrayList<Recording>) : Result<*, *>

        fun stopRecordingRemote(recording: Recording) : Result<*, *>

        fun cancelRecording(recording: Recording) : Result<*, *>

        fun lockRecordingsRemote(recordings: ArrayList<Recording>) : Result<*, *>

        fun unlockRecordingsRemote(recordings: ArrayList<Recording>) : Result<*, *>

        fun createScheduledRecording(scheduledRecording: ScheduledRecording) : Result<*, *>

        fun cancelScheduledRecording(scheduledRecording: ScheduledRecording) : Result<*, *>

        fun deleteScheduledRecordingRemote(scheduledRecording: ScheduledRecording) : Result<*, *>
    }

    /**
     * An empty companion object lets extension functions and properties be declared on
     * RecordingRepository.Companion and called through the interface name.
     */
    companion object
}
