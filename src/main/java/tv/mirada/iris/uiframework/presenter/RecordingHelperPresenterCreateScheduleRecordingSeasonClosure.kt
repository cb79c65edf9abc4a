/*
 * Builds a LinkedRecordingParent for the event's content, covering the whole series, and asks the
 * recording repository to store it, but only when the create use case reports free quota.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingsError
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.RecordingPeriod

internal class RecordingHelperPresenterCreateScheduleRecordingSeasonClosure(private val presenter: RecordingHelperPresenter,
                                              private val event: Event) : () -> Result<*, *> {
    override fun invoke(): Result<*, *> {
        val currentEvent = event.content
        // The content and the PVR may both be null, and in that case null is passed for those
        // fields.
        val parent = LinkedRecordingParent(
            presenter.createRecordingUseCase.deviceRepository.getPvr()?.deviceId,
            currentEvent?.seriesId, RecordingPeriod.SERIES_ALL,
            currentEvent?.title)
        parent.seriesName = currentEvent?.seasonNumber
        parent.isActive = true

        val hasFreeQuota = presenter.createRecordingUseCase.hasFreeQuota()
        // Without free quota the repository is not called, and a PVR_NO_FREE_QUOTA error Result is
        // returned instead.
        return if (hasFreeQuota) presenter.createRecordingUseCase.recordingRepository.setLinkedParentName(
            parent,
            presenter.createRecordingUseCase.deviceRepository.getPvr()?.deviceId) else Result(RecordingsError.PVR_NO_FREE_QUOTA, null)
    }
}
