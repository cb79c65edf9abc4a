package tv.mirada.iris.android.androidinterface.service

/**
 * Small adapter the player screens hand to their presenters, one kind per id: 5 provides the
 * region of the current bootstrap configuration, else (no bootstrap outside device-register mode)
 * the logged-in user's region, as every other middleware request sends it; empty before either
 * is known.
 */
class CallbackAdapter(private val id: Int) : RegionProvider {

    override fun getRegionName(): String? = when (id) {
        5 -> (AndroidIrisInterface.bootstrapService?.bootstrapConfig?.region?.takeIf { it.isNotEmpty() }
            ?: AndroidIrisInterface.userService?.getUser()?.country).orEmpty()
        else -> null
    }
}
