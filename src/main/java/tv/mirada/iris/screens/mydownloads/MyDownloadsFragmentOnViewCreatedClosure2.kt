/*
 * Tells the downloads grid how many columns each cell spans: view type 0 spans the
 * my_downloads_span_grid integer, or 1 when the fragment has no context, and every other type
 * spans one column.
 */
package tv.mirada.iris.screens.mydownloads

import androidx.recyclerview.widget.GridLayoutManager

import com.talletia.iptvclient.android.idmnc.R

class MyDownloadsFragmentOnViewCreatedClosure2(val fragment: MyDownloadsFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return when ((fragment.binding.cellsRecyclerView.adapter as MyDownloadsAdapter).getItemViewType(position)) {
            0 -> fragment.context?.resources?.getInteger(R.integer.my_downloads_span_grid) ?: 1
            else -> 1
        }
    }
}
