/*
 * Binds one popular channel as a circular poster and reports taps on it to the ContentListener as
 * channel clicks, with auto-play off.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.listener.ContentListener
import com.talletia.iptvclient.android.idmnc.databinding.ItemListTvChannelBinding
import id.cyvobex.network.models.recommendation.PopularChannel

class ItemTVChannelHolder(private val binding: ItemListTvChannelBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindView(content: PopularChannel, listener: ContentListener) {
        with(binding){
            posterView.setPosterCircleWithBackgroundV2(content)
            // Set on every bind, so a recycled view reports the channel it currently shows.
            posterView.setOnClickListener { view ->
                listener.onChannelClicked(
                    content,
                    false,
                    view
                )
            }
        }


    }
}
