package tv.mirada.iris.android.utilities

/**
 * Handler invoked with the cause [Throwable] when the timer is paused.
 */
internal class DefaultElapsedTimerPauseClosure : (Throwable?) -> Unit {
    /**
     * The cause is ignored, so pausing has no side effect here.
     */
    override fun invoke(cause: Throwable?) = Unit
}
