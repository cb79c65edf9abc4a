/*
 * Collects the parent's linked recordings that match one season number and passes that list to the
 * repository's unlockRecordings, returning its Result.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity

internal class DeleteRecordingSeason1(private val presenter: RecordingHelperPresenter,
                                      private val parent: LinkedRecordingParent,
                                      private val seasonNumber: Int) : () -> Result<*, *> {
    override fun invoke(): Result<*, *> {
        val recordingsSeasonToDelete: MutableList<RecordingEntity> = mutableListOf()
        parent.linkedRecordings.forEach {
            // Only Recording instances qualify; a null or non-numeric seriesId becomes null from
            // toIntOrNull and never equals seasonNumber, so those entries are skipped.
            if (it is Recording && it.seriesId?.toIntOrNull() == seasonNumber) {
                recordingsSeasonToDelete.add(it)
            }
        }
        return presenter.deleteRecordingUseCase.recordingRepository.unlockRecordings(
            recordingsSeasonToDelete)
    }
}
