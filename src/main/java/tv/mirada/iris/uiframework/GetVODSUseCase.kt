/*
 * Converts VOD content deliveries into the VODS and InfoVOD models, each holding playable info,
 * rental offers and subscription packages. buildVods walks the list and keeps only VODProgramme
 * items. Each product is routed by its currency string: FREE and RENTAL become InfoProduct entries
 * through createProductInfo, and SUBSCRIPTION expands the product's core service through
 * buildSubscriptions and merges the result. buildSubscriptions emits purchased ADDON packages as
 * visible entries and purchased TIER packages as hidden ones, each with a logo URL built from the
 * platform connection settings.
 */
package tv.mirada.iris.uiframework

import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.CorePackage
import tv.mirada.iris.android.androidinterface.model.CoreService
import tv.mirada.iris.android.androidinterface.model.PackageLevelType
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.domain.GetUserContextUseCase
import tv.mirada.iris.uiframework.domain.InfoProduct
import tv.mirada.iris.uiframework.domain.InfoSubscription
import tv.mirada.iris.uiframework.domain.InfoVOD
import tv.mirada.iris.uiframework.domain.Subscriptions
import tv.mirada.iris.uiframework.domain.VODS

class GetVODSUseCase(
    private val getPlayableUseCase: GetPlayableUseCase,
    private val purchaseRepository: PurchaseRepository,
    private val getUserContextUseCase: GetUserContextUseCase
) {

    /**
     * A null product stands for a free offer: its purchase stays null and active is true. Any real
     * product is inactive and gets its purchase looked up.
     */
    fun createProductInfo(vodProgramme: VODProgramme, product: Product?): InfoProduct {
        val infoProduct = InfoProduct()
        infoProduct.vodProgramme = vodProgramme
        infoProduct.product = product
        infoProduct.purchase = product?.let { purchaseRepository.findPurchaseForProduct(it) }
        infoProduct.active = product == null
        return infoProduct
    }

    /**
     * Returns an empty Subscriptions when the service or its package list is null.
     */
    fun buildSubscriptions(coreService: CoreService?): Subscriptions {
        val subscriptions = Subscriptions()
        if (coreService == null || coreService.packages == null) {
            return subscriptions
        }

        // 1) SERVICES (ADDONS)
        (coreService.packages as List<CorePackage?>).filter { pkg ->
            pkg?.level == PackageLevelType.ADDON && getUserContextUseCase.purchaseRepository.isPackagePurchased(pkg)
        }.forEach { corePackage ->
                // Par défaut, on prend le name de corePackage, sinon on prend coreService.name
                val defaultDescription = corePackage?.name ?: coreService.name

                // Construction de l’InfoSubscription
                val subscription = InfoSubscription().apply {
                    key = corePackage?.packageId
                    // The title is the service id, not its name.
                    title = coreService.serviceId
                    // The purchase is looked up per service, so every addon of one service gets
                    // the same purchase and the same flag when added.
                    purchase = purchaseRepository.findPurchaseForService(coreService)
                    description = defaultDescription

                    // On crée un URLImageLocator pour le logo du service
                    val serviceId = coreService.serviceId
                    // The logo path joins the base URL, the images path, "service/", the service
                    // id and "/LOGO/m/0"; for a service id S1 it ends in service/S1/LOGO/m/0.
                    imageLocator = AndroidIrisInterface.getPlatform().connectionSettings.let { platform ->
                        URLImageLocator(
                            platform.baseUrl + platform.imagesPath
                                    + "service/" + serviceId + "/LOGO/m/0"
                        )
                    }

                    visible = true
                    // Addons are shown, and they are selectable only when the service is marked
                    // default.
                    selectable = coreService.isDefault
                }

                // Ajout de l’abonnement, flaggé selon la présence d’un purchase
                subscriptions.addSubscription(subscription, subscription.purchase != null)
            }

        // 2) TIERS
        (coreService.packages as List<CorePackage?>).filterNotNull()
            .filter { pkg ->
                pkg.level == PackageLevelType.TIER && getUserContextUseCase.purchaseRepository.isPackagePurchased(pkg)
            }
            .forEach { pkg ->
                val tier = InfoSubscription().apply {
                    this.key = pkg?.packageId
                    this.title = coreService.serviceId

                    this.description = pkg?.name

                    pkg?.priority?.let {
                        // order is set only when priority is non-null; otherwise it keeps
                        // InfoSubscription's own default.
                        this.order = it
                    }

                    // Unlike addons, a tier's purchase is looked up per package.
                    purchase = purchaseRepository.findPurchaseForPackage(pkg)



                    // Cas de l'image
                    val packageId = pkg?.packageId
                    this.imageLocator = AndroidIrisInterface.getPlatform().connectionSettings.let { platform ->
                        URLImageLocator(
                            platform.baseUrl + platform.imagesPath
                                    + "corepackage/" + packageId
                                    + "/LOGO/m/0"
                        )
                    }
                    // Champ label
                    this.label = pkg?.description

                    // Tiers are hidden, and a null isDefault makes them not selectable.
                    this.visible = false
                    this.selectable = pkg?.isDefault ?: false
                }
                // The second argument tells addSubscription whether a purchase was found.
                subscriptions.addSubscription(tier, tier.purchase != null)
            }

        return subscriptions
    }

    /**
     * A null list gives an empty VODS, and items that are not VODProgramme are skipped.
     */
    fun buildVods(list: List<ContentDelivery?>?): VODS {
        val vods = VODS()
        if (list == null) return vods

        for (m in list) {
            if (m is VODProgramme) {
                val vodDetail = m

                val vod = InfoVOD()
                vod.vodProgramme = vodDetail
                vod.playable = getPlayableUseCase.createInfoPlayable(vodDetail.playableList as List<Playable>)

                (vodDetail.products as List<Product>?)?.forEach{ p ->
                    when (p.currency) {
                        "FREE" -> vod.rentals.add(createProductInfo(vodDetail, null))
                        "RENTAL" -> vod.rentals.add(createProductInfo(vodDetail, p))
                        "SUBSCRIPTION" -> {
                            // Each SUBSCRIPTION product's service is merged into the same VOD, so
                            // a programme sold through several services collects all of their
                            // packages. Currency values other than FREE, RENTAL and SUBSCRIPTION
                            // add nothing.
                            val subList = buildSubscriptions(p.coreService)
                            vod.subscriptions.merge(subList)
                        }
                    }
                }


                // Every VODProgramme is added, even one with no products, which then has empty
                // rentals and subscriptions.
                vods.vods.add(vod)
            }
        }

        return vods
    }
}
