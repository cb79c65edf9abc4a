/*
 * Converts Product objects, including an optional nested Voucher and core service, to and from
 * maps of named values. productToMap pairs each property with a key, and productFromMap reads
 * every property back from that same key, so changing a key on one side needs the same change on
 * the other. Dates, the core service and the voucher are handled in both directions.
 */
package tv.mirada.iris.android.androidinterface.service.serialization.mapper

import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.android.androidinterface.util.getBoolean
import tv.mirada.iris.android.androidinterface.util.getDateOrNull
import tv.mirada.iris.android.androidinterface.util.getInt
import tv.mirada.iris.android.androidinterface.util.getMapOrNull
import tv.mirada.iris.android.androidinterface.util.getString
import tv.mirada.iris.android.androidinterface.util.getStringOrNull

fun Product.productToMap() = mapOf(
    "system" to this.productId,
    "id" to this.code,
    "type" to this.description,
    "commercialModel" to this.currency,
    "rentalPeriod" to this.priceText,
    "viewPeriod" to this.category,
    "price" to this.price,
    "purchaseWindowStart" to this.validFrom,
    "purchaseWindowEnd" to this.validTo,
    "coreService" to this.coreService?.toMap(),
    "name" to this.imageUrl,
    "voucher" to this.voucher?.let {
        mapOf(
            "id" to it.id,
            "price" to it.price,
            "discount" to it.discount,
            "productId" to it.productId,
            "description" to it.description,
            "contentTitleRedeemed" to it.contentTitleRedeemed,
            "expirationTime" to it.expirationTime,
            "redemptionTime" to it.redemptionTime,
            "quantity" to it.quantity,
        )
    },
    "isDownloadable" to this.purchased,
)

/**
 * Starts from a default Product and sets each property in turn. Only isDownloadable is read with
 * the non-null getBoolean. coreService is written with toMap and read back with toCoreService.
 */
fun Map<String, Any?>.productFromMap() = Product().apply {
    productId = getStringOrNull("system")
    code = getStringOrNull("id")
    description = getStringOrNull("type")
    currency = getStringOrNull("commercialModel")
    priceText = getStringOrNull("rentalPeriod")
    category = getStringOrNull("viewPeriod")
    price = getStringOrNull("price")
    validFrom = getDateOrNull("purchaseWindowStart")
    validTo = getDateOrNull("purchaseWindowEnd")
    coreService = getMapOrNull("coreService")?.toCoreService()
    imageUrl = getStringOrNull("name")
    // A voucher map must supply id, price, discount and quantity through the non-null getters,
    // while the remaining voucher fields are read as optional.
    voucher = getMapOrNull("voucher")?.let { map ->
        Voucher(
            id = map.getString("id"),
            price = map.getString("price"),
            discount = map.getInt("discount"),
            productId = map.getStringOrNull("productId"),
            description = map.getStringOrNull("description"),
            contentTitleRedeemed = map.getStringOrNull("contentTitleRedeemed"),
            expirationTime = map.getDateOrNull("expirationTime"),
            redemptionTime = map.getDateOrNull("redemptionTime"),
            quantity = map.getInt("quantity"),
        )
    }
    purchased = getBoolean("isDownloadable")
}
