/*
 * Holds the subscriptions repository and flattens operator package groups into one list of
 * distinct packages. Packages from BROADCAST groups come before packages from every other group.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackageType
import tv.mirada.iris.android.androidinterface.service.SubscriptionsRepository
import tv.mirada.iris.android.androidinterface.service.SubscriptionsService

class RenewableUpgradesUseCase(subscriptionsService: SubscriptionsService) {

    val subscriptionsRepository: SubscriptionsRepository = subscriptionsService

    companion object {

        @JvmStatic
        fun extractPackages(batsServicesPackagesInfo: List<OperatorPackageType>): List<OperatorPackage> {
            // mutableSetOf keeps insertion order and drops repeats, so a package found in both a
            // broadcast group and another group appears once, at its broadcast position. For
            // example, groups [OTHER: a, BROADCAST: b, a] give [b, a].
            val packages = mutableSetOf<OperatorPackage>()
            batsServicesPackagesInfo.asSequence().filter { it.type == "BROADCAST" }.forEach {
                packages.addAll(it.packages.filterIsInstance<OperatorPackage>())
            }
            batsServicesPackagesInfo.asSequence().filter { it.type != "BROADCAST" }.forEach {
                packages.addAll(it.packages.filterIsInstance<OperatorPackage>())
            }
            return packages.toList()
        }
    }
}
