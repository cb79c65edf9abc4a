/*
 * Holds one RecordingEntity and, when invoked, cancels its scheduled recording through the
 * presenter, in the same way as the event variant.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.RecordingEntity

internal class RecordingHelperPresenterStartCancelSeriesClosure(private val presenter: RecordingHelperPresenter,
                                  private val entity: RecordingEntity) : () -> Unit {
    override fun invoke() = presenter.cancelScheduledRecording(entity)
}
