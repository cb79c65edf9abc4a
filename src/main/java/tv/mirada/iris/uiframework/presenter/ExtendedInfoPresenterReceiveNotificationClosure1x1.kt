/*
 * Closure that loads the received notification's content id with the presenter's current delivery
 * id and scope.
 */
package tv.mirada.iris.uiframework.presenter

internal class ExtendedInfoPresenterReceiveNotificationClosure1x1(
    private val presenter: ExtendedInfoPresenter,
    private val contentId: String
) : () -> Any? {
    override fun invoke(): Any? =
        presenter.loadContent(contentId, presenter.deliveryId, presenter.currentScope)
}
