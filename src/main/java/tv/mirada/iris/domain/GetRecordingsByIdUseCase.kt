package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.RecordingRepository

/**
 * Holds only the repository; no methods are declared.
 */
class GetRecordingsByIdUseCase (
    private val recordingRepository: RecordingRepository
)
