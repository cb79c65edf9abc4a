/*
 * Chooses which product image, if any, a cell or a product list shows on its cover.
 * resolveCellImage routes by cell kind, then by series context, then by the head delivery's
 * context. VOD paths end in resolveProductImage, which weighs the products' commercial models and
 * core packages against purchase state to return an addon, tier, forbidden or rental image, or
 * none. rentalEnabled gates the rental image, the channel service supplies channel logos, and the
 * clock decides catch-up windows. Purchase state is read both through
 * userContextUseCase.purchaseRepository and through the constructor's purchaseRepository.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.comms.EventUtil
import tv.mirada.iris.android.androidinterface.model.AppImageLocator
import tv.mirada.iris.android.androidinterface.model.DeviceContentCell
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ElementsContext
import tv.mirada.iris.android.androidinterface.model.ElementsCorePackage
import tv.mirada.iris.android.androidinterface.model.ElementsDelivery
import tv.mirada.iris.android.androidinterface.model.ElementsProduct
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.NetflixCell
import tv.mirada.iris.android.androidinterface.model.PackageLevelType
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.service.ChannelService
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.domain.model.ProductImage

class ResolveCoverProductImageUseCase(
    val rentalEnabled: Boolean,
    val userContextUseCase: GetUserContextUseCase,
    val channelService: ChannelService,
    val purchaseRepository: PurchaseRepository
) {

    /**
     * Supplies the current date for the catch-up window check in resolveCellImage; it is created
     * here rather than passed in.
     */
    val clock: Clock = SystemCurrentTime(0L)

    /**
     * A member extension, so it is usable only inside this class; it is false for an empty list.
     */
    fun List<ElementsProduct>.containsCommercialModel(model: ElementsProduct.CommercialModel): Boolean =
        any { it.commercialModel == model }

    /**
     * isFreeOrRental is true only when some product is RENTAL and none is FREE, so [RENTAL] gives
     * true and [RENTAL, FREE] gives false. A single addon match wins over the tier lookup. An
     * empty list returns null on every path, because isFreeOrRental is false, no addon matches and
     * the tier fold ends at null.
     */
    fun resolveProductImage(elementProductList: List<ElementsProduct>): ProductImage? {
        // Check in base of free or rental models
        val isFreeOrRental = !elementProductList.containsCommercialModel(ElementsProduct.CommercialModel.FREE)
                && elementProductList.containsCommercialModel(ElementsProduct.CommercialModel.RENTAL)
        // Check for active addons packages only if there is only one, if there are more than one it should not be part of any addon
        val addonPackage = elementProductList.singleOrNull { product ->
            product.corePackageList?.any { corePackage ->
                corePackage.type == PackageLevelType.ADDON && userContextUseCase.purchaseRepository.isElementsPackageAvailable(
                    corePackage
                )
            } == true
        }
        // Two products with available ADDON packages make singleOrNull return null, so they fall
        // through to the tier branch below.
        if (addonPackage != null) {
            // Either it is free or rental, addon won't be shown
            if (isFreeOrRental) return null
            else {
                // A single addon with hideLogo set suppresses the image entirely instead of
                // falling back to the tier lookup.
                if (addonPackage.hideLogo)
                    return null
            }

            // True only under a BUNDLE token when no product's core package id equals the
            // packageId of any entry in the constructor repository's activePurchases. A null
            // activePurchases counts as no match.
            val showAddonInPromotions =
                userContextUseCase.purchaseRepository.purchaseToken == "BUNDLE" && elementProductList.none { product ->
                    product.corePackageList?.any { corePackage ->
                        purchaseRepository.activePurchases?.any { activePackage ->
                            activePackage?.corePackage?.let { corePackage.id == it.packageId } == true
                        } == true
                    } == true
                }

            return ProductImage(addonPackage.image, ProductImage.DefaultImage.ADDON, showAddonInPromotions)
        } else {
            // Check for active package with higher priority or same priority and same id
            val activePackage =
                if (userContextUseCase.purchaseRepository.purchaseToken != "BUNDLE") {
                    // True when any product has coreServiceId 0, is FREE, or is RENTAL at price 0.
                    // It is also true when a product has an available TIER package that an active
                    // purchase covers, either by the same id or by a priority at or above the
                    // package level. For example, level 2 against an active priority of 3 gives 3
                    // >= 2, so true. A null level becomes Int.MIN_VALUE, so any non-null priority
                    // covers it.
                    val elementProductWithHigherPackagePriority =
                        elementProductList.any { product ->
                            if (product.coreServiceId == 0 ||
                                product.commercialModel == ElementsProduct.CommercialModel.FREE ||
                                (product.commercialModel == ElementsProduct.CommercialModel.RENTAL && product.price == 0)
                            ) {
                                true
                            } else {
                                (product.corePackageList?.any { corePackage ->
                                    corePackage.type == PackageLevelType.TIER && userContextUseCase.purchaseRepository.isElementsPackageAvailable(
                                        corePackage
                                    ) && purchaseRepository.activePurchases?.any { activePurchas ->
                                        activePurchas?.corePackage?.let { corePackage2 ->
                                            corePackage.id == corePackage2.packageId ||
                                                    (corePackage2.priority?.let {
                                                        it >= (corePackage.level ?: Int.MIN_VALUE)
                                                    } == true)
                                        } == true
                                    } == true
                                } == true)
                            }
                        }

                    // Any covering product leaves activePackage null, so the result can only be
                    // the rental image or null.
                    if (elementProductWithHigherPackagePriority) {
                        null
                    } else {
                        // Gathers every available TIER package, plus every TIER package regardless
                        // of availability under a LEGACY token, and folds them to one. The first
                        // becomes the candidate; each later package replaces it unless that
                        // package is available and the candidate's level is at or below its own.
                        // For example, available levels 3, 1, 2 go null→3→1, then 1 holds against
                        // 2. A null level counts as Int.MIN_VALUE, and an unavailable LEGACY
                        // package always replaces the candidate.
                        elementProductList
                            .flatMap { it.corePackageList.orEmpty() }
                            .filter {
                                (it.type == PackageLevelType.TIER && userContextUseCase.purchaseRepository.isElementsPackageAvailable(it))
                                        || (it.type == PackageLevelType.TIER && userContextUseCase.purchaseRepository.purchaseToken == "LEGACY")
                            }
                            .fold(initial = null) { candidate: ElementsCorePackage?, existing ->
                                if (candidate != null &&
                                    userContextUseCase.purchaseRepository.isElementsPackageAvailable(existing) &&
                                    (candidate.level ?: Int.MIN_VALUE) <= (existing.level
                                        ?: Int.MIN_VALUE)
                                ) {
                                    candidate
                                } else {
                                    existing
                                }
                            }
                    }
                } else {
                    // Under a BUNDLE token no tier package is chosen.
                    null
                }

            // A chosen tier package is checked before the rental case. So when a tier package is
            // present, a rental list yields null and never the rental image.
            return when {
                // Package is available
                activePackage != null -> {
                    if (isFreeOrRental || activePackage.hideLogo)
                        null
                    else {
                        // A LEGACY token shows the FORBIDDEN default with no image in place of the
                        // package's own image.
                        if (userContextUseCase.purchaseRepository.purchaseToken == "LEGACY") {
                            ProductImage(null, ProductImage.DefaultImage.FORBIDDEN, false)
                        } else {
                            ProductImage(activePackage.image, ProductImage.DefaultImage.TIER, false)
                        }
                    }
                }

                // Rental is supported and present
                isFreeOrRental && rentalEnabled -> ProductImage(
                    null,
                    ProductImage.DefaultImage.VOD_RENTAL,
                    false
                )

                // All other cases fall back to null
                else -> null
            }
        }
    }

    /**
     * The cover image of a recording in the recordings list, as resolveCellImage gives it for a
     * recording cell: a series (linked parent) shows the TV series default, a single recording no
     * product image.
     */
    operator fun invoke(recording: RecordingEntity): ProductImage? =
        if (recording is LinkedRecordingParent) {
            ProductImage(null, ProductImage.DefaultImage.TV_SERIES, false)
        } else {
            null
        }

    /**
     * An enabled Netflix cell is checked first, then series info, then the head delivery's
     * context. A NetflixCell with netflixEnabled false goes on to the later checks like any other
     * cell.
     */
    fun resolveCellImage(
        cell: ElementsCell,
        elementsDelivery: ElementsDelivery?,
        netflixEnabled: Boolean
    ): ProductImage? {
        return if (cell is NetflixCell && netflixEnabled) {
            ProductImage(null, ProductImage.DefaultImage.NETFLIX, false)
        } else if (cell is DeviceContentCell) {
            AppImageLocator(null)
            throw NullPointerException()
        } else {
            val seriesInfo = cell.seriesInfo
            // A cell with seriesInfo never looks at its deliveries or at the elementsDelivery
            // passed in.
            when {
                seriesInfo != null -> {
                    when (seriesInfo.context) {
                        ElementsContext.LTV,
                        ElementsContext.RECORDING ->
                            ProductImage(null, ProductImage.DefaultImage.TV_SERIES, false)
                        // A null items list, or a null result from resolveProductImage, falls back
                        // to the VOD_SERIES default.
                        ElementsContext.VOD ->
                            seriesInfo.items?.let { resolveProductImage(it) }
                                ?: ProductImage(null, ProductImage.DefaultImage.VOD_SERIES, false)
                        // A series with no context shows no image.
                        null -> null
                    }
                }
                else -> {
                    // A null deliveries list returns null here, and an empty list returns null at
                    // the final else.
                    val deliveries = cell.deliveries ?: return null
                    val selectType = cell.select?.type
                    if (deliveries.isNotEmpty()) {
                        // The caller's elementsDelivery, when given, is used in place of the first
                        // listed delivery, though the list must still be non-empty to reach this
                        // line.
                        val headDelivery = elementsDelivery ?: deliveries.first()
                        when (headDelivery.context) {
                            // An LTV delivery on air now shows its channel; otherwise its catch-up
                            // window decides.
                            ElementsContext.LTV -> if (EventUtil.isCurrent(headDelivery.broadcastStart, headDelivery.broadcastEnd)) {
                                // An absent channelId or an unknown channel leaves the logo null,
                                // with CHANNEL as the default.
                                val channel = headDelivery.channelId?.let {
                                    channelService.currentGlobalChannelList.findChannel(it)
                                }
                                ProductImage(
                                    channel?.imageLinkByType?.logo,
                                    ProductImage.DefaultImage.CHANNEL,
                                    false
                                )
                            }
                            else {
                                val endCatchup = headDelivery.visibilityCatchupEnd
                                val startCatchup = headDelivery.visibilityCatchupStart

                                // Both bounds must be set and now must lie strictly between them,
                                // so now equal to the end is not catch-up. currentDate() is read
                                // separately for each comparison.
                                val inCatchupCallBack = endCatchup?.after(clock.currentDate()) == true &&
                                        (startCatchup?.before(clock.currentDate()) == true)

                                if (inCatchupCallBack) {
                                    ProductImage(null, ProductImage.DefaultImage.CATCHUP, false)
                                } else {
                                    // Outside the window, including when either bound is missing,
                                    // the channel logo is shown just as for a current broadcast.
                                    val channel = headDelivery.channelId?.let { channelId ->
                                        channelService.currentGlobalChannelList.findChannel(
                                            channelId
                                        )
                                    }
                                    ProductImage(
                                        channel?.imageLinkByType?.logo,
                                        ProductImage.DefaultImage.CHANNEL,
                                        false
                                    )
                                }
                            }
                            // Recordings show no product image.
                            ElementsContext.RECORDING -> null
                            ElementsContext.VOD -> {

                                val productList = mutableListOf<ElementsProduct>()
                                // LAUNCH_CONTENT uses only the products of the first delivery that
                                // has appDetails; if no delivery has them, the list stays empty
                                // and the result is null. Any other action, including a null
                                // select, pools every delivery's products in order and keeps
                                // duplicates.
                                if (selectType == ElementsSelectAction.Type.LAUNCH_CONTENT) {
                                    // LAUNCH CONTENT
                                    val appDelivery =
                                        deliveries.firstOrNull { delivery -> delivery.appDetails != null }
                                    appDelivery?.products?.let {
                                        productList.addAll(it)
                                    }
                                } else {
                                    // Any other select action
                                    deliveries.forEach { delivery ->
                                        delivery.products?.let {
                                            productList.addAll(it)
                                        }
                                    }
                                }
                                resolveProductImage(productList)
                            }
                        }
                    } else null
                }
            }

        }
    }
}
