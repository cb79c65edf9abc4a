/*
 * Binds an array of CellViewInfo to a RecyclerView as header rows showing an item count and
 * download cells showing titles, status, progress, icons and images. Each cell's view type is its
 * enum ordinal, which onCreateViewHolder turns back into a header or download holder. Background
 * images are decoded off the UI thread by the app's background executor and kept in imageCache by
 * path. The matching rows are then rebound so they pick up the cached drawable. Clicks and long
 * clicks report the holder's current adapter position to the optional listener.
 */
package tv.mirada.iris.screens.mydownloads

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.android.televisa.databinding.DownloadCellViewBinding
import tv.mirada.iris.android.televisa.databinding.MultiTitleGridViewSeparatorBinding
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.screens.mydownloads.MyDownloadsContract.Companion.CellViewInfo
import tv.mirada.iris.uiframework.utils.setVisible
import unnamed.NullLifecycle

class MyDownloadsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives adapter positions read when the user taps, not when the cell was bound.
     */
    interface OnCellClickListener {
        fun onItemClick(position: Int)

        fun onItemLongClick(position: Int)
    }

    /**
     * Assigning a new array triggers no notification here, so the caller has to refresh the
     * adapter itself.
     */
    var cells: Array<CellViewInfo> = emptyArray()

    var listener: OnCellClickListener? = null

    /**
     * Decoded backgrounds keyed by file path, filled only by the load callback below and read on
     * rebind.
     */
    val imageCache = hashMapOf<String, Drawable>()

    override fun getItemCount(): Int = cells.size

    /**
     * HEADER has ordinal 0 and CELL 1, matching the branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = cells[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cellInfo = cells[position]
        when (holder) {
            is HeaderViewHolder -> {
                // The quantity both selects the plural form and fills its placeholder, e.g. 1
                // picks the singular string and 3 the plural one with 3 in it.
                holder.binding.titleView.text = holder.itemView.context.resources.getQuantityString(R.plurals.label_items_count, cellInfo.quantity, cellInfo.quantity)
            }
            is DownloadViewHolder -> {
                with(holder.binding) {
                    parentTitle.text = cellInfo.parentTitle
                    // An empty or blank parent title hides the view instead of leaving an empty
                    // line.
                    parentTitle.setVisible(parentTitle.text.isNullOrBlank().not())
                    title.text = cellInfo.mainTitle
                    status.text = cellInfo.status1
                    status2.text = cellInfo.status2
                    with(downloadProgress) {
                        progress = cellInfo.downloadProgress
                        setVisible(cellInfo.showDownloadProgressBar)
                    }
                    selected.setVisible(cellInfo.showSelectedIcon)
                    downloadStatusErrorIcon.setVisible(cellInfo.showErrorIcon)
                    downloadStatusExpiredIcon.setVisible(cellInfo.showExpiredIcon)
                    // The logo is decoded from its file path synchronously on every bind, with no
                    // caching.
                    with(cellNodeLogo) {
                        setVisible(cellInfo.logo != null)
                        cellInfo.logo?.let {
                            setImageDrawable(Drawable.createFromPath(it))
                        }
                    }
                    val imageBackground = cellNodeImageBackground
                    // The loading spinner is visible only while a background is missing from the
                    // cache.
                    with(progressBarImageLoading) {
                        cellInfo.background?.let { background ->
                            if (imageCache.containsKey(background).not()) {
                                // Clearing first stops a recycled holder from showing the previous
                                // cell's image while loading.
                                imageBackground.setImageDrawable(null)
                                visibility = View.VISIBLE
                                // Not cached yet: hand the image over to the background executor
                                val executor: MiradaExecutor = Assemblers.miradaExecutor()
                                (executor as BackgroundTasksService).executeRequest(
                                    NullLifecycle(5),
                                    // Decodes the background file on the pool
                                    MiradaRequest<Nothing, Drawable> {
                                        Result<Nothing, Drawable>(data = Drawable.createFromPath(background))
                                    },
                                    // Back on the UI side the image is cached and its cell redrawn
                                    MiradaCallback<Nothing, Drawable> { result ->
                                        (result.data as Drawable?)?.let { drawable ->
                                            imageCache[background] = drawable
                                            // Every cell sharing this path is rebound, and that
                                            // rebind finds the cache hit and hides the spinner; a
                                            // null decode caches nothing, so the spinner stays
                                            // shown.
                                            cells.forEachIndexed { index, cell -> if (cell.background == background) notifyItemChanged(index) }
                                        }
                                    }
                                )
                            } else {
                                // INVISIBLE rather than GONE keeps the spinner's space in the
                                // layout.
                                visibility = View.INVISIBLE
                                imageBackground.setImageDrawable(imageCache[background])
                            }
                        } ?: run {
                            // A cell with no background shows neither spinner nor image.
                            visibility = View.INVISIBLE
                            imageBackground.setImageDrawable(null)
                        }
                    }
                    container.setOnClickListener {
                        with(listener) {
                            if (this == null) {
                                false
                            } else {
                                // adapterPosition is read at click time so it reflects moves made
                                // since binding.
                                this.onItemClick(holder.adapterPosition)
                                true
                            }
                        }
                    }
                    container.setOnLongClickListener {
                        with(listener) {
                            // Returning false without a listener leaves the long press unconsumed.
                            if (this == null) {
                                false
                            } else {
                                this.onItemLongClick(holder.adapterPosition)
                                true
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Ordinal 0 is HEADER; any other value builds a download cell.
            0 -> {
                HeaderViewHolder(
                    MultiTitleGridViewSeparatorBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }
            else -> {
                DownloadViewHolder(DownloadCellViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ))
            }
        }

    class HeaderViewHolder(val binding: MultiTitleGridViewSeparatorBinding) : RecyclerView.ViewHolder(binding.root)

    class DownloadViewHolder(val binding: DownloadCellViewBinding) : RecyclerView.ViewHolder(binding.root)
}
