/*
 * Binds a poster into a paginated channel row. The poster view is drawn as a circle with a
 * background, and taps go to the content listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.databinding.ItemListChannelPaginationBinding
import id.cyvobex.network.models.legacy.Poster

class ChannelPaginationHolder(private val binding: ItemListChannelPaginationBinding) : RecyclerView.ViewHolder(binding.root) {
  fun bindView(content: Poster, listener: GenericContentAdapter.OnContentClickListener, position: Int) {
    binding.posterView.setPosterCircleWithBackground(content)
    // The position passed on is the one captured when this row was bound.
    binding.posterView.setOnClickListener { listener.onContentClicked(content, false, it, position) }
  }
}
