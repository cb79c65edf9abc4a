package tv.mirada.iris.screens.elements.multistrip

import tv.mirada.iris.screens.elements.cell.CellAdapter
import tv.mirada.iris.screens.elements.cell.CellViewHolder
import tv.mirada.iris.uiframework.components.Cell
import unnamed.StripGroup

/**
 * Shows the cells of all the strips of a multistrip in one row; [items] keeps the strips they
 * come from, in the same order.
 */
class MultistripAdapter(imageType: Cell.ImageType, cellSize: Int, spacing: Int) : CellAdapter() {

    /** The cells shown: only plain cells, links are shown apart as view-more entries. */
    var visibleItems: List<Cell> = emptyList()
        private set

    /** The strips the shown cells come from. */
    var items: List<StripGroup> = emptyList()

    init {
        updateCellSize(imageType, cellSize, spacing)
    }

    fun setVisibleItems(cells: List<*>) {
        visibleItems = cells.filterIsInstance<Cell>().filter { it.type == Cell.Type.CELL }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position, viewBinder, visibleItems[position])
    }

    override fun getItemCount(): Int = visibleItems.size
}
