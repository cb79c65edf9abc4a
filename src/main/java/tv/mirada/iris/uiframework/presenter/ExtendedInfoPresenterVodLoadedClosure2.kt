/*
 * Stateless function object that maps an InfoSubscription to its imageLocator, returned as Any?.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoSubscription

internal object ExtendedInfoPresenterVodLoadedClosure2 : (InfoSubscription) -> Any? {
    override fun invoke(infoSubscription: InfoSubscription): Any? {
        return infoSubscription.imageLocator
    }
}
