/*
 * Pairs a list of ratings with a list of recommendations as one data value.
 */
package tv.mirada.iris.android.androidinterface.model

data class PersonalRecommendation(
	val ratings: List<Rating>,
	val recommendations: List<Recommendation>)
