/*
 * Holds one tab row inflated from tab_item_layout without attaching it to the parent, and looks up
 * its entry_text view once when the holder is created.
 */
package tv.mirada.iris.android.androidcomponents.tabslayout

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R

class TabViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.tab_item_layout, parent, false)
) {

    private val textView = itemView.findViewById<TextView>(R.id.entry_text)
}
