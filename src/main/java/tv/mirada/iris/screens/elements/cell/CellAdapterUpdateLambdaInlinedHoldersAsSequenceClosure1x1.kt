/*
 * Returns the recycler view's child at an index, or null past its attached children.
 */
package tv.mirada.iris.screens.elements.cell

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CellAdapterUpdateLambdaInlinedHoldersAsSequenceClosure1x1(val recyclerView: RecyclerView) : (Int) -> View? {
    override fun invoke(index: Int): View? = recyclerView.getChildAt(index)
}
