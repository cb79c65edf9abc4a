/*
 * Receives the neighbours of the current content or recording, stores them on the presenter, and
 * enables previous and next navigation only for the neighbours that exist.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.presenter

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.domain.content.GetPreviousNextEpisodeUseCase

class PlaybackContinuityListener(private val presenter: GoogleRemoteContainerPresenter) : GetPreviousNextEpisodeUseCase.GetPreviousNextEpisodeUseCaseListener {

    override fun onPreviousNextContent(previous: Content?, next: Content?) {
        presenter.currentContent = next
        presenter.currentDelivery = previous
        // Each flag is true when that neighbour is non-null, so a null next gives (true, false).
        presenter.viewRef.get()?.setNavigationEnabled(previous != null, next != null)
    }

    override fun onPreviousNextRecording(previous: Recording?, next: Recording?) {
        presenter.episodeRecording= next
        presenter.lastRecording= previous
        presenter.viewRef.get()?.setNavigationEnabled(previous != null, next != null)
    }

    override fun onNoNeighbour() {
        // With no neighbours, both directions are disabled and the presenter fields keep their
        // previous values.
        presenter.viewRef.get()?.setNavigationEnabled(false, false)
    }

}
