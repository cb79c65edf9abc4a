package unnamed

import tv.mirada.iris.android.MiradaLifecycle

/**
 * The lifecycle given where no screen lifecycle applies (wireframes built before a screen exists,
 * adapters, a fragment without a view): nothing holds the result back, so it always counts as
 * resumed. The id tells the places that use it apart.
 */
class NullLifecycle(@JvmField val id: Int) : MiradaLifecycle {
    override fun isResumed(): Boolean = true
}
