/*
 * Stateless selector that maps an `InfoSubscription` to its `imageLocator`, returned as `Any?`.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoSubscription

internal object ExtendedInfoPresenterSeriesLoadedClosure : (InfoSubscription) -> Any? {
    override fun invoke(subscription: InfoSubscription): Any? = subscription.imageLocator
}
