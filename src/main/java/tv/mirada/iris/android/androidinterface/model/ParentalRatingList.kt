/*
 * Wraps a non-empty list of parental ratings plus a designated default, and finds ratings by
 * ordinal.
 */
package tv.mirada.iris.android.androidinterface.model

class ParentalRatingList(val ratings: List<ParentalRating>, val defaultRating: ParentalRating) {

    init {
        // requires a non-empty list of ratings
        ratings.first()
    }

    /**
     * Matches on ordinal, not id; with ordinals [0, 2, 2] a lookup of 2 returns the earlier entry,
     * and an absent ordinal returns null.
     */
    fun getRatingByOrdinal(ratingId: Int): ParentalRating? {
        ratings.find { it.ordinal == ratingId }
                ?.apply { return this }
        return null
    }
}
