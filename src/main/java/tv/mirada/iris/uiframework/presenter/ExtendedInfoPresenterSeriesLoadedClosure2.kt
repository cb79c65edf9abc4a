/*
 * Maps an InfoSubscription value to its imageLocator; any other value type throws
 * ClassCastException.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoSubscription

internal object ExtendedInfoPresenterSeriesLoadedClosure2 : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val subscription = value as InfoSubscription
        return subscription.imageLocator
    }

}
