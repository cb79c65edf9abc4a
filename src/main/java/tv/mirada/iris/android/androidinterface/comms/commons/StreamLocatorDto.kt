/*
 * Holds a stream locator's packaging type, system and URL, read by Gson from the keys packg, sys
 * and url. All three properties are private, so in the shown code they are reached only through
 * toString, equals and hashCode, and each of these covers all three in the same order.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import com.google.gson.annotations.SerializedName

class StreamLocatorDto {
    override fun toString(): String {
        return "StreamLocatorDto(packageType=$packageType, system=$system, url=$url)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamLocatorDto) return false

        if (packageType != other.packageType) return false
        if (system != other.system) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (packageType?.hashCode() ?: 0)
        result = 31 * result + (system?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }


    @SerializedName("packg")
    private val packageType: String? = null

    @SerializedName("sys")
    private val system: String? = null

    @SerializedName("url")
    private val url: String? = null

}
