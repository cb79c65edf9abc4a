package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable

/**
 * Serializable, so every member must stay serializable.
 */
data class ImageLinkByType(
    val logo: URLImageLocator?,
    val poster: URLImageLocator?,
    val snapShot: URLImageLocator?,
    val background: URLImageLocator?
) : Serializable
