/*
 * Passes any Result it is given to the presenter's createRecordingResult, the same handler the
 * create closures use.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result

internal class RecordingHelperPresenterRescheduleEpisodeRecordingClosure2(private val presenter: RecordingHelperPresenter) : (Result<*, *>) -> Unit {
    override fun invoke(it: Result<*, *>) {
        presenter.createRecordingResult(it)
    }
}
