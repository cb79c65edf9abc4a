/*
 * Gathers the details of one playback event: its content, channel, position, product, error, page
 * context and client details. Every field starts as null, except isCancelled, and callers set
 * fields one at a time, so any subset may be missing. Nested enums classify the playback type,
 * trickplay mode and app section.
 */
package tv.mirada.iris.android.androidinterface.model.metrix

import java.util.Date
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Product

class PlaybackEventInfo {

    var content: Content? = null
    var delivery: ContentDelivery? = null
    var channel: Channel? = null
    var playTime: Date? = null
    var playPosition: Long? = null
    var product: Product? = null
    var type: PlaybackType? = null
    var trickplayMode: TrickplayMode? = null
    var subscription: Subscription? = null

    var errorCode: String? = null
    var errorMessage: String? = null

    var pageName: String? = null
    var appSection: AppSection? = null

    var options: Options? = null

    var playable: Playable? = null
    var ip: String? = null
    var userAgent: String? = null
    var sessionId: String? = null

    /**
     * This is the only non-null field, and it starts as false.
     */
    var isCancelled: Boolean = false

    enum class PlaybackType {
        TV,
        RETROGRID,
        TIMESHIFT,
        VOD,
        VODPREVIEW,
        NPAUSE,
        STARTOVER,
        PVR,
    }

    enum class SourceType {
        DVB,
        OTT,
        IPTV,
        OTHER
    }

    enum class TrickplayMode {
        PAUSE,
        RW,
        FW,
        SEEK,
        PLAY
    }

    /**
     * Each constant carries a string. Because toString returns that string, concatenation shows
     * "rental-history" instead of RENTAL_HISTORY, while name still gives the constant name.
     */
    enum class AppSection(val value: String) {
        CATALOGUE("catalogue"),
        RENTAL_HISTORY("rental-history"),
        MY_RENTALS("my-rentals"),
        DEEP_LINK("deeplink"),
        SEARCH("search"),
        LIKE_THIS("like-this"),
        MINIGUIDE("miniguide"),
        VC_MOSAIC("vc-mosaic"),
        VC_VOD("vc-vod"),
        CD_STB_REMOTEPLAY("cd-stb-remoteplay"),
        RECORDING("recording"),
        PLAYBACK_CONTINUITY("playback-continuity");

        override fun toString(): String {
            return value
        }
    }

    /**
     * Builds a debug string by plain concatenation, so null fields print as null. The string
     * fields are wrapped in single quotes, so a missing errorCode shows as 'null'. The sourceType
     * and trickplaySpeed keys always print null, and userAgent and sessionId are left out.
     */
    override fun toString(): String {
        return "PlaybackEventInfo{" +
                "content=" + content +
                ", delivery=" + delivery +
                ", channel=" + channel +
                ", playTime=" + playTime +
                ", playPosition=" + playPosition +
                ", product=" + product +
                ", type=" + type +
                ", sourceType=" + null +
                ", trickplayMode=" + trickplayMode +
                ", trickplaySpeed=" + null +
                ", subscription=" + subscription +
                ", errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", pageName='" + pageName + '\'' +
                ", appSection=" + appSection +
                ", options=" + options +
                ", playable=" + playable +
                ", ip='" + ip + '\'' +
                ", isCancelled=" + isCancelled +
                '}'.toString()
    }


}
