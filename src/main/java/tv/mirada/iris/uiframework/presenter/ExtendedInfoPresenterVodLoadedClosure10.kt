/*
 * Handles a voucher lookup result: when it holds vouchers, the view is asked to show related items
 * for the content's products, with an ExtendedInfoPresenterVodLoaded10Inner callback that reuses
 * those vouchers.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.uiframework.domain.InfoContent
import tv.mirada.iris.uiframework.domain.InfoVOD

internal class ExtendedInfoPresenterVodLoadedClosure10(
    val presenter: ExtendedInfoPresenter,
    val flag: Boolean,
    val content: InfoContent,
    val vod: InfoVOD,
    val flagOne: Boolean,
) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        val vouchers = result.data as List<Voucher>?
        if (!vouchers.isNullOrEmpty()) {
            presenter.view?.showRelatedItems(content.vods.productList(), vouchers,
                ExtendedInfoPresenterVodLoaded10Inner(presenter, content, vod, flagOne, vouchers), flag)
        }
    }
}
