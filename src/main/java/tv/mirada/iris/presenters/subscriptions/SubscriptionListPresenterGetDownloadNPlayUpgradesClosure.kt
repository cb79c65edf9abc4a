/*
 * Function object taking no arguments whose invoke always throws NullPointerException.
 */
package tv.mirada.iris.presenters.subscriptions

internal class SubscriptionListPresenterGetDownloadNPlayUpgradesClosure protected constructor() : () -> Any {
    override fun invoke(): Any {
        throw NullPointerException()
    }
}
