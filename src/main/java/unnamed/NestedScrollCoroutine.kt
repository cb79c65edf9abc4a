/*
 * Relays post-scroll, pre-fling and post-fling callbacks to a NestedScrollConnection found through
 * the attached node, and hands out a coroutine scope. Callers set node and nestedScrollScope from
 * outside. Until node is set, each relay returns zero, which means nothing was consumed here.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope

public class NestedScrollCoroutine {

    public var node: NestedScrollNode? = null
    public var nestedScrollScope: CoroutineScope? = null

    // Supplies the scope returned by [scope]; by default the attached one.
    public var scopeProvider: () -> CoroutineScope? = { nestedScrollScope }

    /**
     * Throws IllegalStateException whenever the provider yields null, so read it only after
     * attaching. A replaced scopeProvider ignores nestedScrollScope entirely.
     */
    public val scope: CoroutineScope
        get() {
            return scopeProvider.invoke()
                ?: error("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        }

    public suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity {
        // Returns Velocity.Zero when no connection is found, so the fling counts as unconsumed at
        // this level.
        return getConnectionElement()?.onPostFling(consumed, available) ?: Velocity.Zero
    }

    public fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        return getConnectionElement()?.onPostScroll(consumed, available, source) ?: Offset.Zero
    }

    public suspend fun onPreFling(available: Velocity): Velocity {
        return getConnectionElement()?.onPreFling(available) ?: Velocity.Zero
    }

    // The connection found through the attached node, or null while nothing is attached.
    public fun getConnectionElement(): NestedScrollConnection? {
        return node?.current(NestedScrollConnectionKey) as NestedScrollConnection?
    }
}
