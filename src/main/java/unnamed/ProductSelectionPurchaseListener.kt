/*
 * Chooses between renting at once and renting after a PIN popup, based on the flag given at
 * construction. The PIN path hands the typed PIN to rentProduct with its last argument true; the
 * direct path passes no PIN and false.
 */
package unnamed

import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.androidcomponents.utility.showPasswordConfirmationWithDefaults
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.shared.delivery.ProductDelivery
import tv.mirada.iris.screens.extendedinfo.ExtendedInfoFragment

/**
 * The product chosen in the extended info screen's product list is rented for [programme]; when
 * purchases need the PIN ([pinRequired]) it is asked for first, and a cancelled PIN rents nothing.
 */
class ProductSelectionPurchaseListener(
    private val fragment: ExtendedInfoFragment,
    private val programme: VODProgramme,
    private val pinRequired: Boolean
) : DeliveryHelper.ProductDeliverySelectionListener<Product, ContentDelivery> {

    override fun onDeliverySelected(productDelivery: ProductDelivery<Product, ContentDelivery>) {
        // A delivery without a product is ignored, so no popup is shown either.
        val product = productDelivery.product ?: return
        if (!pinRequired) {
            fragment.presenter?.rentProduct(programme, product, false, null, false)
            return
        }
        // If the fragment is detached there is no activity to host the popup, and nothing is
        // rented.
        val activity = fragment.activity ?: return
        activity.showPasswordConfirmationWithDefaults(
            activity.supportFragmentManager,
            R.string.HOUSEHOLD_PIN_TITLE,
            R.string.purchase_popup_purchase_button,
            object : PinPopupListener {
                override fun onPinEntered(pin: String) {
                    fragment.presenter?.rentProduct(programme, product, false, pin, true)
                }

                // Cancelling only closes the popup; rentProduct is not called.
                override fun onPinCancelled() {
                }
            }
        )
    }
}
