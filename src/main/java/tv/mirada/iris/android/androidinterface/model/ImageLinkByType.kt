/*
 * Serializable holder of up to four image locators, each defaulting to null.
 */
package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable

data class ImageLinkByType(
    val logo: URLImageLocator? = null,
    val poster: URLImageLocator? = null,
    val snapShot: URLImageLocator? = null,
    val background: URLImageLocator? = null
) : Serializable
