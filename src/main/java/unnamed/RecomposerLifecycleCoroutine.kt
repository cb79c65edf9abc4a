/*
 * Runs a recomposer's sync loop inside a task scope and follows the system animation scale while
 * it runs, if the scope holds an observer. That observer's scale is set once from the current
 * value and then kept updated by a launched collector. However the loop ends, the finally block
 * cancels that collector and removes the lifecycle observer.
 */
package unnamed

import android.view.View

suspend fun TaskScope.recomposerLifecycleCoroutine(
    coroutineScope2: CoroutineScope2,
    compositionContext: RecomposerHandle,
    lifecycleOwner: LifecycleHost,
    observer: LifecycleObserverCallback,
    containerView: View
) {
    var subscription: CancellableJob? = null
    try {
        val frameMetricsObserver = coroutineScope2.value
        if (frameMetricsObserver != null) {
            val applicationContext = containerView.context.applicationContext
            val density = ViewCompositionUtils.animationScaleFlow(applicationContext)
            // The scale is set from the current value before collection starts, so the first
            // frames already use it.
            frameMetricsObserver.durationScale.setScaleFactor((density.value as Number).toFloat())
            subscription = CoroutineLauncher.launch(
                this,
                StateCollector(density, frameMetricsObserver, null)
            )
        }
        val recomposerSyncCoroutine = PendingSyncCoroutine(compositionContext, null)
        val frameClock = ActionBuilder.getMonotonicFrameClock(kotlin.coroutines.coroutineContext)
        val recomposerSyncLoop = RecomposerSyncLoop(
            compositionContext,
            recomposerSyncCoroutine,
            frameClock,
            null
        )
        CoroutineLauncher.runWithContext(compositionContext.effectContext, recomposerSyncLoop)
    } finally {
        // Stop following the scale and detach from the lifecycle however the loop ends.
        subscription?.cancel(null)
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
