/*
 * Runs the coroutine launched by initUpdates. It waits once for a list published through
 * deferredSources, then prepends that same list to each update received from channel and hands the
 * result to onUpdate.
 */
package tv.mirada.iris.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError
import tv.mirada.iris.android.androidinterface.model.ElementsOtherSource

internal class GetOtherSourcesDataUseCaseInitUpdatesClosure(
    private val useCase: GetOtherSourcesDataUseCase,
    private val onUpdate: (List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sources = useCase.deferredSources.await()
        val channel = useCase.channel
        while (scope.isActive) {
            // Suspends until a sender arrives; isActive is checked only between receives, so a
            // cancellation while waiting here ends the loop by exception.
            val update = channel.receive()
            onUpdate(sources + update)
        }
    }
}
