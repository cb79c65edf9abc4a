/*
 * Captures a recording, content and delivery so that a later click starts their playback through
 * the presenter; being a () -> Unit, it fits runWhenReady.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.presenter

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Recording

class ContentInfoClickedAction(
    private val presenter: GoogleRemoteContainerPresenter,
    private val recording: Recording,
    private val content: Content,
    private val delivery: ContentDelivery
) : () -> Unit {

    override fun invoke() {
        presenter.startPlayback(content, delivery, recording)
    }
}
