/*
 * Pulls the current state from stateProvider and stores it in stateHolder, which must be a
 * StateRepository or the cast throws.
 */
package unnamed

class DispatchStateCoroutine(
    private val stateHolder: StateOwner,
    private val stateProvider: StateSource
) {
    suspend fun run() {
        (stateHolder as StateRepository).update(
            stateProvider.currentState()
        )
    }
}
