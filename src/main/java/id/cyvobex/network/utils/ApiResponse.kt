package id.cyvobex.network.utils

/**
 * Result of a raw download: the bytes, the exception that stopped it, or nothing.
 */
sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T?) : ApiResponse<T>()
    data class Error(val exception: Throwable) : ApiResponse<Nothing>()
    object Empty : ApiResponse<Nothing>()
}
