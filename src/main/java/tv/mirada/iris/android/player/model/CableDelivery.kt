/*
 * Describes a cable delivery by frequency, symbol rate and QAM modulation; its type is always
 * CABLE.
 */
package tv.mirada.iris.android.player.model

data class CableDelivery(
        val frequency: Int,
        val symbolRate: Int,
        val modulation: Modulation
) : Delivery {
    override val type get() = Delivery.Type.CABLE
    enum class Modulation {
        Qam16,
        Qam32,
        Qam64,
        Qam128,
        Qam256
    }
}
