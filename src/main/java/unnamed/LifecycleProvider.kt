package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import tv.mirada.iris.android.MiradaLifecycle

/**
 * Gives the lifecycle a request's result is delivered under: the result reaches the screen only
 * while the screen is active (started).
 */
interface LifecycleProvider : MiradaLifecycle {

    /** The lifecycle this provider follows; none means never resumed. */
    fun getLifecycle(): MiradaLifecycle? = null

    override fun isResumed(): Boolean = getLifecycle()?.isResumed ?: false
}

/**
 * The lifecycle of owner, for the request numbered id that owner starts. A fragment or lifecycle
 * owner counts as resumed while it is started, a view while it is attached to a window; a
 * presenter or other owner that has no lifecycle of its own lives as long as its screen and counts
 * as resumed.
 */
fun LifecycleProvider(owner: Any, id: Int): LifecycleProvider = OwnerLifecycle(owner, id)

private class OwnerLifecycle(private val owner: Any, val id: Int) : LifecycleProvider {
    override fun getLifecycle(): MiradaLifecycle = this

    override fun isResumed(): Boolean = when (owner) {
        is MiradaLifecycle -> owner.isResumed
        is LifecycleOwner -> owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        is android.view.View -> owner.isAttachedToWindow
        else -> true
    }
}
