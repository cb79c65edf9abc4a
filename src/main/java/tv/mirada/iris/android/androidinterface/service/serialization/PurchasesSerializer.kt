/*
 * Converts a PurchaseList to and from a binary stream by flattening each Purchase into a nested
 * map, including its optional event, VOD programme, package and core package. The stored keys are
 * fixed strings paired with properties as written here rather than taken from property names; for
 * example, purchaseId is kept under "username" and expiryDate under "cet". serialize and
 * deserialize must therefore change together, using the same key for each property. Events and VOD
 * programmes go through serializeContentDelivery and deserializeContentDelivery. Products, images
 * and the core package use the ToMap and FromMap mapper helpers, while the package itself is
 * mapped inline here.
 */
package tv.mirada.iris.android.androidinterface.service.serialization

import tv.mirada.iris.android.androidinterface.service.DataStorageService
import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Package
import tv.mirada.iris.android.androidinterface.model.Purchase
import tv.mirada.iris.android.androidinterface.model.PurchaseList
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.corePackageFromMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.corePackageToMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.deserializeContentDelivery
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.imagesFromMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.imagesToMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.productFromMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.productToMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.serializeContentDelivery
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

internal class PurchasesSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<PurchaseList>(dataStorageService) {
    override fun serialize(data: PurchaseList, stream: DataOutputStream) {
        // Each purchase becomes one map, and a null property is written as a null value rather
        // than left out. The list keeps the order of data.items.
        SerializerUtils.writeMap(
            mapOf(
                "adsProfile" to data.listId,
                "purchaseList" to data.items.map { purchase ->
                    mapOf(
                        "username" to purchase.purchaseId,
                        "sys" to purchase.code,
                        "purId" to purchase.description,
                        "prdId" to purchase.currency,
                        "typ" to purchase.priceText,
                        "dat" to purchase.startDate,
                        "sta" to purchase.endDate,
                        "end" to purchase.purchaseDate,
                        "cst" to purchase.activationDate,
                        "cet" to purchase.expiryDate,
                        "pri" to purchase.status,
                        "ext" to purchase.extra,
                        "eve" to purchase.event?.serializeContentDelivery(true),
                        "vod" to purchase.vodProgramme?.serializeContentDelivery(true),
                        "pac" to purchase.pkg?.let {
                            // The package is mapped inline instead of through a mapper helper. Its
                            // channels are stored under "vodProgrammes" with the same content
                            // delivery encoding as the top-level "vod" entry.
                            mapOf(
                                "id" to it.title,
                                "name" to it.code,
                                "type" to it.description,
                                "parentalRating" to it.position,
                                "contentCount" to it.minAge,
                                "eventCount" to it.duration,
                                "vodCount" to it.rank,
                                "products" to it.products?.map { product ->
                                    product.productToMap()
                                },
                                "synopsis" to it.type,
                                "images" to it.images?.imagesToMap(),
                                "start" to it.startDate,
                                "end" to it.endDate,
                                "vodProgrammes" to it.channels?.map { vodProgramme ->
                                    vodProgramme.serializeContentDelivery(true)
                                }
                            )
                        },
                        "cpac" to purchase.corePackage?.corePackageToMap(),
                        "voucherPrice" to purchase.reference
                    )
                }
            ),
            stream,
            true
        )
    }

    override fun deserialize(stream: DataInputStream): PurchaseList? {
        val map = SerializerUtils.readMap(stream)
        // listId comes from "adsProfile", the key serialize uses for it.
        return PurchaseList().apply {
            listId = SerializerUtils.getStringOrNull("adsProfile", map)
            // Copied into an ArrayList because items is given a mutable list type instead of
            // the read-only result of map.
            items = ArrayList(SerializerUtils.getList("purchaseList", map).map { m ->
                Purchase().apply {
                    // Each key here must equal the one serialize pairs with the same property. For
                    // example, "username" is read into purchaseId just as purchaseId was written
                    // under "username".
                    purchaseId = SerializerUtils.getStringOrNull("username", m)
                    code = SerializerUtils.getStringOrNull("sys", m)
                    description = SerializerUtils.getStringOrNull("purId", m)
                    currency = SerializerUtils.getStringOrNull("prdId", m)
                    priceText = SerializerUtils.getStringOrNull("typ", m)
                    // These five date fields are read with getDateOrNull, matching the nullable
                    // way they are written.
                    startDate = SerializerUtils.getDateOrNull("dat", m)
                    endDate = SerializerUtils.getDateOrNull("sta", m)
                    purchaseDate = SerializerUtils.getDateOrNull("end", m)
                    activationDate = SerializerUtils.getDateOrNull("cst", m)
                    expiryDate = SerializerUtils.getDateOrNull("cet", m)
                    status = SerializerUtils.getStringOrNull("pri", m)
                    extra = SerializerUtils.getStringOrNull("ext", m)
                    // deserializeContentDelivery is called with null and its result is narrowed
                    // with as?. A stored entry that decodes to something other than an Event
                    // therefore leaves event null instead of throwing.
                    event = SerializerUtils.getMapOrNull("eve", m)?.deserializeContentDelivery(null) as? Event
                    // The same as? narrowing applies here, so only a decoded VODProgramme is kept.
                    vodProgramme = SerializerUtils.getMapOrNull("vod", m)?.deserializeContentDelivery(null) as? VODProgramme
                    pkg = SerializerUtils.getMapOrNull("pac", m)?.let { pac ->
                        Package().apply {
                            title = SerializerUtils.getStringOrNull("id", pac)
                            code = SerializerUtils.getStringOrNull("name", pac)
                            description = SerializerUtils.getStringOrNull("type", pac)
                            // position is read with getIntOrNull, but the next three properties
                            // use getInt. Making any of those nullable means changing its getter
                            // as well.
                            position = SerializerUtils.getIntOrNull("parentalRating", pac)
                            minAge = SerializerUtils.getInt("contentCount", pac)
                            duration = SerializerUtils.getInt("eventCount", pac)
                            rank = SerializerUtils.getInt("vodCount", pac)
                            // The explicit type argument lets each element go to productFromMap as
                            // a map; an absent list leaves products null.
                            products = SerializerUtils.getListOrNull<Map<String, Any?>>("products", pac)?.map { it.productFromMap() }
                            type = SerializerUtils.getStringOrNull("synopsis", pac)
                            images = SerializerUtils.getMapOrNull("images", pac)?.imagesFromMap()
                            startDate = SerializerUtils.getDateOrNull("start", pac)
                            endDate = SerializerUtils.getDateOrNull("end", pac)
                            // An entry that does not decode to a VODProgramme stays in the list as
                            // null rather than being dropped. The list is then copied into an
                            // ArrayList, as items is.
                            channels = SerializerUtils.getListOrNull<Map<String, Any?>>("vodProgrammes", pac)?.map {
                                it.deserializeContentDelivery(null) as? VODProgramme
                            }?.let { ArrayList(it) }
                        }
                    }
                    // A missing "cpac" entry leaves corePackage null, and corePackageFromMap is
                    // not called.
                    corePackage = SerializerUtils.getMapOrNull("cpac", m)?.corePackageFromMap()
                    // reference is read from "voucherPrice", the key serialize uses for it.
                    reference = SerializerUtils.getStringOrNull("voucherPrice", m)
                }
            })
        }
    }
}
