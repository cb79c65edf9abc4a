/*
 * Product offer: its kind, an optional purchase window, a commercial model, pricing, an image,
 * core packages and a logo flag.
 */
package tv.mirada.iris.android.androidinterface.model

import java.util.Date

data class ElementsProduct(
    val type: Type,
    val id: String?,
    val purchaseWindowStart: Date?,
    val purchaseWindowEnd: Date?,
    val commercialModel: CommercialModel,
    val coreServiceId: Int?,
    val price: Int?,
    val image: URLImageLocator?,
    val corePackageList: List<ElementsCorePackage>?,
    val hideLogo: Boolean
) {
    /**
     * Product kind, which is required, unlike most other fields.
     */
    enum class Type {
        VOD,
        PPV,
        PACKAGE
    }
    /**
     * How the product is paid for; this is also required.
     */
    enum class CommercialModel {
        RENTAL,
        SUBSCRIPTION,
        FREE,
        PURCHASE
    }
}
