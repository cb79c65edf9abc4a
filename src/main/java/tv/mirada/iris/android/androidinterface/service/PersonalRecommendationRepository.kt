package tv.mirada.iris.android.androidinterface.service

interface PersonalRecommendationRepository : RetrofitService {
    /**
     * These values are what getUserRatingValue returns for each rating.
     */
    enum class UserRating(val value: Int) {
        LIKE(1), DISLIKE(-1), NONE(0);

        /**
         * Empty companion, so extension functions can be attached to UserRating.
         */
        companion object
    }

    fun getUserRating(mediaId: String): UserRating?
    /**
     *  Returns the [Int] value of the user rating for the given [mediaId]:
     *  1 for LIKE rating
     *  -1 for DISLIKE rating
     *  0 for 'NONE' rating.
     */
    fun getUserRatingValue(mediaId: String): Int?
    suspend fun setUserRating(mediaId: String, rating: UserRating): Enum<*>?
}
