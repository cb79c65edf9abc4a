/*
 * Binds a poster into a TVOD list row with the poster view, the title and a price line made of the
 * currency label and the formatted price. A tap on the poster goes to the content listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.databinding.ItemListTvodsBinding
import id.cyvobex.network.models.legacy.Poster
import java.text.DecimalFormat

class TvodsHolder(private val binding: ItemListTvodsBinding, private val context: Context) : RecyclerView.ViewHolder(binding.root) {

  fun bindView(content: Poster, listener: GenericContentAdapter.OnContentClickListener, position: Int) {
    binding.posterView.setPosterView(content, false, false, false, true)
    binding.posterView.setOnClickListener { listener.onContentClicked(content, false, it, position) }
    binding.tvName.text = content.getTitle()

    // Digits are grouped in threes, so 25000 becomes 25,000 when the locale uses a comma
    // separator.
    val formatter = DecimalFormat("#,###,###")
    binding.tvPrice.text = context.getString(R.string.text_tvod_currency) + " " + formatter.format(content.price)
  }
}
