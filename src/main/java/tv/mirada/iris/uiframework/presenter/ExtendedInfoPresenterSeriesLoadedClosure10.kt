/*
 * Callback that sends the wireframe to the content action screen for the held content with VOD
 * scope, passing null as the second argument.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterSeriesLoadedClosure10(private val content: InfoContent, private val presenter: ExtendedInfoPresenter) : () -> Unit {
    override fun invoke() {
        presenter.wireframe.navigateToContentAction(content.content, null, ExtendedInfoContract.Scope.VOD)
    }
}
