/*
 * Predicate that keeps a subscription only when the presenter's isNotBundleOrLegacy check passes
 * for its label, selectable flag and visibility.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoSubscription

internal class ExtendedInfoPresenterFilterNonSubscribedDisplayableClosure(val presenter: ExtendedInfoPresenter) :
    (InfoSubscription) -> Boolean {

    override fun invoke(subscription: InfoSubscription): Boolean {
        return presenter.isNotBundleOrLegacy(subscription.label, subscription.selectable, subscription.visible)
    }
}
