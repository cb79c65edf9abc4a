/*
 * Stands in for the recording repository without any storage. Queries return empty lists, null or
 * a freshly built RecordingList. Each operation that would change recordings returns a Result
 * holding RecordingsError.UNSUPPORTED_OPERATION and null. Nothing is stored between calls, so
 * calls may come in any order or repeat with the same outcome. Through its Service superclass it
 * is constructed with the name "RecordingService".
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingsError
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.ManualScheduledRecording
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.RecordingList
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording

class RecordingServiceStub(): Service("RecordingService", 0), RecordingRepository {
    /**
     * A new RecordingList is built on every read, so changes made to one returned list are not
     * seen by later reads.
     */
    override val allRecordings: RecordingList
        get() = RecordingList()

    /**
     * Gives null for every entity, including a null one, so callers always see the entity as
     * having no linked parent.
     */
    override fun getLinkedRecordingParent(entity: RecordingEntity?): LinkedRecordingParent? {
        return null
    }

    /**
     * Never returns recordings, for any parent.
     */
    override fun findRecordingsByParentId(parentId: Long): List<Recording> {
        return emptyList()
    }

    /**
     * The updater is not kept, so no recordings-changed message is ever sent through it.
     */
    override fun registerLocalNetworkUpdater(localNetworkUpdater: RecordingRepository.RecordingsChangedMessageSender) {
        //do nothing
    }

    /**
     * The event and device id are not read; every call fails with the same unsupported-operation
     * result.
     */
    override fun recordEvent(event: Event, deviceId: String): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun scheduleRecording(scheduledRecording: ScheduledRecording): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun scheduleManualRecording(recording: ManualScheduledRecording, deviceID: String): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun updateScheduledRecording(recording: ScheduledRecording, forceUpdate: Boolean): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun deleteScheduledRecording(scheduledRecording: ScheduledRecording): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    /**
     * Empty for every pair of ids, including when both are null.
     */
    override fun findRecordingsByIds(eventId: String?, deviceId: String?): List<RecordingEntity> {
        return emptyList()
    }

    /**
     * Fails before the lists are read, so empty lists or forceUpdate set to true still give the
     * unsupported-operation error.
     */
    override fun updateRecordings(
        removeRecordings: List<LinkedRecordingParent>,
        addRecordings: List<String>,
        forceUpdate: Boolean
    ): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun updateRecording(recording: Recording): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun deleteRecordings(recordingsToDelete: List<RecordingEntity>, forceUpdate: Boolean): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun lockRecordings(recordingsToLock: List<LinkedRecordingParent>): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun unlockRecordings(recordingsToUnlock: List<RecordingEntity>): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun removeRecordingEntity(recordingEntity: RecordingEntity): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun updateLinkedRecordings(
        recording: LinkedRecordingParent,
        removeRecordings: List<String>,
        forceUpdate: Boolean
    ): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    /**
     * A null recordingsToLink is accepted and gives the same error as a non-empty list.
     */
    override fun linkRecordingsToParent(
        parent: LinkedRecordingParent,
        recordingsToLink: List<String>?
    ): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    /**
     * Returns an empty list whatever the input holds, even when it contains RecordingEntity items,
     * and also for a null input.
     */
    override fun filterRecordings(recordings: List<*>?): List<RecordingEntity> {
        return emptyList()
    }

    override fun getRecordingsByRange(eventId: String?, deviceId: String?): List<Recording> {
        return emptyList()
    }

    override fun stopRecording(recording: Recording): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    /**
     * No recordings are returned for any content id.
     */
    override fun getRecordingsByProgramId(contentId: String): List<Recording> {
        return emptyList()
    }

    override fun setRecordingProtected(recording: Recording, isProtected: Boolean): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    /**
     * Returns null for any id or device.
     */
    override fun findLinkedRecordingParent(
        id: String?,
        deviceId: String?,
        activeOnly: Boolean
    ): LinkedRecordingParent? {
        return null
    }

    override fun setLinkedParentName(parent: LinkedRecordingParent, deviceId: String?): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun deleteLinkedRecordingParent(parent: LinkedRecordingParent): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    /**
     * Like the three-argument overload, this gives null for every id and device, so no parent is
     * ever found.
     */
    override fun findLinkedRecordingParent(parentId: String?, deviceId: String?): LinkedRecordingParent? {
        return null
    }
}
