/*
 * Runs StartedStateBlock for the owner through repeatOnState with the STARTED state.
 */
package unnamed

class StateCollectJob(
    private val owner: StateOwner,
) {
    suspend fun run() {
        owner.repeatOnState(LifecycleState.STARTED, StartedStateBlock(owner))
    }
}
