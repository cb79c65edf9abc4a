package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable

/**
 * How to open a content in an external app: the deep link to ask the middleware for, or the deep
 * link itself, and the asset it opens.
 */
data class AppDetails(
    val deepLinkLocator: DeepLinkLocator?,
    val deepLinkData: DeepLinkData?,
    val assetId: String?
) : Serializable
