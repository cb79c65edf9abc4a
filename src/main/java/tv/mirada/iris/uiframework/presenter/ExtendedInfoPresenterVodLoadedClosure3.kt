/*
 * Stateless function object returning the given subscription's imageLocator, typed loosely as
 * Any?.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoSubscription

internal object ExtendedInfoPresenterVodLoadedClosure3 : (InfoSubscription) -> Any? {
    override fun invoke(infoSubscription: InfoSubscription): Any? {
        return infoSubscription.imageLocator
    }
}
