/*
 * Collects the owner's flow with a ClickAction built from the owner and 3.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FlowCollectCoroutine4(val owner: Analytics4) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = owner.flow
        flow.collect(ClickAction(owner, 3))
    }
}
