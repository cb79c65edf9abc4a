/*
 * Navigates to the content action for the loaded content using its first VOD, so the VOD list must
 * not be empty.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoContent
import tv.mirada.iris.uiframework.domain.InfoVOD

internal class ExtendedInfoPresenterEventLoadedClosure(
    private val content: InfoContent,
    private val presenter: ExtendedInfoPresenter,
) : () -> Unit {
    override fun invoke() {
        val vod = content.vods.vods.first() as InfoVOD

        val vodProgramme = vod.vodProgramme
        val _content = content.content
        // The VOD's own programme is preferred; the default delivery is picked only when that
        // programme is null.
        val delivery = vodProgramme ?: presenter.selectDeliveryToBeShownUseCase.selectDefaultDelivery(_content)
        presenter.wireframe.navigateToContentAction(_content, delivery, null, null)
    }
}
