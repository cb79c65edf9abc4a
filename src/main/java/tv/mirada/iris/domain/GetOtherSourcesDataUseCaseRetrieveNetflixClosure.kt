/*
 * Pairs each source, in input order, with the cached result stored in netflixContent under its
 * nodesCount.
 */
package tv.mirada.iris.domain

import kotlinx.coroutines.CoroutineScope
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError
import tv.mirada.iris.android.androidinterface.model.ElementsOtherSource

internal class GetOtherSourcesDataUseCaseRetrieveNetflixClosure(
    private val sources: List<ElementsOtherSource>,
    private val useCase: GetOtherSourcesDataUseCase,
    private val imageType: String?
) : suspend (CoroutineScope) -> List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>> {

    override suspend fun invoke(scope: CoroutineScope): List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>> =
        sources.map { source ->
            source to useCase.netflixContent.getValue(source.nodesCount!!)
        }
}
