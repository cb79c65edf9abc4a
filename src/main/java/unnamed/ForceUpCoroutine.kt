/*
 * Logs a forced UP, then runs a StateAction on the controller's connection-state dispatcher.
 */
package unnamed

import kotlinx.coroutines.withContext

class ForceUpCoroutine(private val controller: StateController) {
    suspend fun run() {
        controller.log("force UP")
        val connState = controller.connectionState
        val dispatcher = connState.dispatcher
        withContext(dispatcher, StateAction(connState, null))
    }
}
