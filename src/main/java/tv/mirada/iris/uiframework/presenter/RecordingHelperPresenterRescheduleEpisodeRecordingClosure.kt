/*
 * Despite the reschedule naming, invoke only deletes the given entity through the delete use case
 * and returns that Result to the caller.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.RecordingEntity

internal class RecordingHelperPresenterRescheduleEpisodeRecordingClosure(private val presenter: RecordingHelperPresenter,
                                           private val entity: RecordingEntity) : () -> Result<*, *> {
    override fun invoke() = presenter.deleteRecordingUseCase.delete(entity)
}
