/*
 * Binds an UpcomingVodItem into its poster view and reports taps on that poster to the
 * ContentListener as upcoming VOD clicks, with auto-play off.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.listener.ContentListener
import com.talletia.iptvclient.android.idmnc.databinding.ItemListUpcomingVodBinding
import id.cyvobex.network.models.homepage.UpcomingVodItem

class ItemUpcomingVodHolder(private val binding: ItemListUpcomingVodBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindView(content: UpcomingVodItem, listener: ContentListener) {
        with(binding){
            posterView.setUpcomingVodView(content)
            // The click listener is replaced on each bind, so a recycled poster reports the item
            // it now shows.
            posterView.setOnClickListener { view ->
                listener.onUpcomingVodClicked(
                    content,
                    false,
                    view
                )
            }
        }
    }
}
