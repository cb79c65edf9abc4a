/*
 * Calls the controller's execute() from a suspend function.
 */
package unnamed

class RunSuspendTaskCoroutine(
    private val suspendTask: SheetController
) {
    suspend fun run() {
        suspendTask.execute()
    }
}
