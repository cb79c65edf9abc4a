/*
 * Records the loaded event together with each other event of the content that is not PAST, each
 * paired with its recording. Nothing happens when the presenter has no recordingHelper.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoContent
import tv.mirada.iris.uiframework.domain.InfoEvent

internal class ExtendedInfoPresenterEventLoadedClosure8(
        private val presenter: ExtendedInfoPresenter,
        private val event: InfoEvent,
        private val content: InfoContent
) : () -> Unit {
    override fun invoke() {
        presenter.recordingHelper?.recordEvents(event.event, content.events
                .asSequence()
                .filter(EventNotSameFilter(event))
                .filter(NotPastFilter)
                .map(EventAndRecordingMapper)
                .toList())
    }
}
