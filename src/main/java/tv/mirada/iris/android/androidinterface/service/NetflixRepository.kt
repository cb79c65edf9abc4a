package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result

/**
 * Declares one call that returns a promotion Result with unspecified error and data types.
 */
interface NetflixRepository {

    fun fetchPromotionResult(): Result<*, *>
}
