/*
 * Asks the presenter's recordingHelper, when one exists, to record only the captured event and not
 * the content's other events.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoEvent

internal class ExtendedInfoPresenterEventLoadedClosure9(
        private val presenter: ExtendedInfoPresenter,
        private val event: InfoEvent
) : () -> Unit {
    override fun invoke() {
        presenter.recordingHelper?.recordEvent(event.event)
    }
}
