/*
 * Feeds a grid from a paginated controller, mapping each position's ElementsNode to a Cell through
 * dataModelMapper. A position for which the controller returns no node still gets a placeholder
 * Cell but stays invisible, so it keeps its slot in the layout.
 */
package tv.mirada.iris.screens.elements.matrix

import android.util.Size
import android.view.View
import tv.mirada.iris.presenters.PaginatedAdapterController
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.screens.elements.cell.CellAdapter
import tv.mirada.iris.screens.elements.cell.CellViewHolder
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.view.InspireGridAdapterInterface
import tv.mirada.iris.uiframework.view.Spacing
import tv.mirada.iris.uiframework.view.mappings.ElementsDataModelMapper

class MatrixAdapter(val dataModelMapper: ElementsDataModelMapper) : CellAdapter(), InspireGridAdapterInterface {

    var paginatedController: PaginatedAdapterController<ElementsNode>? = null

    override fun getItemCount(): Int {
        // The count is always one more than the controller's count, so with no controller the grid
        // still reports a single item.
        return (paginatedController?.itemCount ?: 0) + 1
    }

    /**
     * An adapter-wide cellSize, when set, overrides the size the grid passes in.
     */
    override fun getItemSize(position: Int, cellSize: Size) = this.cellSize ?: cellSize
    override fun getSpacing(position: Int, cellSize: Size): Spacing? = null

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        (paginatedController?.getItem(position) as ElementsNode?)?.let {
            holder.bind(position, viewBinder, dataModelMapper.toCell(it))
            holder.itemView.visibility = View.VISIBLE
        } ?: run {
            holder.bind(position, viewBinder, Cell(type = Cell.Type.CELL, cellType = Cell.CellType.CONTENT,
                    id = position.toString(), ordinal = position))
            holder.itemView.visibility = View.INVISIBLE
        }
    }

    override fun refresh() {}
}
