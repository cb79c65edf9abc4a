package id.cyvobex.network.models.nextgen

/**
 * A value posted to the screens with how its request ended: the data on success, the message and
 * code on error.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?, val code: Int? = null) {
    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(message: String?, code: Int?, data: T?): Resource<T> = Resource(Status.ERROR, data, message, code)
    }
}
