/*
 * Passes a holder only while it has a binding adapter position; NO_POSITION, as after removal,
 * fails.
 */
package tv.mirada.iris.screens.elements.cell

import androidx.recyclerview.widget.RecyclerView

object CellAdapterUpdateLambdaInlinedHoldersAsSequenceClosure1x3 : (RecyclerView.ViewHolder) -> Boolean {
    override fun invoke(holder: RecyclerView.ViewHolder): Boolean = holder.bindingAdapterPosition != RecyclerView.NO_POSITION
}
