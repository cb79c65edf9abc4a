/*
 * Binds a themed homepage row: background, header and ad images loaded with Glide, plus a
 * horizontal strip of content posters. bindView loads the images and wires see-more, then builds a
 * fresh content adapter for the row's items. Both paths forward clicks to the homepage click
 * listener along with the row's homepage data. The strip's layout manager and decoration are set
 * once in init, so rebinding does not add another decoration.
 */
package com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.ItemTypeView
import com.talletia.iptvclient.android.idmnc.adapters.homepage.HomepageAdapter
import com.talletia.iptvclient.android.idmnc.databinding.ItemHomepageAdsThematicBinding
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration
import id.cyvobex.network.models.legacy.homepage.Homepages

class HomeAdsThematicHolder(val binding: ItemHomepageAdsThematicBinding, val listener: HomepageAdapter.OnHomepageClickEventListener) : RecyclerView.ViewHolder(binding.root) {
    private lateinit var contentAdapter: GenericContentAdapter

    init {
        binding.run {
            rvHomepageContent.apply {
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(ContentItemDecoration(itemView.context))
                isNestedScrollingEnabled = false
            }
        }
    }

    fun bindView(item: Homepages) {
        setupImageAsset(item)
        setupContents(item, item.homepage?.title)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupImageAsset(item: Homepages) {
        val options1 = RequestOptions().centerInside()
        val options3 = RequestOptions().centerCrop()
        // The background uses a custom target because it is applied as the layout's background
        // drawable rather than into an ImageView. It is center-cropped, while the header text and
        // ad images use center-inside.
        val targetBackground = object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                binding.layoutItemHomepage.background = resource
            }
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }
        Glide.with(itemView.context)
            .load(item.homepage?.imageUrl)
            .apply(options3)
            .into(targetBackground)
        Glide.with(itemView.context).load(item.homepage?.imageUrlText).apply(options1).into(binding.imgThematicHeader)
        Glide.with(itemView.context).load(item.homepage?.imageAds).apply(options1).into(binding.ivAds)

        binding.imageSeeMore.setOnClickListener {
            listener.onSeeMoreClickedListener(item.homepage)
        }
    }

    private fun setupContents(item: Homepages, title: String?) {
        contentAdapter = GenericContentAdapter(ItemTypeView.THEMATIC, false)
        // The click position is ignored. The row's homepage and title are passed along with the
        // poster.
        contentAdapter.setOnContentClickListener { poster, isLandscape, view, pos ->
            listener.onChildItemClickedListener(poster, item.homepage, isLandscape, view, title)
        }

        with(binding.rvHomepageContent) {
            adapter = contentAdapter
        }
        // Show at most 20 items; the rest is reachable through "see more"
        if (item.contents != null) {
            binding.layoutHeader.visibility = View.VISIBLE
            // With 25 items, the first 20 go to the adapter as a sublist view of the original list
            // and see-more shows. With 20 or fewer, all are shown and see-more is hidden. A null
            // list hides both the header and see-more.
            if (item.contents?.size!! > 20) {
                contentAdapter.replaceData(item.contents?.subList(0, 20)!!)
                binding.imageSeeMore.visibility = View.VISIBLE
            } else {
                contentAdapter.replaceData(item.contents)
                binding.imageSeeMore.visibility = View.GONE
            }
        } else {
            binding.imageSeeMore.visibility = View.GONE
            binding.layoutHeader.visibility = View.GONE
        }
    }
}
