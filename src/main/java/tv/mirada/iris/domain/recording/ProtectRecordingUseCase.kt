package tv.mirada.iris.domain.recording

import tv.mirada.iris.android.androidinterface.service.RecordingRepository

/**
 * Keeps the repository that protection requests go through.
 */
class ProtectRecordingUseCase(private val recordingRepository : RecordingRepository) {
}
