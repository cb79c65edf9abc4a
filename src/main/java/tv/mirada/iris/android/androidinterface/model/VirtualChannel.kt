package tv.mirada.iris.android.androidinterface.model

/**
 * Holds the banner cells for one service.
 */
data class VirtualChannel(
        val id: String,
        val serviceId: String,
        val lstBannersCells: List<ElementsCell>
)
