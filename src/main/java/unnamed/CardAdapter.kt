package unnamed

import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.screens.elements.cell.CellAdapter
import tv.mirada.iris.screens.elements.cell.CellViewHolder
import tv.mirada.iris.uiframework.components.Cell

/**
 * The cells of an extended info strip or grid (more like this, a season's episodes), all of one
 * image type, sized so that [cellsPerRow] of them fill [fullWidth] (0: the type's fixed width).
 * A click passes the cell's position to [callback].
 */
class CardAdapter(imageType: ImageType, fullWidth: Int, cellsPerRow: Int) : CellAdapter() {

    var items: List<Cell> = emptyList()
    var callback: ((Int) -> Unit)? = null

    init {
        updateCellSize(Cell.ImageType.values()[imageType.ordinal], fullWidth, cellsPerRow)
        viewBinder = { _, position, _ -> callback?.invoke(position) }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position, viewBinder, items[position])
    }

    fun clear() {
        items = emptyList()
        notifyDataSetChanged()
    }

    /** Drops the pending refresh, once the strip's host stops. */
    fun release() {
        cancelRefresh()
    }
}
