/*
 * Tracks one press: after the first pointer it waits through retryWithTimeout and returns silently
 * on null. It then reports the press position through onTime, and retryWhile decides between
 * onValid and onCancel; cancellation also calls onCancel before rethrowing.
 */
package unnamed

import kotlinx.coroutines.CancellationException

internal suspend fun PointerEventScope.scheduledRetry(
    onTime: (Offset) -> Unit,
    onValid: Function0<Unit>,
    onCancel: Function0<Unit>,
    block: Function2<PointerChange, Offset, Unit>
) {
    try {
        val firstPointer =
            awaitFirstPointer()
        val pressResult =
            retryWithTimeout(
                firstPointer.id,
                this
            )
                ?: return
        onTime(Offset(pressResult.position))
        if (
            retryWhile(pressResult.id, ChangeCallback(1, block))
        ) {
            val changes = layoutNode.currentEvent.changes
            for (i in 0 until changes.size) {
                val change = changes[i]
                // Consumes only unconsumed pointers that were just released, before onValid runs.
                if (!change.isConsumed() && change.previousPressed && !change.pressed) change.consume()
            }
            onValid()
        } else {
            onCancel()
        }
    } catch (t: CancellationException) {
        onCancel()
        throw t
    }
}
