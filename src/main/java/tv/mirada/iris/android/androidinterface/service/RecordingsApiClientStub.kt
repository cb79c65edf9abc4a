/*
 * Implements the recordings data source without any network. Each request-style operation returns
 * a Result carrying UNSUPPORTED_OPERATION and a null value, while setEndpoint and the user and
 * profile callbacks do nothing. It fits wherever a RecordingsDataSource is needed and the remote
 * service must not be reached.
 */
package tv.mirada.iris.android.androidinterface.service

import java.util.Date
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingsError
import tv.mirada.iris.android.androidinterface.comms.recordings.TvRecord
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.RecordingList
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

/**
 * Holds no state, so instances can be shared and repeated calls give the same result.
 */
class RecordingsApiClientStub : RecordingRepository.RecordingsDataSource {
    /**
     * No mapping or validation happens, so the recording is never inspected and the null checks of
     * the remote client never run.
     */
    override fun cancelRecording(recording: Recording): Result<Any?, TvRecord> =
        Result(
            RecordingsError.UNSUPPORTED_OPERATION, null
        )

    override fun cancelScheduledRecording(scheduledRecording: ScheduledRecording): Result<Any?, TvRecord> =
        Result(
            RecordingsError.UNSUPPORTED_OPERATION, null
        )

    override fun deleteRecordingEntity(recordingEntity: RecordingEntity): Result<Any?, TvRecord> =
        Result(
            RecordingsError.UNSUPPORTED_OPERATION, null
        )

    override fun createScheduledRecording(scheduledRecording: ScheduledRecording): Result<Any?, TvRecord> =
        Result(
            RecordingsError.UNSUPPORTED_OPERATION, null
        )

    override fun fetchLinkedRecordingParent(linkedRecordingParent: LinkedRecordingParent): Result<Any?, TvRecord> =
        Result(
            RecordingsError.UNSUPPORTED_OPERATION, null
        )

    /**
     * Even a null date gets the unsupported error, never an empty RecordingList.
     */
    override fun getRecordingsForDate(date: Date?): Result<Any?, RecordingList> =
        Result(
            RecordingsError.UNSUPPORTED_OPERATION, null
        )

    /**
     * Ignores the URL; the error results here do not change after it is called.
     */
    override fun setEndpoint(baseUrl: String) = Unit

    override fun moveRecordings(movedRecordings: List<LinkedRecordingParent>, oldRecordings: List<String>): Result<Any?, TvRecord> =
        Result(
            RecordingsError.UNSUPPORTED_OPERATION, null
        )

    override fun attachRecordings(
        linkedRecordingParent: LinkedRecordingParent,
        attachedRecordings: List<String>
    ): Result<Any?, TvRecord> =
        Result(
            RecordingsError.UNSUPPORTED_OPERATION, null
        )

    override fun linkRecordings(
        linkedRecordingParent: LinkedRecordingParent,
        linkedRecordings: List<String>?
    ): Result<Any?, TvRecord> =
        Result(
            RecordingsError.UNSUPPORTED_OPERATION, null
        )

    /**
     * Unlike the remote client, no recordingId or lastModified check runs before the error is
     * returned.
     */
    override fun deleteScheduledRecordingRemote(scheduledRecording: ScheduledRecording): Result<Any?, TvRecord> =
        Result(
            RecordingsError.UNSUPPORTED_OPERATION, null
        )

    override fun deleteLinkedRecordingParentRemote(parent: LinkedRecordingParent): Result<Any?, TvRecord> =
        Result(
            RecordingsError.UNSUPPORTED_OPERATION, null
        )

    override fun deleteRecordingsRemote(listRecordings: List<RecordingEntity>): Result<Any?, TvRecord> =
        Result(
            RecordingsError.UNSUPPORTED_OPERATION, null
        )

    /**
     * Lock and unlock both return the unsupported error for any list size, including empty lists.
     */
    override fun lockRecordingsRemote(listRecordings: List<LinkedRecordingParent>): Result<Any?, TvRecord> =
        Result(
            RecordingsError.UNSUPPORTED_OPERATION, null
        )

    override fun unlockRecordingsRemote(listRecordings: List<RecordingEntity>): Result<Any?, TvRecord> =
        Result(
            RecordingsError.UNSUPPORTED_OPERATION, null
        )

    override fun stopRecordingRemote(recording: Recording): Result<Any?, TvRecord> =
        Result(
            RecordingsError.UNSUPPORTED_OPERATION, null
        )

    /**
     * Returns a RecordingList-typed result with a null value, the same as getRecordingsForDate.
     */
    override fun removeRecordingEntityRemote(recordingEntity: RecordingEntity): Result<Any?, RecordingList> =
        Result(
            RecordingsError.UNSUPPORTED_OPERATION, null
        )

    /**
     * Login stores nothing, since the stub keeps no headers or session state.
     */
    override fun onUserLogin(user: User) = Unit

    override fun onUserSessionRemoved() = Unit

    /**
     * A null and a non-null profile are ignored alike.
     */
    override fun onProfileChanged(profile: Profile?) = Unit
}
