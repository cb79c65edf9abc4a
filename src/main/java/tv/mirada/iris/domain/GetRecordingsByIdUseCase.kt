package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.service.RecordingRepository

/**
 * Looks recordings up in the repository.
 */
class GetRecordingsByIdUseCase (
    private val recordingRepository: RecordingRepository
) {
    /**
     * The linked parent of the recording with this id, on any device; null when there is none.
     */
    fun getRecordingsById(id: String): LinkedRecordingParent? = recordingRepository.findLinkedRecordingParent(id, null)
}
