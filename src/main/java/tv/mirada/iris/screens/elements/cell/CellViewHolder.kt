/*
 * Base RecyclerView holder that attaches click and long-click listeners for a cell. For service
 * cells it also replaces the stored cell with one rebuilt from the channel's current event.
 * Subclasses call bind first and then draw from the resulting cell field. A callback passed to the
 * event lookup may call bind again later with the same arguments.
 */
package tv.mirada.iris.screens.elements.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.presenters.NodeListBuilder
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.utils.ChannelNodesPresenter
import unnamed.CellClickListener
import unnamed.CellLongClickListener

@Suppress("MemberVisibilityCanBePrivate")
abstract class CellViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        const val NO_VALUE = 0
    }

    var presenter: ChannelNodesPresenter? = null

    var cell: Cell? = null

    /**
     * Holds the exact cell passed to bind, while cell may be swapped for a mapped copy. The event
     * callback compares against it by identity, so a holder that was since rebound to another cell
     * is not overwritten.
     */
    private var boundCell: Cell? = null

    /**
     * Stores the cell, installs listeners tied to this position and cell, then rebuilds service
     * cells through the presenter.
     */
    open fun bind(position: Int, onClickListener: Function3<View, Int, Cell, Unit>?, cell: Cell) {
        this.cell = cell
        boundCell = cell

        view.setOnClickListener(CellClickListener(position, onClickListener, cell))
        view.setOnLongClickListener(CellLongClickListener(this, cell, onClickListener))

        if (cell.cellType == Cell.CellType.SERVICE) {
            // The value of the presenter block becomes cell. Subclasses reading cell after
            // super.bind see the rebuilt service cell when a channel is found, and the input cell
            // otherwise.
            this.cell = presenter?.let {
                // Rebinds once the event arrives, as long as the holder is still in use
                val onEventAvailable: () -> Unit = {
                    if (boundCell === cell && (bindingAdapterPosition != RecyclerView.NO_POSITION || view.isAttachedToWindow)) {
                        bind(position, onClickListener, cell)
                    }
                }
                if (cell.imageType !in listOf(
                        Cell.ImageType.CIRCLE,
                        Cell.ImageType.BIG_CIRCLE,
                        Cell.ImageType.SQUARE,
                        Cell.ImageType.BIG_SQUARE,
                    )
                ) {
                    // The channel id comes from the cell's select action; when no channel is
                    // found, the input cell is kept unchanged.
                    val channel = it.allChannelsUseCase.getAllChannels().findChannel(cell.selectAction?.channelId)
                    if (channel != null) {
                        // onEventAvailable is handed over so that an event arriving later can
                        // trigger a rebind, guarded by the identity and attachment check above.
                        val event = it.currentEventUseCase.getCurrentEvent(channel.id, onEventAvailable)

                        val serviceNode = NodeListBuilder.createServiceNode(
                            it.eventToCellMapper.nodeListBuilder!!,
                            channel = channel,
                            preferredType = when (cell.imageType) {
                                Cell.ImageType.CIRCLE, Cell.ImageType.BIG_CIRCLE, Cell.ImageType.SQUARE -> ImageType.POSTER
                                else -> ImageType.SNAPSHOT
                            },
                            ordinal = cell.ordinal,
                            evt = event,
                            imageLocator = cell.imageLocator,
                            imageFormat = when (cell.imageFormat) {
                                // Only the background and icon formats carry across; any other
                                // format is passed on as null.
                                Cell.ImageFormat.BACKGROUND -> ElementsCell.ImageFormat.BACKGROUND
                                Cell.ImageFormat.ICON -> ElementsCell.ImageFormat.ICON
                                else -> null
                            },
                            title = cell.cellTitle,
                            subTitle = cell.cellSubtitle,
                        )

                        it.eventToCellMapper.dataModelMapper.toCell(serviceNode)
                    } else {
                        cell
                    }
                } else {
                    cell
                }
            }
        }
    }

    /**
     * Does nothing here; it is open so subclasses can override it.
     */
    open fun unbind() {
    }
}
