package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.mirada.iris.uiframework.components.Cell

/**
 * A long press on a cell selects it like a click, at the holder's current position; the press is
 * consumed only when there is a listener.
 */
class CellLongClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val cell: Cell,
    private val onClickListener: ((View, Int, Cell) -> Unit)?
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val listener = onClickListener ?: return false
        listener(view, holder.bindingAdapterPosition, cell)
        return true
    }
}
