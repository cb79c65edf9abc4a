/*
 * Adapts tabs for a RecyclerView; each row is created through TabViewHolder, which inflates the
 * tab layout itself from the parent view it is given.
 */
package tv.mirada.iris.android.androidcomponents.tabslayout

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class TabsAdapter : RecyclerView.Adapter<TabViewHolder>() {

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        return TabViewHolder(parent)
    }

}
