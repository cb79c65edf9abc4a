/*
 * Holds purchase details for an event: delivery, product, subscription and error. All fields are
 * mutable and default to null, so a blank instance can be filled in later.
 */
package tv.mirada.iris.android.androidinterface.model.metrix

import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Product

data class PurchaseEventInfo(
        var delivery: ContentDelivery? = null,
        var product: Product? = null,
        var subscription: Subscription? = null,
        var errorCode: String? = null,
        var errorMessage: String? = null

)
