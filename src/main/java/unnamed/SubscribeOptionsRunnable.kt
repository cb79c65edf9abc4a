package unnamed

import android.util.Log
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.screens.extendedinfo.ExtendedInfoFragment

/**
 * Offers the extended info screen's subscription options of [type] for the service [serviceId]
 * (and the [products] it names), run on the main thread.
 *
 * The options are listed by SubscriptionListDialog, which is not in the build yet; until it comes
 * in, the request is only logged.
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
        Log.w("ExtendedInfoFragment", "subscription options of $type for $serviceId (${products?.size ?: 0} products) not offered")
    }
}
