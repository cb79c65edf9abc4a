/*
 * Gson maps a server error body into this object: code, message, version and view. Every field is
 * private and has no getter, so in this class the values can be seen only through equals, hashCode
 * and toString.
 */
package tv.mirada.iris.android.androidinterface.comms.concurrency

import com.google.gson.annotations.SerializedName

/**
 * Get Errors from Server
 */
class ServerErrorDto {
    /**
     * error code
     */
    @SerializedName(value = "err")
    private var code: Short = 0

    /**
     * message
     */
    @SerializedName(value = "mes")
    private var message: String? = null

    /**
     * version
     */
    @SerializedName(value = "ver")
    private var version = 0

    /**
     * view of request
     */
    @SerializedName(value = "vie")
    private var view: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerErrorDto) return false

        if (code != other.code) return false
        if (message != other.message) return false
        if (version != other.version) return false
        if (view != other.view) return false

        return true
    }

    /**
     * version is an Int inferred from its 0 initializer and, like code, goes into the hash as a
     * plain number. Null strings add 0.
     */
    override fun hashCode(): Int {
        var result = code.toInt()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + version
        result = 31 * result + (view?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ServerErrorDto(code=$code, message=$message, version=$version, view=$view)"
    }


}
