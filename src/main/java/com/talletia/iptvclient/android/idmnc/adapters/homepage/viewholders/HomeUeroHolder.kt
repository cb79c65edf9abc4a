/*
 * Shows one homepage row with a header, a background image loaded through Glide and a horizontal
 * list of posters built from the row's `euro` data. `bindView` runs `setupImageAsset` first, then
 * `setupContents`, and both read the same `Homepages` item. The background request is held in
 * `bgTarget` so the next bind can clear it before starting a new one. Each bind makes a new
 * content adapter, and clicks on a poster or on "see more" go out through the shared `listener`.
 */
package com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders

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
import com.talletia.iptvclient.android.idmnc.databinding.ItemHomepageUeroBinding
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.homepage.Homepages

class HomeUeroHolder(val binding: ItemHomepageUeroBinding,
                     val lang: String,
                     val listener: HomepageAdapter.OnHomepageClickEventListener)
    : RecyclerView.ViewHolder(binding.root) {
    private lateinit var contentAdapter: GenericContentAdapter
    /**
     * Captured once at construction, before any image is set, so it is the layout's own
     * background; rebinds, cleared loads and failed loads all restore it.
     */
    private val defaultBackground: Drawable? = binding.layoutItemHomepage.background
    /**
     * Holds the running background request so the next bind can clear it; otherwise a late image
     * from an earlier row could land on this recycled view.
     */
    private var bgTarget: CustomTarget<Drawable>? = null

    init {
        with(binding.rvHomepageContent) {
            setHasFixedSize(false)
            layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ContentItemDecoration(itemView.context))
            // With nested scrolling off, the horizontal list does not pass its scrolls to a
            // scrolling parent.
            isNestedScrollingEnabled = false
        }
    }

    fun bindView(item: Homepages) {
        setupImageAsset(item)
        setupContents(item, item.euro?.title)
    }

    private fun setupImageAsset(item: Homepages) {
        val insideOptions = RequestOptions().centerInside()
        val cropOptions = RequestOptions().centerCrop()

        //load image background
        bgTarget?.let { Glide.with(itemView.context).clear(it) }
        // Reset before the new load starts, so the previous row's image does not show while this
        // one loads or if it fails.
        binding.layoutItemHomepage.background = defaultBackground
        bgTarget = Glide.with(itemView.context)
            .load(item.euro?.bgImage)
            .apply(cropOptions)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding.layoutItemHomepage.background = resource
                }

                // The row goes back to its default background when the image is cleared or fails.
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.layoutItemHomepage.background = defaultBackground
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    binding.layoutItemHomepage.background = defaultBackground
                }
            })

        //set header text
        binding.txtHomepageHeader.text = item.euro?.title

        // Set again on every bind so the click sends this row's `homepage`, not one from an
        // earlier bind.
        binding.imageSeeMore.setOnClickListener{
            listener.onSeeMoreClickedListener(item.homepage)
        }
    }

    private fun setupContents(item: Homepages, title: String?) {
        // A new adapter is made on every bind, so posters from the previous binding are dropped
        // rather than merged.
        contentAdapter = GenericContentAdapter(ItemTypeView.EURO, false)
        // `posPoster` is ignored; the row's `homepage` and the title from `bindView` are passed
        // along with the clicked item.
        contentAdapter.setOnContentClickListener { filmCategories, isTablet, sharedView, posPoster ->
            listener.onChildItemClickedListener(filmCategories, item.homepage, isTablet, sharedView, title)
        }
        binding.rvHomepageContent.adapter = contentAdapter

        val dataList = ArrayList<Poster>()
        // The list is filled and "see more" is hidden only in this branch; when `euro` is null,
        // visibility is left as the last bind set it.
        if(item.euro != null){
            item.euro?.let {
                it.channelList?.forEach { channelList ->
                    val poster = Poster()
                    poster.id = channelList.id.toString()
                    poster.imageUrl = channelList.url_wide_poster
                    poster.type = channelList.type
                    // The pairing flag comes from the parent `euro` object, so every poster in the
                    // row gets the same value.
                    poster.setPairing(it.isPairing)
                    dataList.add(poster)
                }
            }

            //set data
            contentAdapter.replaceData(dataList.subList(0, dataList.size))
            // "See more" is hidden whenever `euro` is present, even when the list is empty.
            binding.imageSeeMore.visibility = View.GONE
        }

    }
}
