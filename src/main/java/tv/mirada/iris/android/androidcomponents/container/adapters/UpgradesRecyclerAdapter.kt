/*
 * Shows operator packages as a grid of cells split into sections by full-width title rows. Callers
 * build the rows with addTitle and addOperatorPackages, which only append to items and do not
 * notify. A redraw therefore needs a later updateItems call, which also accepts items itself. View
 * types come from ItemType ordinals, and onCreateViewHolder inflates either a separator title or a
 * snapshot cell for them. getItemSize and getSpacing tell the grid how large each row is and how
 * much space goes around it.
 */
package tv.mirada.iris.android.androidcomponents.container.adapters

import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.screens.elements.cell.SnapshotView
import tv.mirada.iris.screens.elements.cell.SnapshotViewHolder
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.isLargeScreen
import tv.mirada.iris.uiframework.view.InspireGridAdapterInterface
import tv.mirada.iris.uiframework.view.Spacing

class UpgradesRecyclerAdapter(
        private val primaryLabel: String?,
        private val secondaryLabel: String?,
        private val tertiaryLabel: String?,
        private val itemClickListener: OnItemClickListener,
        private val columnCount: Int
) : ListAdapter<UpgradesRecyclerAdapter.UpgradeContainer, RecyclerView.ViewHolder>(OperatorPackagesDiffCallback.instance),
        InspireGridAdapterInterface {

    // Width-to-height ratio of the package cells (about 16:9).
    val aspectRatio: Float = 1.78f

    /**
     * These are the adapter's rows; the count, view types, sizes and binding all read this list
     * rather than the list held by ListAdapter.
     */
    val items: ArrayList<UpgradeContainer> = ArrayList()

    /**
     * The ordinal of each entry doubles as the RecyclerView view type, in both getItemViewType and
     * onCreateViewHolder.
     */
    enum class ItemType {
        TYPE_TITLE,
        TYPE_CELL
    }

    interface OnItemClickListener {
        fun onItemClick(operatorPackage: OperatorPackage)
    }

    class OperatorPackagesDiffCallback : DiffUtil.ItemCallback<UpgradeContainer>() {

        companion object {
            val instance = OperatorPackagesDiffCallback()
        }

        /**
         * Rows of different types never match; a title row matches on its text and a cell row on
         * its package id.
         */
        override fun areItemsTheSame(oldItem: UpgradeContainer, newItem: UpgradeContainer): Boolean {
            return if (oldItem.type != newItem.type) {
                false
            } else {
                if (oldItem.type == ItemType.TYPE_TITLE) {
                    oldItem.title == newItem.title
                } else {
                    oldItem.operatorPackage?.id == newItem.operatorPackage?.id
                }
            }
        }

        /**
         * Data-class equality compares all four fields, including clickable.
         */
        override fun areContentsTheSame(oldItem: UpgradeContainer, newItem: UpgradeContainer): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Keeps the package last bound to this recycled view.
     */
    class OperatorPackageViewHolder(val snapshotView: SnapshotView) : RecyclerView.ViewHolder(snapshotView) {
        var operatorPackage: OperatorPackage? = null
    }

    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val titleView: TextView

        init {
            // The separator layout must contain this TextView; otherwise construction fails with
            // the resource name in the message.
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.text_view_separator_title)
                    ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                    view.resources.getResourceName(R.id.text_view_separator_title)
                    )
            titleView = textView
        }
    }


    override fun refresh() {
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    /**
     * Title rows span the full width, 72 dp high on large screens and 48 dp otherwise.
     */
    override fun getItemSize(position: Int, availableSpace: Size): Size {
        return if (isTitlePosition(position)) {
            Size(
                    availableSpace.width,
                    dpToPx(if (isLargeScreen()) 72 else 48)
            )
        } else {
            // Columns share the width left after 16 dp gaps; if dpToPx(16) is 40 px, width 1000 px
            // and 3 columns gives (1000 - 80) / 3 = 306 wide and 306 / 1.78 = 171 high.
            val size = (availableSpace.width - dpToPx(16) * (columnCount - 1)) / columnCount
            Size(size, (size / aspectRatio).toInt())
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position outside items binds nothing.
        val container = items.getOrNull(position) ?: return

        when (holder) {
            is OperatorPackageViewHolder -> {
                val operatorPackage = container.operatorPackage
                holder.operatorPackage = operatorPackage

                holder.snapshotView.bind(
                        if (operatorPackage != null) {
                            // The title falls back from overlayText to subtitleOverlayText to an
                            // empty string.
                            val label = operatorPackage.overlayText ?: operatorPackage.subtitleOverlayText ?: ""
                            // A subtitle is shown only when overlayText is non-empty, so the
                            // subtitle text never appears twice; with overlayText null and
                            // subtitle "X" the cell shows title "X" and no subtitle.
                            val logoSvg = if (operatorPackage.overlayText.isNullOrEmpty()) { null } else { holder.operatorPackage?.subtitleOverlayText }
                            Cell(
                                    ordinal = position,
                                    id = operatorPackage.id,
                                    cellTitle = label,
                                    imageLocator = operatorPackage.imageLinkByType?.snapShot,
                                    cellSubtitle = logoSvg
                            )
                        } else {
                            // A cell row without a package still binds, with an empty id and only
                            // its position.
                            Cell(
                                    ordinal = position,
                                    id = ""
                            )
                        }
                )
                // The listener is set or cleared on every bind because holders are reused, so a
                // non-clickable row can't keep an earlier row's listener.
                if (container.clickable) {
                    holder.itemView.setOnClickListener {
                        itemClickListener.onItemClick(container.operatorPackage!!)
                    }
                } else {
                    holder.itemView.setOnClickListener(null)
                }
            }
            is TitleViewHolder -> {
                holder.titleView.text = container.title
            }
        }
    }

    /**
     * Any view type other than the title ordinal gets a package cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemType.TYPE_TITLE.ordinal) {
            TitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.multi_title_upgrades_grid_view_separator,
                            parent,
                            false
                    )
            )
        } else {
            val snapshotView =
                    SnapshotViewHolder.createSnapshotView(
                            parent,
                            null
                    )
            OperatorPackageViewHolder(snapshotView)
        }
    }

    /**
     * Title rows get no spacing, a cell straight after a title gets 16 dp and 0, and all other
     * cells get 16 dp for both values.
     */
    override fun getSpacing(position: Int, availableSpace: Size): Spacing? {
        return when {
            isTitlePosition(position) -> {
                null
            }
            position > 0 && isTitlePosition(position - 1) -> {
                Spacing(
                        dpToPx(16),
                        0
                )
            }
            else -> Spacing(
                    dpToPx(16),
                    dpToPx(16)
            )
        }
    }

    /**
     * Every package becomes a cell row sharing the same clickable flag, appended after the
     * existing rows.
     */
    fun addOperatorPackages(
            operatorPackages: List<OperatorPackage>,
            clickable: Boolean
    ) {
        for (pkg in operatorPackages) {
            items.add(
                    UpgradeContainer(
                            operatorPackage = pkg,
                            type = ItemType.TYPE_CELL,
                            clickable = clickable
                    )
            )
        }
    }

    fun addTitle(title: String) {
        items.add(
                UpgradeContainer(
                        type = ItemType.TYPE_TITLE,
                        title = title,
                        clickable = false
                )
        )
    }

    /** Takes the given rows as the list (the same list may be passed) and redraws the grid. */
    fun updateItems(newItems: List<UpgradeContainer>) {
        // The identity check stops a caller that passes items from clearing that list before it is
        // copied back.
        if (newItems !== items) {
            items.clear()
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    /**
     * Positions outside the list count as non-title.
     */
    fun isTitlePosition(position: Int): Boolean {
        return items.getOrNull(position)?.type == ItemType.TYPE_TITLE
    }

    /**
     * Title rows carry title and no package; cell rows carry a package and no title.
     */
    data class UpgradeContainer(
            val operatorPackage: OperatorPackage? = null,
            val type: ItemType,
            val title: String? = null,
            val clickable: Boolean
    )

}
