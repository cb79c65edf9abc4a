package tv.mirada.iris.android.androidinterface.model

/**
 * An external application
 *
 * @property packageId the native id to uniquely identify the application
 *  in a Android world, it is the package id
 * @property parentalRating the level of parental rating for the app
 */
data class ExternalApp(
    val packageId: String,
    val parentalRating: Int?
)
