package tv.mirada.iris.android.androidinterface.model

/**
 * Holds banner cells of any element type for one service.
 */
data class VirtualChannel(
        val id: String,
        val serviceId: String,
        val lstBannersCells: List<*>
)
