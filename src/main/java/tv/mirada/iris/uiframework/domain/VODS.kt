package tv.mirada.iris.uiframework.domain

import tv.mirada.iris.android.androidinterface.model.VODProgramme

/**
 * The VOD offers of one content: one [InfoVOD] per VOD programme, with the rentals and
 * subscriptions that unlock it. The lists and the availability are read from [vods] on each access.
 */
class VODS {

    /**
     * How the VOD offers can be watched here: AVAILABLE when a programme has a playable for this
     * device, NOT_COVERED when the content has no VOD programme, TVOD when none plays here but
     * some can be rented, NON_TVOD when none plays here and none can be rented.
     * NOT_AVAILABLE_ON_DEVICE is the broadcast counterpart, for events this device cannot tune.
     */
    enum class Availability {
        AVAILABLE,
        NOT_AVAILABLE_ON_DEVICE,
        NOT_COVERED,
        TVOD,
        NON_TVOD
    }

    val vods: ArrayList<InfoVOD> = ArrayList()

    val vodProgrammes: List<VODProgramme>
        get() = vods.mapNotNull { it.vodProgramme }

    /** The rentals that carry a product, that is a price; free entries have none. */
    val products: List<InfoProduct>
        get() = vods.flatMap { vod -> vod.rentals.filter { it.product != null } }

    /** The rentals already bought. */
    val purchasedProducts: List<InfoProduct>
        get() = vods.flatMap { vod -> vod.rentals.filter { it.purchase != null } }

    /** The subscriptions of every programme, merged. */
    val subscriptions: Subscriptions
        get() = Subscriptions().also { merged -> vods.forEach { merged.merge(it.subscriptions) } }

    val availability: Availability
        get() = when {
            vods.isEmpty() -> Availability.NOT_COVERED
            vods.any { it.playable?.playable != null } -> Availability.AVAILABLE
            products.isNotEmpty() -> Availability.TVOD
            else -> Availability.NON_TVOD
        }

    fun productList(): ArrayList<InfoProduct> = ArrayList(products)

    /** The programmes that have a playable for this device. */
    fun playableList(): List<VODProgramme> =
        vods.filter { it.playable?.playable != null }.mapNotNull { it.vodProgramme }
}
