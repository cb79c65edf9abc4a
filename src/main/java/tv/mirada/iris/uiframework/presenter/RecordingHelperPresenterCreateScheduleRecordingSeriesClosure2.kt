/*
 * Forwards whatever Result it receives straight to the presenter's createRecordingResult, so
 * success and failure take the same path.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result

internal class RecordingHelperPresenterCreateScheduleRecordingSeriesClosure2(private val presenter: RecordingHelperPresenter) : (Result<*, *>) -> Unit {
    override fun invoke(it: Result<*, *>) {
        presenter.createRecordingResult(it)
    }
}
