package id.cyvobex.network.utils

/**
 * Outcome of a repository call: the data on success, or the mapped [Error] on failure.
 */
sealed class TaskResult<out T> {
    data class Success<out T>(val data: T) : TaskResult<T>()
    data class Failure(val error: Error) : TaskResult<Nothing>()
}
