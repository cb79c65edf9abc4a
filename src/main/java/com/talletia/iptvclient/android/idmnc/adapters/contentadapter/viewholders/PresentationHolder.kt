/*
 * Binds a poster into a presentation row. Glide loads the wide poster URL into the image view, the
 * title goes into the channel title text, and a tap anywhere on the row reports the poster and its
 * bind-time position to the listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.databinding.ItemGenericContentPresentationBinding
import id.cyvobex.network.models.legacy.Poster

class PresentationHolder(private val binding: ItemGenericContentPresentationBinding) : RecyclerView.ViewHolder(binding.root) {
  fun bindView(content: Poster, listener: GenericContentAdapter.OnContentClickListener, position: Int) {

    // The banner placeholder is what onLoadCleared later receives and puts back into the image
    // view.
    val options = RequestOptions().placeholder(R.drawable.ic_placeholder_banner)

    Glide.with(itemView.context)
      .load(content.urlWidePoster).apply(options)
      .into(object : CustomTarget<Drawable?>() {
        override fun onResourceReady(
          resource: Drawable,
          transition: Transition<in Drawable?>?,
        ) {
          // The loaded drawable is set directly on the image view from this custom target.
          binding.ivPresentation.setImageDrawable(resource)
        }

        // The placeholder is shown here, so a recycled row does not keep the old image until the
        // next load is ready.
        override fun onLoadCleared(placeholder: Drawable?) {
          binding.ivPresentation.setImageDrawable(placeholder)
        }
      })

    binding.tvTitleChannel.text = content.title

    // The whole row takes the tap, not just the image.
    itemView.setOnClickListener {
      listener.onContentClicked(content, false, it, position)
    }
  }
}
