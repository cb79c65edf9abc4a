/*
 * Runs one press gesture as a suspend block. For each press it launches pressScope.reset and then
 * onPress on coroutineScope, and it launches release or cancel once that press ends, so all
 * launched callbacks share one pressScope. A first press ends in one of three ways: cancel, which
 * ends the gesture; a timeout exception, handled as a long press; or a release. A release becomes
 * a tap at once when there is no double-tap handler. Otherwise a tap follows only if no second
 * press comes, and a second press that is released becomes a double tap.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles one tap gesture: press, release or cancel, long press, tap and double tap.
 * The press callbacks are launched in [coroutineScope] while the pointer events are awaited.
 */
fun pointerTimeoutCoroutine(
    coroutineScope : CoroutineScope,
    onPress : suspend aw6.(o46) -> Unit,
    onLongPress : ((o46) -> Unit)?,
    onDoubleTap : ((o46) -> Unit)?,
    onTap : ((o46) -> Unit)?,
    pressScope : aw6,
) : suspend ay8.() -> Unit = {
    val down = c()
    down.a()

    coroutineScope.launch { pressScope.reset() }
    if(onPress !== a)
        coroutineScope.launch { onPress(pressScope, down.c) }

    // Without a long press handler the gesture does not time out
    val timeout = if(onLongPress != null) d().c() else Long.MAX_VALUE / 2
    var upOrCancel : ys6? = null
    try {
        upOrCancel = f(timeout) { waitForUpOrCancellation() }
        // Null means the pointer was cancelled, so firstUp stays null and no tap follows.
        if(upOrCancel == null)
            coroutineScope.launch { pressScope.cancel() }
        else {
            upOrCancel.a()
            coroutineScope.launch { pressScope.release() }
        }
    }
    catch(ex: PointerEventTimeoutCancellationException) {
        // The assignment never completed, so upOrCancel stays null and no tap or double tap
        // follows the long press.
        onLongPress?.invoke(down.c)
        a()
        coroutineScope.launch { pressScope.release() }
    }

    val firstUp = upOrCancel
    if(firstUp != null) {
        if(onDoubleTap == null) {
            onTap?.invoke(firstUp.c)
        } else {
            // A null second down means no second press came, so the first release counts as a
            // single tap.
            val secondDown = g(d().a()) { awaitSecondDown(firstUp) }
            if(secondDown == null) {
                onTap?.invoke(firstUp.c)
            } else {
                coroutineScope.launch { pressScope.reset() }
                if(onPress !== a)
                    coroutineScope.launch { onPress(pressScope, secondDown.c) }

                try {
                    f(timeout) {
                        val secondUp = waitForUpOrCancellation()
                        if(secondUp != null) {
                            secondUp.a()
                            coroutineScope.launch { pressScope.release() }
                            onDoubleTap(secondUp.c)
                        } else {
                            coroutineScope.launch { pressScope.cancel() }
                            // A cancelled second press still reports the first release as a tap;
                            // upOrCancel holds the same non-null value as firstUp here.
                            onTap?.invoke(upOrCancel!!.c)
                        }
                    }
                }
                catch(ex: PointerEventTimeoutCancellationException) {
                    // Holding the second press past the same timeout reports the first release as
                    // a tap, then a long press at the second down.
                    onTap?.invoke(firstUp.c)
                    onLongPress?.invoke(secondDown.c)
                    a()
                    coroutineScope.launch { pressScope.release() }
                }
            }
        }
    }
}
