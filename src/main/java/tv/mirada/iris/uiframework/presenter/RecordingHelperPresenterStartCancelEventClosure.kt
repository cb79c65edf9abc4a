/*
 * Zero-argument action that cancels the scheduled recording for one RecordingEntity by calling the
 * presenter's cancelScheduledRecording; it returns nothing.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.RecordingEntity

internal class RecordingHelperPresenterStartCancelEventClosure(private val presenter: RecordingHelperPresenter,
                                 private val entity: RecordingEntity) : () -> Unit {
    override fun invoke() = presenter.cancelScheduledRecording(entity)
}
