/*
 * Invoking it passes the stored RecordingEntity to the presenter's deleteRecording; it has no
 * series-specific logic of its own.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.RecordingEntity

internal class RecordingHelperPresenterStartDeleteSeriesClosure(private val presenter: RecordingHelperPresenter,
                                  private val entity: RecordingEntity) : () -> Unit {
    override fun invoke() = presenter.deleteRecording(entity)
}
