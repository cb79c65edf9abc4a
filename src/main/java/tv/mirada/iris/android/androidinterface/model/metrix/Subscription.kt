/*
 * Links a core package, core service and operator package. Each may be null, so an empty instance
 * is allowed.
 */
package tv.mirada.iris.android.androidinterface.model.metrix

import tv.mirada.iris.android.androidinterface.model.CorePackage
import tv.mirada.iris.android.androidinterface.model.CoreService
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage

data class Subscription (
        var corePackage: CorePackage? = null,
        var coreService: CoreService? = null,
        var operatorPackage: OperatorPackage? = null
)
