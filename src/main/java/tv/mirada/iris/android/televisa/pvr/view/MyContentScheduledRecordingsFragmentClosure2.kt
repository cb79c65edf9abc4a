package tv.mirada.iris.android.televisa.pvr.view

import androidx.recyclerview.widget.RecyclerView

import tv.mirada.iris.screens.elements.cell.CellAdapter

/**
 * Listener that cancels or schedules the refresh of the scheduled recordings while the list is scrolled.
 *
 * @param fragment fragment to schedule refresh of.
 */
class MyContentScheduledRecordingsFragmentClosure2(
    private val fragment: MyContentScheduledRecordingsFragment
) : RecyclerView.OnScrollListener() {

    /**
     * Reacts only to drag and idle; settling and the per-pixel onScrolled callbacks leave the
     * pending refresh untouched.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        when (newState) {
            // Refreshing while the user drags would rebind cells under the finger, so pending
            // refreshes are dropped as soon as a drag starts.
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // Cancel all pending refresh tasks
                fragment.adapter?.cancelRefresh()
            }
            // Once scrolling stops, one refresh is scheduled against the fragment's current list.
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Schedule refresh
                fragment.recyclerView?.let { fragment.adapter?.scheduleRefresh(it) }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
}
