/*
 * Removes or cancels a recording entity by dispatching on its concrete type to the recording
 * repository. Both methods handle a Recording and a ScheduledRecording the same way. They differ
 * only for a LinkedRecordingParent, which delete removes outright while cancelRecording sends an
 * inactive copy as an update. Any other type gets an UNSUPPORTED_OPERATION error result and the
 * repository is not called.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingsError
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording
import tv.mirada.iris.android.androidinterface.service.RecordingRepository

class DeleteRecordingUseCase(val recordingRepository: RecordingRepository) {

    fun delete(recordingEntity: RecordingEntity): Result<*, *> {
        return when (recordingEntity) {
            is Recording -> recordingRepository.stopRecording(recordingEntity)
            is ScheduledRecording -> recordingRepository.deleteScheduledRecording(recordingEntity)
            is LinkedRecordingParent -> recordingRepository.deleteLinkedRecordingParent(
                recordingEntity
            )
            else -> Result<RecordingsError, Unit>(RecordingsError.UNSUPPORTED_OPERATION)
        }
    }

    /**
     * A recording is stopped and a scheduled one is dropped; a series rule is kept but made
     * inactive, so what it has recorded stays.
     */
    fun cancelRecording(recordingEntity: RecordingEntity): Result<*, *> {
        // The clone is changed, not the passed entity, so the caller's object keeps its isActive
        // value. The copy goes to the repository with an empty list and the original's protection
        // flag.
        return when (recordingEntity) {
            is Recording -> recordingRepository.stopRecording(recordingEntity)
            is ScheduledRecording -> recordingRepository.deleteScheduledRecording(recordingEntity)
            is LinkedRecordingParent -> recordingRepository.updateLinkedRecordings(
                (recordingEntity.clone() as LinkedRecordingParent).also { it.isActive = false },
                emptyList(),
                recordingEntity.isProtected
            )
            else -> Result<RecordingsError, Unit>(RecordingsError.UNSUPPORTED_OPERATION)
        }
    }
}
