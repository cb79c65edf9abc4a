/*
 * Zero-argument closure that asks the create use case to record the event's content, passing it as
 * is even if null, and returns that Result.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Event

internal class RecordingHelperPresenterCreateScheduleRecordingSeriesClosure(private val presenter: RecordingHelperPresenter,
                                              private val event: Event
) : () -> Result<*, *> {
    override fun invoke() = presenter.createRecordingUseCase.createRecording(event.content)
}
