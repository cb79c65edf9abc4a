/*
 * Binds an upcoming VOD poster into its row through the poster view, passing the boolean flags
 * this row type uses. Taps on the poster go to the content listener with the position captured at
 * bind time.
 */
package com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.databinding.ItemListUpcomingVodBinding
import id.cyvobex.network.models.legacy.Poster

class UpcomingVodHolder(val binding: ItemListUpcomingVodBinding) : RecyclerView.ViewHolder(binding.root) {
  fun bindView(content: Poster, listener: GenericContentAdapter.OnContentClickListener, position: Int) {
    binding.posterView.setPosterView(content, false, true, false, false)
    binding.posterView.setOnClickListener { listener.onContentClicked(content, false, it, position) }
  }
}
