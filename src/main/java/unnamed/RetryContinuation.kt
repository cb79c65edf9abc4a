/*
 * Each invocation calls repository.retry once and does nothing else.
 */
package unnamed

internal class RetryContinuation(private val repository: Repository) {
    suspend operator fun invoke() {
        repository.retry()
    }
}
