/*
 * Runs the worker's sync and suspends until it returns.
 */
package unnamed

class SyncCoroutine(private val worker: SyncWorker) {

    suspend fun run() {
        worker.sync()
    }
}
