package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable

/**
 * Where to download a content from: the download id the middleware gave, the video url and the
 * url of its licence.
 */
data class DownloadURLInfo(
    val id: String?,
    val url: String?,
    val licenseUrl: String?
) : Serializable
