/*
 * Builds a flow from AdBreakProviderFlow, moves its upstream onto j42.c with flowOn, and collects
 * it into adBreakManager.
 */
package unnamed

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CollectFlowContinuation (
    private val adsManager: AdsManagerHandle,
    private val adBreakManager: AdBreakManager
) {
    suspend operator fun invoke() {
        flow(AdBreakProviderFlow(adsManager as AdsManagerImpl, null))
            .flowOn(j42.c).collect(FlowCollectorLambda(adBreakManager, 2))
    }
}
