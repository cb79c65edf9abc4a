package unnamed

import android.view.View
import tv.mirada.iris.uiframework.components.Cell

/** A click on a cell of a strip or grid: the listener gets the view, the cell's position and the cell. */
class CellClickListener(
    private val position: Int,
    private val onClickListener: ((View, Int, Cell) -> Unit)?,
    private val cell: Cell
) : View.OnClickListener {
    override fun onClick(view: View) {
        onClickListener?.invoke(view, position, cell)
    }
}
