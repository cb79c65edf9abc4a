/*
 * Holds a package's price, service list, texts, image links, level and subscription type as a
 * Serializable object whose identity is its id alone.
 */
package tv.mirada.iris.android.androidinterface.model.subscriptions

import java.io.Serializable

import tv.mirada.iris.android.androidinterface.model.ImageLinkByType
import tv.mirada.iris.android.androidinterface.model.PackageLevelType
import tv.mirada.iris.android.androidinterface.model.SubscriptionType

class OperatorPackage(
    val id: String,
    val price: Double?,
    val services: List<*>?,
    val isUpgradeAvailable: Boolean,
    val title: String?,
    val levelType: PackageLevelType?,
    val serviceType: SubscriptionType?,
    val shortDescription: String?,
    val longDescription: String?,
    val operatorAttributes: Map<*, *>?,
    val imageLinkByType: ImageLinkByType?,
    val overlayText: String?,
    val subtitleOverlayText: String?
) : Serializable {
    /**
     * True only when levelType is ADDON; a null levelType gives false.
     */
    val isAddon: Boolean
        get() = levelType == PackageLevelType.ADDON

    override fun equals(other: Any?): Boolean {
        // Equality rests on id alone: two packages with id "p1" but prices 5.0 and 9.0 compare
        // equal, so a HashSet of both keeps only the first added.
        return other === this || (other is OperatorPackage && id == other.id)
    }

    override fun hashCode(): Int {
        // Hashes the same single field that equals compares, keeping the two consistent.
        return id.hashCode()
    }

    override fun toString(): String {
        return "OperatorPackage(id=$id, price=$price, services=$services, isUpgradeAvailable=$isUpgradeAvailable, " +
            "title=$title, levelType=$levelType, serviceType=$serviceType, shortDescription=$shortDescription, " +
            "longDescription=$longDescription, operatorAttributes=$operatorAttributes, " +
            "imageLinkByType=$imageLinkByType, overlayText=$overlayText, subtitleOverlayText=$subtitleOverlayText)"
    }
}
