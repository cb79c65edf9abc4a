/*
 * Opens the content action for a selected episode. It picks the content's default delivery and
 * passes the caller's scope through to the wireframe.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.Content

internal class ExtendedInfoPresenterEpisodeSelectedClosure(
    private val presenter: ExtendedInfoPresenter,
    private val content: Content,
    private val scope: ExtendedInfoContract.Scope,
) : () -> Unit {
    override fun invoke() {
        val delivery = presenter.selectDeliveryToBeShownUseCase.selectDefaultDelivery(content)
        presenter.wireframe.navigateToContentAction(content, delivery, scope, null)
    }
}
