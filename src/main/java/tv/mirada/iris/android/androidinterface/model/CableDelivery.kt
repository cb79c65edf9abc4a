package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable

/**
 * Cable tuning parameters of a TIF service: network, frequency, symbol rate and QAM order.
 */
data class CableDelivery(
    val networkId: Int,
    val frequency: Int,
    val symbolRate: Int,
    val modulation: Modulation
) : Delivery, Serializable {

    enum class Modulation {
        Qam16,
        Qam32,
        Qam64,
        Qam128,
        Qam256
    }
}
