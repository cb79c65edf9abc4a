/*
 * Shared scrolling defaults held as top-level values, plus a pointer helper and a
 * Modifier.scrollable that composes this modifier with a no-op inspector and an element built from
 * all seven arguments.
 */
package unnamed

import androidx.compose.foundation.gestures.a

val defaultSpec = MotionSpec(2, null)

val nestedScrollSource = ScrollSource()

val defaultFlingBehavior = FlingDecayBehavior(DecaySpecs.standard)
val defaultOverscrollEffect = OverscrollHandler()

/**
 * Discards passes until one with type 6 arrives, then returns that one.
 */
suspend fun PointerEventScope.awaitFinalResult(): ButtonItemList {
    var poc = awaitMainPass()
    while (poc.type != 6) {
        poc = awaitMainPass()
    }

    return poc
}

fun Modifier.scrollable(
    state: ScrollState2,
    orientation: Orientation2?,
    overscrollEffect: ScrollConfig2?,
    enabled: Boolean,
    reverseDirection: Boolean,
    flingBehavior: FlingSpec2?,
    interactionSource: EventEmitter?
): Modifier = ListUtils.composeWith(
    this,
    InspectorDefaults.noop,
    a(overscrollEffect, flingBehavior, orientation, state, interactionSource, reverseDirection, enabled)
)
