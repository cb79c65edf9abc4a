/*
 * Suspends until awaitState returns. Any controller that is not a DefaultStateController fails the
 * cast.
 */
package unnamed

suspend fun StateController.suspendAction() {
    (this as DefaultStateController).awaitState()
}
