package id.cyvobex.network.models.nextgen

import org.json.JSONObject

/**
 * A value posted to the screens with how its request ended: the data on success, the message and
 * code on error, and for a channel error the server's whole error object (its limited-viewing
 * part) when it has one.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val code: Int? = null,
    val jsonObject: JSONObject? = null
) {
    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(message: String?, code: Int?, data: T?): Resource<T> = Resource(Status.ERROR, data, message, code)

        @JvmStatic
        fun <T> errorChannel(message: String?, code: Int?, data: T?, jsonObject: JSONObject?): Resource<T> =
            Resource(Status.ERROR, data, message, code, jsonObject)
    }
}
