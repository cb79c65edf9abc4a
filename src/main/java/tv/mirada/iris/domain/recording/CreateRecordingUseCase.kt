/*
 * Starts recordings on the current device through RecordingRepository. Each request first passes
 * hasFreeQuota; when it fails, the repository is not called and a Result carrying
 * PVR_NO_FREE_QUOTA is returned. hasFreeQuota compares the runtime class exactly, so only a device
 * whose class is NPVR itself needs freeMinutes above 0. Any other device always has quota, and a
 * missing device never does.
 */
package tv.mirada.iris.domain.recording

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingsError
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.NPVR
import tv.mirada.iris.android.androidinterface.model.RecordingPeriod
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.RecordingRepository

class CreateRecordingUseCase(
    val recordingRepository: RecordingRepository,
    private val canRecordUseCase: CanRecordUseCase,
    val deviceRepository: DeviceRepository
) {
    /**
     * Builds an active rule for the whole series (SERIES_ALL) from the content's seriesId and
     * title. getPvr is read again when the rule is sent, for the device id.
     */
    fun createRecording(series: Content): Result<*, Any?> {
        val newRecording = LinkedRecordingParent(
            deviceRepository.getPvr()?.deviceId,
            series.seriesId,
            RecordingPeriod.SERIES_ALL,
            series.title
        ).also {
            it.isActive = true
        }

        return if (hasFreeQuota()) recordingRepository.setLinkedParentName(
            newRecording,
            deviceRepository.getPvr()?.deviceId
        )
        else Result(RecordingsError.PVR_NO_FREE_QUOTA, null)
    }

    /**
     * Schedules the one event on the current PVR, only when there is quota (so never without a
     * PVR).
     */
    fun recordEvent(event: Event): Result<*, *> {
        // The PVR is read once, so the null check and the deviceId passed on refer to the same
        // device.
        val pvr = deviceRepository.getPvr()
        return if (pvr != null && hasFreeQuota()) recordingRepository.recordEvent(event, pvr.deviceId)
        else Result(RecordingsError.PVR_NO_FREE_QUOTA, null)
    }

    /** check free quota
     *
     * @return false if there is no PVR or it is an NPVR without free quota
     */

    fun hasFreeQuota() = deviceRepository.getPvr()?.let { it.freeMinutes > 0 || it::class.java != NPVR::class.java } ?: false
}
