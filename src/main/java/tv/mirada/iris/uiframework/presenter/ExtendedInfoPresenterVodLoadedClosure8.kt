/*
 * Navigates to the VOD programme's delivery, passing the content bookmark's settings and time
 * (both null when the content has no bookmark) and false as the last argument.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoContent
import tv.mirada.iris.uiframework.domain.InfoVOD

internal class ExtendedInfoPresenterVodLoadedClosure8(
    val presenter: ExtendedInfoPresenter,
    val vod: InfoVOD,
    val content: InfoContent,
) : () -> Unit {
    override fun invoke() {
        presenter.wireframe.navigateToDelivery(vod.vodProgramme, content.bookmark?.settings,
            content.bookmark?.time, false)
    }
}
