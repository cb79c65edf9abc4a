/*
 * Refreshes the fragment's epgView and queues a redraw, and does nothing when epgView is null.
 */
package tv.mirada.iris.screens.tvepg.view

internal class EPGFragmentRefreshEPGClosure(private val fragment: EPGFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.epgView?.let {
            it.refresh()
            it.postInvalidate()
        }
    }
}
