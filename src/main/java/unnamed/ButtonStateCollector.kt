/*
 * Watches a pointer input scope in an endless loop and, once none of the tracked pointers is
 * active, turns their combined offset into a distance through the main button state. A non-zero
 * distance refreshes every tracked pointer.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventScope
import androidx.compose.ui.unit.dp

class ButtonStateCollector(private val viewModel: RemoteControlViewModel) {

    /**
     * Never returns normally; it suspends at each awaitFinalResult call and ends only when a call
     * throws or the coroutine is cancelled.
     */
    suspend fun collect(scope: PointerEventScope) {
        while (true) {
            val change = scope.awaitFinalResult()
            change.let {
                val downs = change.activeItems
                if (downs.none { down ->
                        down.isActive()
                    }) {
                    // Pointers at (1, 2) and (3, -1) fold to (4, 1); an empty list gives
                    // Offset.Zero.
                    val origin = downs.fold(Offset.Zero, { acc, down -> acc + down.offset })
                    // summed offsets scaled by 64 dp, in the opposite direction
                    val relative = with(scope) { origin * -64.dp.toPx() }
                    val state = viewModel.mainButtonState.value
                    // State is read fresh for each event, and reverse negates the projected value
                    // before distanceFor sees it.
                    val distance = state.spec.distanceFor(state.project(relative).let {
                        if (state.reverse) -it else it
                    })
                    if (distance != 0f) {
                        downs.forEach {
                            it.refresh()
                        }
                    }
                }
            }
        }
    }
}
