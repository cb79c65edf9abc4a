/*
 * Describes one stream as delivered in JSON: its URL, system, provider, packaging and DRM
 * combinations, restrictions, and padding and buffer values. toPlayables reads url, system,
 * provider, streamCombinations, startPadding, endPadding and bufferSize to build a Playable; it
 * does not read lan, res, ch or licenseUrl. Equality and hashing use ten of the eleven properties.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, and licenseUrl alone has a default of null, so Kotlin callers may
 * omit it.
 */
class StreamDto(@SerializedName("lan")
                         val lan: String?,
                         @SerializedName("res")
                         val res: StreamRestrictionsDto?,
                         @SerializedName("url")
                         val url: String?,
                         @SerializedName("sys")
                         val system: String?,
                         @SerializedName("pro")
                         val provider: String?,
                         @SerializedName("comb")
                         val streamCombinations: List<StreamCombinationDto>?,
                         @SerializedName("ch")
                         val ch: String?,
                         @SerializedName("startPadding")
                         val startPadding: Int?,
                         @SerializedName("endPadding")
                         val endPadding: Int?,
                         @SerializedName("bufferSize")
                         val bufferSize: Int?,
                         @SerializedName("licenseUrl")
                         val licenseUrl: String? = null
) {
    /**
     * licenseUrl is left out of this text, just as it is left out of equals and hashCode.
     */
    override fun toString(): String {
        return "StreamDto(lan=$lan, res=$res, url=$url, system=$system, provider=$provider, streamCombinations=$streamCombinations, ch=$ch, startPadding=$startPadding, endPadding=$endPadding, bufferSize=$bufferSize)"
    }

    /**
     * Two streams that differ only in licenseUrl compare equal. res compares through its own
     * equals, and streamCombinations is compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamDto) return false

        if (lan != other.lan) return false
        if (res != other.res) return false
        if (url != other.url) return false
        if (system != other.system) return false
        if (provider != other.provider) return false
        if (streamCombinations != other.streamCombinations) return false
        if (ch != other.ch) return false
        if (startPadding != other.startPadding) return false
        if (endPadding != other.endPadding) return false
        if (bufferSize != other.bufferSize) return false

        return true
    }

    /**
     * Folds the same ten properties as equals, in the same order: 31 times the running value plus
     * each hash, with null counting as 0.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (lan?.hashCode() ?: 0)
        result = 31 * result + (res?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (system?.hashCode() ?: 0)
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + (streamCombinations?.hashCode() ?: 0)
        result = 31 * result + (ch?.hashCode() ?: 0)
        result = 31 * result + (startPadding?.hashCode() ?: 0)
        result = 31 * result + (endPadding?.hashCode() ?: 0)
        result = 31 * result + (bufferSize?.hashCode() ?: 0)
        return result
    }
}
