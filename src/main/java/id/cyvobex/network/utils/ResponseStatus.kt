package id.cyvobex.network.utils

/**
 * State of a request emitted by a flow: Loading first, then Success with the data or Error with
 * the message.
 */
sealed class ResponseStatus<T>(val data: T? = null, val message: String? = null) {
    class Loading<T> : ResponseStatus<T>()
    class Success<T>(data: T) : ResponseStatus<T>(data)
    class Error<T>(message: String?, data: T? = null) : ResponseStatus<T>(data, message)
}
