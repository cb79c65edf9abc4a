/*
 * Hands a list of cells to the base cell adapter's view holders. The constructor sizes cells once
 * through the base class, and setCells swaps the whole list and redraws every row.
 */
package tv.mirada.iris.screens.elements.strip

import tv.mirada.iris.screens.elements.cell.CellAdapter
import tv.mirada.iris.screens.elements.cell.CellViewHolder
import tv.mirada.iris.uiframework.components.Cell

class StripAdapter(imageType: Cell.ImageType, cellSize: Int, spacing: Int) : CellAdapter() {

    private var cells: List<Cell> = emptyList()

    init {
        updateCellSize(imageType, cellSize, spacing)
    }

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // Position stays below cells.size because getItemCount reads the same list.
        val cell = cells[position]
        holder.bind(position, viewBinder, cell)
    }

    fun setCells(cells: List<Cell>) {
        this.cells = cells
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cells.size

}
