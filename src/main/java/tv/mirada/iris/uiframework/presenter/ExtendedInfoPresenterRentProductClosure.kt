/*
 * Gives the presenter a deferred step that buys a product and returns the purchase `Result`,
 * usually run off the main thread. When `checkPin` is false, it buys without any PIN check. When
 * `checkPin` is true, the purchase happens only if the user service accepts the PIN.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.domain.PerformVodPurchaseUseCase.PurchaseError
import tv.mirada.iris.domain.ValidateSubscriberPinUseCase

internal class ExtendedInfoPresenterRentProductClosure(
    private val presenter: ExtendedInfoPresenter,
    private val product: Product,
    private val pin: String?,
    private val checkPin: Boolean
) : () -> Result<*, Voucher?> {
    override fun invoke(): Result<*, Voucher?> {

        val profile = presenter.activeProfileUseCase.getActiveProfile()

        return if (checkPin) {
            val displayPin = profile?.isPurchasePinRequired ?: false
            // `enteredPin` is non-null only when the active profile requires a purchase PIN and a
            // PIN was given; a null profile counts as not required.
            val enteredPin = pin.takeIf { displayPin }

            if (enteredPin != null) {
                val userManager = AndroidIrisInterface.getUserService()
                if (!ValidateSubscriberPinUseCase(userManager).isPinValid(enteredPin)) {
                    Result(PurchaseError.PIN_ERROR, null)
                } else {
                    presenter.performVodPurchaseUseCase.performPurchase(product)
                }

            } else {
                // This branch covers a missing PIN and a profile that needs no PIN, so with
                // `checkPin` true either case yields PIN_ERROR.
                Result(PurchaseError.PIN_ERROR, null)
            }

        } else {
            presenter.performVodPurchaseUseCase.performPurchase(product)
        }

    }
}
