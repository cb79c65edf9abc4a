/*
 * Returns the view holder the RecyclerView keeps for a child view, which must be its direct child.
 */
package tv.mirada.iris.screens.elements.cell

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CellAdapterUpdateLambdaInlinedHoldersAsSequenceClosure1x2(val recyclerView: RecyclerView) : (View) -> RecyclerView.ViewHolder? {
    override fun invoke(view: View): RecyclerView.ViewHolder? = recyclerView.getChildViewHolder(view)
}
