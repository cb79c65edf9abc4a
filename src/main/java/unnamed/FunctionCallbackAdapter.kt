package unnamed

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.shared.delivery.ProductDelivery

/**
 * Hands a background request's result, or the delivery the user picked, to a Kotlin function.
 * id tells which caller it belongs to.
 */
class FunctionCallbackAdapter<T>(
    @JvmField val id: Int,
    private val function: (T) -> Unit
) : MiradaCallback<Any?, Any?>, DeliveryHelper.ProductDeliverySelectionListener<Product, ContentDelivery> {

    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Result<*, *>?) {
        function(result as T)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDeliverySelected(productDelivery: ProductDelivery<Product, ContentDelivery>?) {
        function(productDelivery as T)
    }
}
