/*
 * Mutable, Serializable description of a service whose type, id, name and image links are all
 * nullable and settable after construction.
 */
package tv.mirada.iris.android.androidinterface.model.subscriptions

import java.io.Serializable

import tv.mirada.iris.android.androidinterface.model.ImageLinkByType
import tv.mirada.iris.android.androidinterface.model.SubscriptionType

class OperatorService : Serializable {
    var type: SubscriptionType? = null
    var id: String? = null
    var name: String? = null
    var imageLinkByType: ImageLinkByType? = null

    /**
     * Equality covers all four mutable fields, so changing one after the object is stored in a
     * HashSet or used as a map key leaves it under the wrong hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OperatorService) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (imageLinkByType != other.imageLinkByType) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, and the 31 multiplier mixes the fields in order.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (imageLinkByType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OperatorService(type=$type, id=$id, name=$name, imageLinkByType=$imageLinkByType)"
    }

}
