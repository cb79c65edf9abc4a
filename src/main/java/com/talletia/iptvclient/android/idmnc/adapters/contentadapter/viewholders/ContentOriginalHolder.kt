/*
 * Binds a poster into a row that shows a Glide-loaded image and a separate play button. The image
 * is either the banner or the regular poster. Each bind clears the load left by the previous bind,
 * starts a new one, and fills the poster view only once the image is ready. Taps on the poster go
 * to the poster listener, and taps on the play button go to the content listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup
import id.cyvobex.network.models.legacy.Poster

class ContentOriginalHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  private lateinit var posterView: PosterViewGroup
  private lateinit var btnPlayOri: Button
  /**
   * Target of the load started by the last bind, kept so the next bind on a recycled row can clear
   * it first.
   */
  private var currentTarget: CustomTarget<Drawable>? = null

  fun bindView(
    content: Poster,
    isSingleContent: Boolean,
    listener: GenericContentAdapter.OnContentClickListener,
    posterClickListener: GenericContentAdapter.OnPosterClickListener,
    position: Int
  ) {
    // Both views are looked up again on every bind, and the non-null assertion throws if the
    // layout lacks either id.
    posterView = itemView.findViewById<PosterViewGroup>(R.id.posterView)!!
    btnPlayOri = itemView.findViewById<Button>(R.id.btn_play_ori)!!

    // Clearing the old target stops a late result for earlier content from filling this row.
    currentTarget?.let { Glide.with(itemView.context).clear(it) }
    // A single item loads the banner URL and shows it with setPosterSingleView. Otherwise the
    // image URL is loaded and shown with setPosterView.
    if (isSingleContent) {
      val options = RequestOptions().placeholder(R.drawable.ic_placeholder_banner)
      currentTarget = Glide.with(itemView.context)
        .load(content.getUrlBannerPoster()).apply(options)
        .centerCrop()
        .into(object: CustomTarget<Drawable>() {
          override fun onLoadCleared(placeholder: Drawable?) {
            // do nothing
          }

          override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            posterView.setPosterSingleView(content, isSingleContent)
          }
        })
    } else {
      val options = RequestOptions().placeholder(R.drawable.ic_placeholder_banner)
      currentTarget = Glide.with(itemView.context)
        .load(content.getImageUrl()).apply(options)
        .centerCrop()
        .into(object: CustomTarget<Drawable>() {
          override fun onLoadCleared(placeholder: Drawable?) {
            // do nothing
          }

          override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            posterView.setPosterView(content, false, false, false, false)
          }
        })
    }

    posterView.setOnClickListener { posterClickListener.onPosterClicked(content, it) }

    btnPlayOri.setOnClickListener { listener.onContentClicked(content, true, it, position) }
  }
}
