/*
 * Takes the purchase `Result` from the rent step and updates the extended-info view. On success,
 * it refreshes the content details in the background and shows the purchase confirmation. What
 * follows depends on `checkPin`: a voucher screen, navigation to bookmarks, or a reminder action.
 * On failure, it shows the error and also refreshes the details.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.domain.PerformVodPurchaseUseCase.PurchaseError
import tv.mirada.iris.uiframework.core.CapabilityDecisions

internal class ExtendedInfoPresenterRentProductClosure2(
    private val presenter: ExtendedInfoPresenter,
    private val delivery: VODProgramme,
    private val product: Product,
    private val checkPin: Boolean
) : (Result<PurchaseError, Voucher?>) -> Unit {
    override fun invoke(response: Result<PurchaseError, Voucher?>) {
        // The view is cleared before either branch, so success and failure both start from an
        // empty screen.
        presenter.view?.clearContent()
        val content = delivery.content
        val deliveryId = delivery.deliveryId
        if (response.isSuccess) {
            presenter.view?.setBookmarked(false)
            // The details are reloaded after a purchase, so the view reflects the new entitlement
            // state of this delivery.
            presenter.runInBackground(ExtendedInfoPresenterRefreshContentDetailsClosure(presenter, content, deliveryId), ExtendedInfoPresenterRefreshContentDetailsClosure2(presenter))
            presenter.view?.showPurchaseConfirm(delivery, product)
            if (checkPin) {
                // A voucher is shown only when the repository's purchase token equals "BUNDLE" and
                // vouchers are enabled. The cast throws if the repository is not a
                // `PurchaseRepository`.
                if ((AndroidIrisInterface.purchaseRepository as PurchaseRepository).purchaseToken == "BUNDLE" && CapabilityDecisions.getDefault().vouchersEnabled) {
                    val value = response.data
                    val view = presenter.view
                    if (value != null && view != null) {
                        view.showVoucher(value, ExtendedInfoPresenterProcessRentProductClosure1x1(presenter, delivery))
                        // The early return skips bookmark navigation once the voucher screen has
                        // taken over.
                        return
                    }
                }
                // This is reached when the voucher conditions fail, or when the voucher data or
                // the view is null.
                presenter.wireframe.navigateToBookmarks(listOf(delivery))
            } else {
                // A non-PIN purchase offers a reminder action instead of navigating away.
                presenter.view?.showReminderAction(ExtendedInfoPresenterProcessRentProductClosure2(response, presenter))
            }
        } else {
            // A failure with no error value is reported as UNKNOWN_ERROR.
            val error = response.error ?: PurchaseError.UNKNOWN_ERROR
            presenter.view?.showPurchaseError(delivery, product, error)
            presenter.view?.setBookmarked(false)
            presenter.runInBackground(ExtendedInfoPresenterRefreshContentDetailsClosure(presenter, content, deliveryId), ExtendedInfoPresenterRefreshContentDetailsClosure2(presenter))
        }
    }
}
