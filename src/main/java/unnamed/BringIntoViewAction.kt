/*
 * Suspends a bring-into-view call until the target bounds are handled through a scroll viewport's
 * request queue. It reads the bounds through a ChildBoundsProvider and returns at once when they
 * are null or already need no offset. Otherwise it queues a BringIntoViewRequest, placing it
 * according to whether its bounds contain, or are contained by, the bounds of queued requests. It
 * cancels entries that conflict with the new request and starts the viewport animation if one is
 * not already running.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class BringIntoViewAction(
    private val requester: ResponderNode,
    private val destinationRect: ChildCoordinates,
    private val onFound: () -> Bounds?
) {
    suspend fun run(scope: CoroutineScope) {
        val node = requester
        // The cast assumes the requester's responder is a ScrollViewportNode; any other type
        // throws ClassCastException.
        val viewport = node.responder as ScrollViewportNode
        val boundsProvider = ChildBoundsProvider(node, destinationRect, onFound)
        val bounds = boundsProvider.invoke() as Bounds?
        // Only suspend when there are bounds that still need scrolling into view
        if (bounds != null &&
            !PackedOffset.areEqual(viewport.relocationOffset(viewport.viewportSize, bounds), PackedOffset.Zero)
        ) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val request = BringIntoViewRequest(boundsProvider, continuation)
                val queue = viewport.requestQueue
                var enqueued = true
                // Bounds are read again inside the suspension block; if they have become null, the
                // continuation resumes immediately and nothing is queued or animated.
                val requestBounds = boundsProvider.invoke() as Bounds?
                if (requestBounds == null) {
                    continuation.resume(Unit)
                    enqueued = false
                } else {
                    // The cancellation handler is registered before the request is inserted, so a
                    // cancellation of this continuation reaches QueueCallback together with the
                    // queue and the request.
                    continuation.invokeOnCancellation(QueueCallback(queue, request, 3))
                    val requests = queue.requests
                    // This starts at the last index, size - 1. For an empty queue that is -1, so
                    // the scan is skipped and the request lands at index 0.
                    var index = IntRange(0, requests.size - 1).last
                    var inserted = false
                    while (index >= 0) {
                        val existingBounds =
                            (requests.content[index] as BringIntoViewRequest).currentBounds.invoke() as Bounds?
                        if (existingBounds != null) {
                            val intersection = requestBounds.intersect(existingBounds)
                            if (intersection == requestBounds) {
                                // The new request lies inside an existing one: queue it right after that one
                                requests.add(index + 1, request)
                                inserted = true
                                break
                            }
                            // When the existing bounds lie wholly inside the new request, the
                            // intersection equals them, so nothing is cancelled and the scan moves
                            // on toward index 0.
                            if (intersection != existingBounds) {
                                // Non-overlapping requests are cancelled in favour of the newer one
                                val cause = CancellationException(
                                    "bringIntoView call interrupted by a newer, non-overlapping call"
                                )
                                // This loop cancels every request from the newest entry back to
                                // the existing one.
                                var cancelIndex = requests.size - 1
                                if (cancelIndex >= index) {
                                    while (true) {
                                        (requests.content[cancelIndex] as BringIntoViewRequest).continuation.cancel(cause)
                                        if (cancelIndex == index) {
                                            break
                                        }
                                        cancelIndex--
                                    }
                                }
                            }
                        }
                        index--
                    }
                    if (!inserted) {
                        requests.add(0, request)
                    }
                }
                // Animation is launched only for a request that was queued, and a running
                // animation is not started again.
                if (enqueued && !viewport.isAnimating) {
                    viewport.launchAnimation()
                }
            }
        }
    }
}
