/*
 * Turns one parsed PackageListDto into an OperatorPackageType, building an OperatorPackage per
 * PackageSubscriptionDto and an OperatorService per ServiceDto. The list's own typ becomes both
 * the result's type and every package's serviceType, while each package's own typ picks its level
 * type. Absent lists become empty collections, but fields read with !! or enum valueOf throw on
 * null or unknown values.
 */
package tv.mirada.iris.android.androidinterface.comms.subscriptions.mappers

import java.util.LinkedHashMap

import tv.mirada.iris.android.androidinterface.comms.commons.mapImageLinkByType
import tv.mirada.iris.android.androidinterface.comms.subscriptions.response.PackageListDto
import tv.mirada.iris.android.androidinterface.comms.subscriptions.response.PackageSubscriptionDto
import tv.mirada.iris.android.androidinterface.model.ImageLinkByType
import tv.mirada.iris.android.androidinterface.model.PackageLevelType
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackageType
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorService

fun PackageListDto.mapToOperatorPackageType(platformConnectionSettings: PlatformConnectionSettings): OperatorPackageType {
    val operatorPackages = pks?.map { operatorPackageSubscriptionDto ->
        OperatorPackage(
            id = operatorPackageSubscriptionDto.opi!!,
            price = operatorPackageSubscriptionDto.pri?.toDouble(),
            services = operatorPackageSubscriptionDto.ops?.map { service ->
                OperatorService().apply {
                    // Falls back from bsi to vsi as text, so bsi null and vsi 7 gives id "7"; both
                    // null leaves id null.
                    id = service.bsi ?: service.vsi?.toString()
                    name = service.nam
                    // valueOf needs the exact enum name, so an unknown or differently cased typ
                    // throws IllegalArgumentException.
                    type = SubscriptionType.valueOf(service.typ)
                    imageLinkByType = service.imageLinkByTypeDto?.mapImageLinkByType(platformConnectionSettings)
                }
            } ?: emptyList<OperatorService>(),
            operatorAttributes = operatorPackageSubscriptionDto.opd?.associateTo(LinkedHashMap<String, String>()) {
                // LinkedHashMap keeps the opd order; a repeated nam keeps its last value.
                it.nam to it.`val`
            } ?: LinkedHashMap<String, String>(),
            isUpgradeAvailable = operatorPackageSubscriptionDto.iru ?: false,
            title = operatorPackageSubscriptionDto.tit,
            levelType = PackageLevelType.valueOf(operatorPackageSubscriptionDto.typ!!.uppercase()),
            serviceType = SubscriptionType.valueOf(typ!!),
            shortDescription = operatorPackageSubscriptionDto.sdes,
            longDescription = operatorPackageSubscriptionDto.ldes,
            imageLinkByType = operatorPackageSubscriptionDto.imageLinkByTypeDto?.mapImageLinkByType(platformConnectionSettings),
            overlayText = operatorPackageSubscriptionDto.overlayText,
            subtitleOverlayText = operatorPackageSubscriptionDto.subtitleOverlayText
        )
    } ?: emptyList()

    // Throws if the list-level typ is null, though a non-empty pks already throws on it earlier.
    return OperatorPackageType(
        type = typ!!,
        packages = operatorPackages,
        name = nam
    )
}
