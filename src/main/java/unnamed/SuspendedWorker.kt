/*
 * Suspends until the sheet controller's settle call returns.
 */
package unnamed

private class SuspendedWorker(
    private val sheetState: SheetController
) {
    suspend fun run() {
        sheetState.settle()
    }
}
