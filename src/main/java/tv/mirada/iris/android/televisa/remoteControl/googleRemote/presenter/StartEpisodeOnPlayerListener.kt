/*
 * Extracts the VOD programmes from fully loaded content and shows them as the episode list.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.presenter

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.DeliveryModule
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.domain.content.GetFullContentUseCase

class StartEpisodeOnPlayerListener(private val presenter: GoogleRemoteContainerPresenter) : GetFullContentUseCase.GetFullContentUseCaseListener {

    override fun onContentLoaded(content: Content) {
        val vodProgrammes = DeliveryModule.extractVodProgrammes(content)
        // A null result passes through the cast, but a non-null list that is not an ArrayList
        // throws ClassCastException.
        presenter.viewRef.get()?.showEpisodes(vodProgrammes as ArrayList<VODProgramme>?)
    }

    override fun onContentUnavailable() {

    }
}
