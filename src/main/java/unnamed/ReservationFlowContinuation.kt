/*
 * Splits an HTTP response body into two channels so an observer reads one copy while the caller
 * gets the other. If the predicate rejects the request, it returns without emitting anything.
 */
package unnamed

import kotlin.coroutines.coroutineContext

internal suspend fun ReservationFlow.transition(
    destination: ApiHttpClient,
    scope: ResponseForwarder,
    currentState: AbstractHttpResponse,
) {
    predicate?.let {
        if (!it.invoke(currentState.request)) {
            return
        }
    }
    val content = currentState.getEntity()
    val pool = BufferPools.BUFFER_OBJECT_POOL
    val observerChannel = StateRepository(true, pool, 8)
    val responseChannel = StateRepository(true, pool, 8)
    // Copies the body into both channels.
    val copy = CoroutineLauncher.launch(
        currentState,
        null,
        0,
        ChannelCopyContinuation(content, observerChannel, responseChannel),
        3
    )
    // Both channels are handed to the completion handler of the copy job.
    copy.invokeOnCompletion(DispatchLambda(observerChannel, responseChannel, 7))
    val copyResponse = ListUtils.createResponse(currentState.request, responseChannel).build()
    val completableResponse = ListUtils.createResponse(currentState.request, observerChannel).build()
    ObserverContexts.checkElement(coroutineContext[ObserverElement.Key])
    val observerContext = DefaultObserverContext
    // The response backed by observerChannel goes to ReservationAction, while the one backed by
    // responseChannel is emitted to scope.
    CoroutineLauncher.launch(destination, observerContext, 0, ReservationAction(this, completableResponse), 2)
    scope.emit(copyResponse)
}
