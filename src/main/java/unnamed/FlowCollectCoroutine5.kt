/*
 * Collects the owner's view-model event flow with a ClickAction(owner, 12) collector, suspending
 * until that flow completes.
 */
package unnamed

class FlowCollectCoroutine5(private val owner: ProfileSelectFragment) {

    suspend fun collect() {
        owner.viewModel.events().collect(ClickAction(owner, 12))
    }
}
