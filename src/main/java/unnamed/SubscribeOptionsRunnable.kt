package unnamed

import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.televisa.popup.SubscriptionListDialog
import tv.mirada.iris.screens.extendedinfo.ExtendedInfoFragment

/**
 * Offers the extended info screen's subscription options of [type] for the service [serviceId]
 * (and the [products] it names) in the subscription list dialog, run on the main thread.
 */
class SubscribeOptionsRunnable(
    private val type: SubscriptionType,
    private val serviceId: String?,
    @JvmField val id: Int,
    private val products: List<Product>?,
    private val fragment: ExtendedInfoFragment
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        SubscriptionListDialog.newInstance(type, serviceId, null).show(fragment.childFragmentManager, null)
    }
}
