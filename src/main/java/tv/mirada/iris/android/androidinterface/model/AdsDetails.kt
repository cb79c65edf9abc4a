package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable

/**
 * Client-side ads of a stream: whether it is live or VOD, the VAST url to load first and, for
 * live streams, the one to refresh with.
 */
data class AdsDetails(
    val contentType: ContentType,
    val initial: UnresolvedUrl,
    val further: UnresolvedUrl?
) : Serializable {

    enum class ContentType {
        LIVE,
        VOD
    }
}
