/*
 * Binds a rentable poster into a card. Glide loads the poster image with a banner placeholder, the
 * price line is built from string resources and a grouped number, and a tap on the card goes to
 * the content listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.databinding.ItemListTvodBinding
import id.cyvobex.network.models.legacy.Poster
import java.text.DecimalFormat

/**
 * In this class the context is used only to read the rent and currency strings.
 */
class TvodHolder(private val binding: ItemListTvodBinding, private val context: Context) : RecyclerView.ViewHolder(binding.root) {

  fun bindView(content: Poster, listener: GenericContentAdapter.OnContentClickListener, position: Int) {

    val options = RequestOptions().placeholder(R.drawable.ic_placeholder_banner)

    Glide.with(itemView.context)
      .load(content.imageUrl).apply(options)
      .into(object: CustomTarget<Drawable?>() {

        override fun onResourceReady(resource: Drawable,
                                     transition: Transition<in Drawable?>?) {
          binding.imagePoster.setImageDrawable(resource)
        }

        // The image view shows the placeholder when the request is cleared.
        override fun onLoadCleared(placeholder: Drawable?) {
          binding.imagePoster.setImageDrawable(placeholder)
        }
      })

    // The pattern groups digits in threes using the default locale's separator, so a price of
    // 1500000 formats as 1,500,000 where that separator is a comma.
    val formatter = DecimalFormat("#,###,###")
    // The text is the rent label, a space, the currency label, a space, then the formatted price.
    binding.tvPrice.text = context.getString(R.string.text_tvod_rent_for) + " " + context.getString(R.string.text_tvod_currency) + " "+ formatter.format(content.price)

    binding.cardviewTvod.setOnClickListener {
      listener.onContentClicked(content, false, it, position)
    }
  }
}
