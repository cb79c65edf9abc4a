package unnamed

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Fails the handler's pending pointer awaiter once timeoutMillis has elapsed.
 */
class PointerEventTimeoutLambda(
    val timeoutMillis: Long,
    val handler: PointerEventHandler
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits out the timeout in two steps, then fails the pending pointer awaiter, if any.
        delay(timeoutMillis - 1L)
        delay(1L)
        // If no awaiter is pending, nothing happens; otherwise it resumes with an exception that
        // carries timeoutMillis.
        handler.pointerAwaiter?.resumeWithException(PointerEventTimeoutCancellationException(timeoutMillis))
    }
}
