/*
 * Selects the content as a series through the presenter, flagging it as VOD exactly when its scope
 * is VOD.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterOnContentLoadedClosure4(
    val content: InfoContent,
    val presenter: ExtendedInfoPresenter
) : () -> Unit {

    override fun invoke() {
        val isVod = content.scope == ExtendedInfoContract.Scope.VOD
        presenter.selectSeries(content.content, isVod)
    }
}
