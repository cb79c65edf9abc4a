package tv.mirada.iris.android.androidinterface.service

/**
 * Carries only a from-cache flag, since data has type Nothing? and can only be null.
 */
data class NetflixPromotionData(
    val cameFromCache: Boolean,
    val data: Nothing? = null
)
