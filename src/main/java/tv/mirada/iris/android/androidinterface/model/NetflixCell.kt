package tv.mirada.iris.android.androidinterface.model

/**
 * A cell promoting Netflix content: its type is always NETFLIX_PROMO, and title, deep link and
 * parental rating come from the Netflix discovery data.
 */
class NetflixCell(
        ordinal: Int,
        imageLocator: URLImageLocator?,
        imageType: ImageType?,
        override val title: String?,
        override val deepLink: String?,
        private val maturityRating: Int?
) : ElementsCell(Type.NETFLIX_PROMO, ordinal, imageLocator, null, imageType) {

    override val type: Type
        get() = Type.NETFLIX_PROMO

    override fun getParentalRatingValue(): Int? = maturityRating
}
