/*
 * Holds a population string with optional count, rating, localisation and app details.
 */
package tv.mirada.iris.android.androidinterface.model

data class ElementsOtherSource(
    val population: String,
    val nodesCount: Int?,
    val parentalRating: Int?,
    val recommLocalisation: List<Any>?,
    val appDetails: AppDetails?
)
