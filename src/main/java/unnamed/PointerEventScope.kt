/*
 * Acts as the pointer-handling scope for one layout node. It delegates density calls to the node
 * and serves as the continuation that finishes the handler. awaitPass parks the caller and
 * remembers the requested phase. withTimeout can later fail that parked continuation with a
 * timeout exception. When the handler completes, resumeWith removes it from the node's pointer
 * targets under a lock before resuming the downstream continuation.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PointerEventScope(
    private val layoutNode: LayoutNode,
    private val downstream: Continuation<Unit>,
) : TransitionContext by layoutNode, Continuation<Unit> {
    override val context: CoroutineContext = EmptyCoroutineContext

    /**
     * The phase and continuation stored by the latest awaitPass. withTimeout resumes this
     * continuation to deliver a timeout.
     */
    private var pass: LoadPhase = LoadPhase.Main
    private var continuation: Continuation<*>? = null

    suspend fun awaitPass(phase: LoadPhase): Unit = suspendCancellableCoroutine {
        pass = phase
        continuation = it
    }

    suspend fun awaitMainPass(): Unit = awaitPass(LoadPhase.Main)

    // Unregisters this handler from the node before resuming the caller.
    override fun resumeWith(result: Result<Unit>) {
        synchronized(layoutNode.pointerInputTarget) {
            layoutNode.pointerInputTarget.remove(this)
        }
        downstream.resumeWith(result)
    }

    // Half of the amount by which the minimum touch target exceeds the node bounds, per axis.
    fun getCenter(): Long {
        val childSize = layoutNode.requireOwner().size.minTouchTargetSize()
        val containerSize = layoutNode.toSize(childSize)
        val bounds = layoutNode.boundsSize
        // The node's width sits in the high 32 bits of boundsSize. With a minimum touch target 48
        // wide and bounds 40 wide, the x offset is (48 − 40) / 2 = 4. Bounds larger than the
        // target clamp to 0.
        return packSize(
            maxOf(
                0f,
                SizeMath.width(containerSize) - (bounds shr 32).toInt()
            ) / 2f,
            maxOf(
                0f,
                SizeMath.height(containerSize) - IntSizeMath.height(bounds)
            ) / 2f,
        )
    }

    fun getSize(): Size {
        return layoutNode.requireOwner().size
    }

    suspend fun <T> withTimeout(kMillis: Long, block: suspend PointerEventScope.() -> T): T {
        if (kMillis <= 0L) {
            continuation?.resumeWith(Result.failure(PointerEventTimeoutCancellationException(kMillis)))
        }
        // The timer resumes the parked continuation with a timeout failure after kMillis. The
        // finally block cancels it, so it cannot fire once the block has returned or thrown.
        val job = layoutNode.scope.launch {
            delay(kMillis)
            continuation?.resumeWith(Result.failure(PointerEventTimeoutCancellationException(kMillis)))
        }
        try {
            return block()
        } finally {
            job.cancel(CancelTimeoutException)
        }
    }

    /**
     * Converts only the pointer timeout exception into null. Other exceptions still propagate.
     */
    suspend fun <T> withTimeoutOrNull(kMillis: Long, block: suspend PointerEventScope.() -> T): T? {
        return try {
            withTimeout(kMillis, block)
        } catch (e: PointerEventTimeoutCancellationException) {
            null
        }
    }
}
