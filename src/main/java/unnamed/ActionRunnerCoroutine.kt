/*
 * Suspending extension that simply calls the receiver's execute().
 */
package unnamed

private suspend fun ActionRunner.run() {
    execute()
}
