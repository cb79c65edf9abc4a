package tv.mirada.iris.android.androidinterface.service

/**
 * Small adapter the player screens hand to their presenters, one kind per id: 5 provides the
 * region of the current bootstrap configuration (empty before a bootstrap has been loaded).
 */
class CallbackAdapter(private val id: Int) : RegionProvider {

    override fun getRegionName(): String? = when (id) {
        5 -> AndroidIrisInterface.bootstrapService?.bootstrapConfig?.region.orEmpty()
        else -> null
    }
}
