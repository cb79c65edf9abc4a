/*
 * Turns the fully loaded content into VOD programmes and shows them as delivery options; when
 * content is unavailable nothing happens, so the view stays as it was.
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.presenter

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.DeliveryModule
import tv.mirada.iris.domain.content.GetFullContentUseCase

class RemotePresenterStartEpisodeOnPlayerClosure(private val presenter: RemotePresenter) :
    GetFullContentUseCase.GetFullContentUseCaseListener {

    override fun onContentLoaded(content: Content?) {
        presenter.view.showDeliveryOptions(DeliveryModule.extractVodProgrammes(content))
    }

    override fun onContentUnavailable() {}
}
