package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoSubscription

internal object ExtendedInfoPresenterSeriesLoadedClosure2 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val subscription = p1 as InfoSubscription
        // Maps a subscription to its image locator; any other argument type throws
        // ClassCastException.
        return subscription.imageLocator
    }

}
