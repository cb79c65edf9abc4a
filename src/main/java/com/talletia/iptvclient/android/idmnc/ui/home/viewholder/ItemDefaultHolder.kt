/*
 * Binds one homepage poster into a horizontal card and reports taps on it to the given
 * ContentListener as content clicks, with auto-play off and the tapped view passed on.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.listener.ContentListener
import com.talletia.iptvclient.android.idmnc.databinding.ItemGenericContentNormalHorizontalBinding
import id.cyvobex.network.models.homepage.HomepagePoster

class ItemDefaultHolder(private val binding: ItemGenericContentNormalHorizontalBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindView(content: HomepagePoster, listener: ContentListener) {
        with(binding){
            posterView.setHomePosterView(content)
            // The click listener is replaced on each bind, so a recycled card reports the poster
            // it now shows.
            posterView.setOnClickListener { view ->
                listener.onContentClicked(
                    content,
                    false,
                    view
                )
            }
        }
    }
}
