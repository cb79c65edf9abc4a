package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidcomponents.localnetwork.LocalNetworkDeviceRecordingsUpdater
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingsError
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.ManualScheduledRecording
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.RecordingList
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording

/**
 * No-op RecordingRepository. Queries return an empty RecordingList, an empty list or null. Every
 * mutating call returns Result(UNSUPPORTED_OPERATION, null). No call throws, and all arguments are
 * ignored, including null and empty ones.
 */
class RecordingServiceStub(): Service("RecordingService", 0), RecordingRepository {
    override fun getAllRecordings(): RecordingList {
        return RecordingList()
    }

    /**
     * Returns null for every entity, so callers must handle an absent parent.
     */
    override fun getLinkedRecordingParent(entity: RecordingEntity): LinkedRecordingParent? {
        return null
    }

    /**
     * Never returns recordings, for any date.
     */
    override fun getRecordingsSince(date: Long): List<Recording> {
        return emptyList()
    }

    /**
     * The updater is not stored, so it never receives updates.
     */
    override fun registerLocalNetworkUpdater(localNetworkUpdater: LocalNetworkDeviceRecordingsUpdater) {
        //do nothing
    }

    /**
     * Recording is never started. Callers detect this through the error code and not through an
     * exception.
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

    /**
     * Ignores forceUpdate. The result is the same unsupported error either way.
     */
    override fun updateScheduledRecording(recording: ScheduledRecording, forceUpdate: Boolean): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun deleteScheduledRecording(scheduledRecording: ScheduledRecording): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun findRecordingsByIds(deviceId: String, ids: String): List<RecordingEntity> {
        return emptyList()
    }

    /**
     * Neither list is applied, even when both are null or empty.
     */
    override fun updateRecordings(
        removeRecordings: ArrayList<Recording>,
        addRecordings: ArrayList<RecordingEntity>,
        forceUpdate: Boolean
    ): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun updateRecording(recording: Recording): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun deleteRecordings(recordingsToDelete: ArrayList<Recording>, forceUpdate: Boolean): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun lockRecordings(recordingsToLock: ArrayList<Recording>): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun unlockRecordings(recordingsToUnlock: ArrayList<Recording>): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun removeRecordingEntity(recordingEntity: RecordingEntity): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun updateLinkedRecordings(
        recording: LinkedRecordingParent,
        removeRecordings: ArrayList<*>,
        forceUpdate: Boolean
    ): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun linkRecordingsToParent(
        parent: LinkedRecordingParent,
        recordingsToLink: ArrayList<Recording>
    ): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    /**
     * Returns an empty list instead of the input, so every recording is filtered out.
     */
    override fun filterRecordings(recordings: List<RecordingEntity?>): List<*> {
        return emptyList<Recording>()
    }

    /**
     * The range strings are not parsed, so malformed or null bounds never fail.
     */
    override fun getRecordingsByRange(start: String, end: String): List<RecordingEntity?> {
        return emptyList()
    }

    override fun stopRecording(recording: Recording): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun getRecordingsByProgramId(contentId: String): List<Recording> {
        return emptyList()
    }

    override fun setRecordingProtected(recording: Recording, isProtected: Boolean): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    /**
     * Returns null for any title or device, so nothing can be linked to a created parent.
     */
    override fun createLinkedRecordingParent(
        linkedRecordingParentTitle: String,
        linkDeviceId: String,
        isLinked: Boolean
    ): LinkedRecordingParent? {
        return null
    }

    override fun setLinkedParentName(parent: LinkedRecordingParent, title: String): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    override fun deleteLinkedRecordingParent(parent: LinkedRecordingParent): Result<*, *> {
        return Result(RecordingsError.UNSUPPORTED_OPERATION, null)
    }

    /**
     * Lookups always miss, for any parentId or deviceId.
     */
    override fun findLinkedRecordingParent(parentId: String, deviceId: String): LinkedRecordingParent? {
        return null
    }
}
