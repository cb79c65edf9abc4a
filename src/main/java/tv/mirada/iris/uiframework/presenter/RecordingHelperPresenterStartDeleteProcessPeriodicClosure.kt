/*
 * When invoked, asks the presenter to delete the stored LinkedRecordingParent through
 * deleteRecording, returning Unit.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent

internal class RecordingHelperPresenterStartDeleteProcessPeriodicClosure(private val presenter: RecordingHelperPresenter,
                                           private val entity: LinkedRecordingParent
) : () -> Unit {
    override fun invoke() = presenter.deleteRecording(entity)
}
