package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoContent

/**
 * Navigates to the content with whichever delivery is available.
 */
internal class ExtendedInfoPresenterOnContentLoadedClosure(
    val content: InfoContent,
    val presenter: ExtendedInfoPresenter
) : () -> Unit {

    override fun invoke() {
        val wireframe = presenter.wireframe
        // The VOD delivery is preferred; without one the event's delivery is used
        val delivery = content.vod?.vodProgramme ?: content.event?.event
        wireframe.navigateToContent(content.content, delivery)
    }
}
