package tv.mirada.iris.screens.mydownloads

import tv.mirada.iris.screens.mydownloads.MyDownloadsContract.Companion.CellViewInfo

/**
 * Puts the new state of one row into the list and redraws that row; run on the UI thread.
 */
class CellRefreshAction(
    private val fragment: MyDownloadsFragment,
    private val position: Int,
    private val cell: CellViewInfo,
    @JvmField val id: Int
) : Runnable {

    override fun run() {
        val adapter = fragment.binding.cellsRecyclerView.adapter as MyDownloadsAdapter
        adapter.cells[position] = cell
        adapter.notifyItemChanged(position)
    }
}
