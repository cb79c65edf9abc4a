package unnamed

import androidx.lifecycle.Lifecycle
import tv.mirada.iris.android.MiradaLifecycle

/**
 * A screen's androidx lifecycle seen as a MiradaLifecycle: results are delivered while the screen
 * is active (started), as while it still slides in.
 */
class LifecycleHolder(@JvmField val lifecycle: Lifecycle) : MiradaLifecycle {
    override fun isResumed(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
