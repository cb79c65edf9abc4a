/*
 * Predicate for subscribed entries that applies the same presenter isNotBundleOrLegacy check to
 * label, selectable flag and visibility.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoSubscription

internal class ExtendedInfoPresenterFilterSubscribedDisplayableClosure(val presenter: ExtendedInfoPresenter) :
    (InfoSubscription) -> Boolean {

    override fun invoke(subscription: InfoSubscription): Boolean {
        return presenter.isNotBundleOrLegacy(subscription.label, subscription.selectable, subscription.visible)
    }
}
