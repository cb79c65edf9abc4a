/*
 * After the presenter's parental check passes, decides whether an episode can play at once or must
 * be bought first. Content with no products, or with any consumable product, plays straight away.
 * Otherwise each product is checked against the purchase repository, and owning one product is
 * enough. Playable content goes to the bookmarks screen, and content that has not been bought
 * opens the episode's content page.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.CorePackage
import tv.mirada.iris.android.androidinterface.model.ExternalBookmark
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.android.shared.consumable.ConsumableModule

internal class ExtendedInfoPresenterSeriesLoadedClosure3x2(
    val presenter: ExtendedInfoPresenter,
    val programme: VODProgramme,
    val episode: VODProgramme,
    val bookmark: ExternalBookmark,
    val autoPlay: Boolean
) : () -> Unit {
    override fun invoke() {
        presenter.invokeIfParentallyAllowed(programme) { allowedProgramme ->
            val contentDelivery = allowedProgramme as VODProgramme
            // Stays false for a null or empty product list, so content without products plays.
            var requiresPurchase = false
            if ((contentDelivery.products as List<Product>?)?.isNotEmpty() == true) {
                // none is true only when no product is consumable. Example: products [A
                // consumable, B paid] give false, so no purchase is needed.
                requiresPurchase = (contentDelivery.products as List<Product>?)?.none {
                    ConsumableModule.isConsumable(it)
                } ?: false
            }

            // if we are not using consumable
            if (requiresPurchase) {
                // Collects the products the user already owns.
                val userProducts: List<Product> = ArrayList<Product>().apply {
                    (contentDelivery.products as List<Product>?)?.let { products ->
                        val purchaseService = AndroidIrisInterface.purchaseService as PurchaseRepository
                        products.forEach {
                            // A VOD subscription product counts as owned if a purchase is found
                            // for its core service or, failing that, for its package list.
                            if (it != null && "SUBSCRIPTION" == it.currency && "VOD" == it.description) {
                                if (purchaseService.findPurchaseForService(it.coreService) != null) {
                                    add(it)
                                } else {
                                    val packages = it.coreService.packages as List<CorePackage>?
                                    if (packages != null && purchaseService.findPurchaseForPackages(
                                            packages
                                        ) != null
                                    ) {
                                        add(it)
                                    }
                                }
                            } else {
                                // Every other product is looked up by itself.
                                if (purchaseService.findPurchaseForProduct(it) != null) {
                                    add(it)
                                }
                            }
                        }
                    }
                }

                // At least one owned product means no purchase is needed.
                requiresPurchase = userProducts.isEmpty()
            }

            // content has no products attached, has a consumable product or the products are purchased already
            if (!requiresPurchase) {
                presenter.wireframe.navigateToBookmarks(listOf(contentDelivery), bookmark, true)
            } else {
                // products are not purchased, open the content page
                presenter.wireframe.navigateToContent(episode.content, episode)
            }
        }
    }

}
