/*
 * Picks what the extended info view shows once vouchers are known: a header under hospitality,
 * otherwise the VOD programme with each product's voucher attached under impulse subscription,
 * otherwise the setup view.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.uiframework.domain.InfoContent
import tv.mirada.iris.uiframework.domain.InfoVOD

internal class ExtendedInfoPresenterVodLoaded10Inner(
    val presenter: ExtendedInfoPresenter,
    val content: InfoContent,
    val vod: InfoVOD,
    val flag: Boolean,
    val vouchers: List<Voucher>,
) : () -> Unit {
    override fun invoke() {
        val view: ExtendedInfoContract.View? = presenter.view
        if (presenter.userFeaturesUseCase.isHospitalityEnabled()) {
            view?.showHeader()
        } else if (presenter.userFeaturesUseCase.isImpulseSubscriptionEnabled()) {
            val infoProducts = content.vods.productList()
            // Attach the matching voucher (if any) to each product
            val products = infoProducts.map { infoProduct ->
                val voucher = vouchers.firstOrNull { it.productId == infoProduct.product.code }
                // apply sets the voucher on the product object itself and returns that same
                // object; a product whose code matches no voucher gets null, overwriting any
                // voucher set before.
                infoProduct.product.apply {
                    this.voucher = voucher
                }
            }
            view?.showVodProgramme(vod.vodProgramme, products, flag)
        } else {
            view?.showSetup()
        }
    }
}
