package tv.mirada.iris.android.utilities

/**
 * Handler invoked with the cause [Throwable] when the timer is stopped.
 */
internal class DefaultElapsedTimerStopClosure1x1 : (Throwable?) -> Unit {
    /**
     * The cause is ignored, so stopping has no side effect here.
     */
    override fun invoke(cause: Throwable?) = Unit
}
