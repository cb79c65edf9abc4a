package tv.mirada.iris.android.androidinterface.model

/**
 * ContentId along with a score of how much the recommendation engine recommends it for a specific user
 */
data class Recommendation(
    /**
     * Recommended content identifier
     */
    val contentId: String,

    /**
     * Value representing how much the recommendation engine recommends it
     */
    val score : Int
)
