/*
 * Chooses where the watch action goes for a loaded event. A recorded event opens its recording. An
 * event with neither catch-up nor live playback opens its delivery, but only when recording is
 * allowed. Any other event opens the event player. The recording and delivery branches pass the
 * bookmark's settings and time, and the player branch passes only the settings.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.uiframework.domain.InfoContent
import tv.mirada.iris.uiframework.domain.InfoEvent

internal class ExtendedInfoPresenterEventLoadedClosure7(
        private val recorded: Boolean,
        private val presenter: ExtendedInfoPresenter,
        private val event: InfoEvent,
        private val content: InfoContent,
        private val catchupAvailable: Boolean,
        private val liveAvailable: Boolean,
        private val allowRecording: Boolean
) : () -> Unit {
    override fun invoke() {
        // This is checked first, so a recording wins even when catch-up or live playback is also
        // available.
        if (recorded) {
            // event.recording must be a Recording; any other value, including null, makes the cast
            // throw.
            presenter.wireframe.navigateToRecording(
                    (event.recording as Recording),
                    content.bookmark?.settings,
                    content.bookmark?.time
            )
        } else if (!catchupAvailable && !liveAvailable) {
            if (allowRecording) {
                presenter.wireframe.navigateToDelivery(
                        event.event,
                        content.bookmark?.settings,
                        content.bookmark?.time, true)
            }
        } else {
            // Reaching this branch requires content.event to be non-null, or the !! throws.
            presenter.wireframe.navigateToEventPlayer(
                    content.event!!.event,
                    content.bookmark?.settings)
        }
    }
}
