/*
 * Asks the create use case to record a given Content and returns its Result; unlike the
 * Event-based variant, it reads no content from an Event.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Content

internal class RecordingHelperPresenterCreateScheduleRecordingSeriesClosure3(private val presenter: RecordingHelperPresenter,
                                              private val content: Content) : () -> Result<*, *> {
    override fun invoke() = presenter.createRecordingUseCase.createRecording(content)
}
