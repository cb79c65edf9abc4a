package unnamed

import androidx.lifecycle.Lifecycle
import tv.mirada.iris.android.MiradaLifecycle

/**
 * An Android lifecycle seen as a MiradaLifecycle: active while its owner is resumed.
 */
class LifecycleHolder(private val lifecycle: Lifecycle) : MiradaLifecycle {
    override fun isResumed(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
}
