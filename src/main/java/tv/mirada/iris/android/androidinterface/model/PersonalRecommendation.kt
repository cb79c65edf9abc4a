package tv.mirada.iris.android.androidinterface.model

data class PersonalRecommendation(
	val lstRatings: List<Any>,
	val lstRecommendations: List<Any>)
