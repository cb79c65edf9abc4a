/*
 * Opens the VOD player for the content with the given playable, passing the VOD programme, or null
 * when the content has none.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterOnContentLoadedClosure2x1(
    val presenter: ExtendedInfoPresenter,
    val content: InfoContent,
    val playable: Playable
) : () -> Unit {

    override fun invoke() {
        presenter.wireframe.navigateToVodPlayer(content.content, content.vod?.vodProgramme, playable)
    }
}
