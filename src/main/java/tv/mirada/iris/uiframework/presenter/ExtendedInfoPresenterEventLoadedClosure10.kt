/*
 * Records the loaded event through the presenter's recording helper; when that helper is null,
 * nothing happens.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoEvent

internal class ExtendedInfoPresenterEventLoadedClosure10(
    private val presenter: ExtendedInfoPresenter,
    private val event: InfoEvent,
) : () -> Unit {
    override fun invoke() {
        presenter.recordingHelper?.recordEvent(event.event)
    }
}
