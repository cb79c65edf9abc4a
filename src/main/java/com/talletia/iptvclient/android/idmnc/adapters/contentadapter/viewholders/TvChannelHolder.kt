/*
 * Binds a poster into a TV channel row, drawn as a circle with a background. A tap reports the
 * poster and its bind-time position to the content listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.databinding.ItemListTvChannelBinding
import id.cyvobex.network.models.legacy.Poster

class TvChannelHolder(private val binding: ItemListTvChannelBinding) : RecyclerView.ViewHolder(binding.root) {

  fun bindView(content: Poster, listener: GenericContentAdapter.OnContentClickListener, position: Int) {
    binding.posterView.setPosterCircleWithBackground(content)
    binding.posterView.setOnClickListener { listener.onContentClicked(content, false, it, position) }
  }
}
