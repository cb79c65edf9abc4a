/*
 * Function reference with one argument that casts its receiver to SubscriptionListPresenter,
 * passes the argument on as a package result to handleSubscriptionPackagesList, and returns Unit.
 */
package tv.mirada.iris.presenters.subscriptions

import kotlin.jvm.internal.FunctionReferenceImpl
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage

internal class SubscriptionListPresenterGetDownloadNPlayUpgradesClosure2 protected constructor() :
    FunctionReferenceImpl(0, null, null, null, 0), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        (receiver as SubscriptionListPresenter).handleSubscriptionPackagesList(value as Result<*, List<OperatorPackage>>)
        return Unit
    }
}
