/*
 * Runs a transition built from the host state and keeps it in sync until the surrounding coroutine
 * is cancelled. It first reports the transition's current duration, converted to milliseconds and
 * then to display units, to the callback in stateHolderA. lastPosition is a mutable box seeded
 * with the raw duration and shared with the collector. A child coroutine refreshes the transition
 * on every dispatcher emission, while a snapshot flow drives the host-state collector.
 */
package unnamed

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

suspend fun CoroutineScope.runTransition(
    animationFactory: TransitionHandler,
    playerState: TransitionHost,
    anchorView: View,
    bounds: TransitionContext,
    targetScale: Float,
    dispatcher: ActionDispatcher,
    stateHolderA: StateHolder<Callback1<TimeValue>?>,
    stateHolderB: StateHolder<Any?>,
    stateHolderC: StateHolder<Any?>,
    stateHolderD: StateHolder<Any?>,
    playerStateHolder: PlayerStateHolder,
    stateHolderE: StateHolder<Any?>
) {
    // The cast requires the factory to return a TransitionImpl.
    val transition = animationFactory.createTransition(playerState, anchorView, bounds, targetScale) as TransitionImpl
    val duration = transition.currentDuration()
    stateHolderA.value?.invoke(TimeValue(bounds.toDisplayUnits(TimeUnits.toMillis(duration))))
    val lastPosition = Ref.LongRef().apply { element = duration }
    // Launched in this scope, the refresh loop ends when the scope is cancelled.
    launch {
        dispatcher.onEach { transition.refresh() }.collect()
    }
    // Observes the host state until cancelled; the transition is always disposed afterwards.
    try {
        snapshotStateFlow(
            TransitionHostCollector(
                transition,
                bounds,
                stateHolderB,
                stateHolderC,
                stateHolderD,
                playerStateHolder,
                stateHolderE,
                lastPosition,
                stateHolderA
            )
        ).collect()
    } finally {
        transition.dispose()
    }
}
