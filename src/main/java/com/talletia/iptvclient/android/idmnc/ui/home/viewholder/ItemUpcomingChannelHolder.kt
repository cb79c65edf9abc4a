/*
 * Binds an upcoming channel item as a poster, a title, a start date formatted for the app language
 * and an optional channel name. Taps on the poster are reported as upcoming channel clicks.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.listener.ContentListener
import com.talletia.iptvclient.android.idmnc.databinding.ItemListUpcomingChannelBinding
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.utils.DateUtils
import id.cyvobex.network.models.homepage.UpcomingChannelItem

class ItemUpcomingChannelHolder(private val binding: ItemListUpcomingChannelBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindView(content: UpcomingChannelItem, listener: ContentListener) {
        // Only the language code "id" picks the Indonesian date format; any other value falls back
        // to the English format.
        val date =
            if (LocaleHelper.getLanguage(itemView.context) == "id") DateUtils.convertDateUpcomingIndonesia(content.startDate) else DateUtils.convertDateUpcomingEnglish(
                content.startDate
            )
        with(binding){
            posterView.setUpcomingChannelView(content)
            posterView.setOnClickListener {
                // Auto-play is always off, and the tapped poster view is passed on with the item.
                listener.onUpcomingChannelClicked(
                        content,
                        false,
                        it
                )
            }
            txtTitle.text = content.title
            txtDate.text = date
            // An empty channel title hides the field. It is made visible again here, so a
            // recycled holder shows the field for items that have a title.
            if (content.channelTitle.isNotEmpty()) {
                txtChannel.text = content.channelTitle
                txtChannel.visibility = View.VISIBLE
            } else {
                txtChannel.visibility = View.GONE
            }
        }

    }
}
