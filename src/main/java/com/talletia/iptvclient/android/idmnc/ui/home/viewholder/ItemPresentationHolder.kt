/*
 * Shows a presentation item as a wide banner image with its title, and reports taps on the whole
 * card as presentation clicks. Glide loads the banner into a custom target that writes each stage
 * (placeholder, result, error, clear) into the image view. That target is kept so the next bind
 * can cancel it.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.viewholder

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.listener.ContentListener
import com.talletia.iptvclient.android.idmnc.databinding.ItemGenericContentPresentationBinding
import id.cyvobex.network.models.homepage.Presentation

class ItemPresentationHolder(private val binding: ItemGenericContentPresentationBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var imageTarget: CustomTarget<Drawable>? = null

    fun bindView(content: Presentation, listener: ContentListener) {
        with(binding){
            // Clearing the previous request first stops a slow image for an earlier item from
            // landing on this recycled view; the clear also triggers onLoadCleared below.
            imageTarget?.let { Glide.with(itemView.context).clear(it) }
            imageTarget = Glide.with(itemView.context).load(content.urlWidePoster)
                    .placeholder(R.drawable.ic_placeholder_banner)
                    .error(R.drawable.ic_placeholder_banner)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            ivPresentation.setImageDrawable(resource)
                        }
                        override fun onLoadStarted(placeholder: Drawable?) {
                            ivPresentation.setImageDrawable(placeholder)
                        }
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            ivPresentation.setImageDrawable(errorDrawable)
                        }
                        // Called when the request is cleared, as on rebind, so the view drops the
                        // old drawable and shows the placeholder instead.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            ivPresentation.setImageDrawable(placeholder)
                        }
                    })
            tvTitleChannel.text = content.title
            // Taps anywhere on the card count, not only on the image, and auto-play is always off.
            root.setOnClickListener {
                listener.onPresentationClicked(
                        content,
                        false,
                        it
                )
            }
        }

    }
}
