package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.ParentalRatingList

/**
 * Declares one call that returns a non-null ParentalRatingList.
 */
interface ParentalRatingListProvider {

    fun getParentalRatingList(): ParentalRatingList
}
