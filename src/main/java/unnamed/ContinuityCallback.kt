package unnamed

/**
 * Passes the outcome of starting the next (id 0) or previous (id 1) episode on to the listener
 * that asked for it.
 */
class ContinuityCallback(private val listener: ContentListener, @JvmField val id: Int) : (Boolean) -> Unit {
    override fun invoke(started: Boolean) {
        listener.onResult(started)
    }
}
