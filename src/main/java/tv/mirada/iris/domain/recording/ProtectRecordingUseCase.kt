package tv.mirada.iris.domain.recording

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingsError
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.service.RecordingRepository

/**
 * Keeps the repository that protection requests go through.
 */
class ProtectRecordingUseCase(private val recordingRepository : RecordingRepository) {

    /**
     * Sets or clears the protection of a recording or of a series rule (the rule passes it on to
     * its recordings, as the bulk actions do); other entities are not protected.
     */
    fun changeRecordingProtection(recording: RecordingEntity, isProtected: Boolean): Result<*, *> {
        return when (recording) {
            is Recording -> recordingRepository.setRecordingProtected(recording, isProtected)
            is LinkedRecordingParent -> recordingRepository.updateLinkedRecordings(recording, listOf("pro", "wat"), isProtected)
            else -> Result<RecordingsError, Unit>(RecordingsError.UNSUPPORTED_OPERATION)
        }
    }
}
