/*
 * Fetches the voucher for this content by its content id from the vouchers repository and returns
 * the raw Result unchanged for the caller to handle.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterVodLoadedClosure9(
    val content: InfoContent,
    val presenter: ExtendedInfoPresenter,
) : () -> Result<*, *> {
    override fun invoke(): Result<*, *> {
        return presenter.vouchersUseCase.vouchersRepository.getVoucher(content.content.contentId)
    }
}
