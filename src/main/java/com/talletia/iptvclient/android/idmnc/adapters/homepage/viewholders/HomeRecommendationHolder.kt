/*
 * Shows one homepage row of recommendations: a header title above a horizontally scrolling list of
 * items. The constructor sets up the inner list once, with a horizontal layout manager and, on
 * non-tablets, snapping to items. Each bindView picks the header text by language, builds a new
 * inner adapter from the row's recommendations turned into Poster objects, and routes item clicks
 * to the homepage listener along with the row's homepage and title.
 */
package com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.ItemTypeView
import com.talletia.iptvclient.android.idmnc.adapters.homepage.HomepageAdapter
import com.talletia.iptvclient.android.idmnc.custom.customviews.customlayoutmanager.CustomLayoutManager
import com.talletia.iptvclient.android.idmnc.databinding.ItemGenericContentRecomendationBinding
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.homepage.Homepages

class HomeRecommendationHolder(view: ItemGenericContentRecomendationBinding, val lang: String, val isTablet: Boolean, val listener: HomepageAdapter.OnHomepageClickEventListener) : RecyclerView.ViewHolder(view.root){

    private lateinit var contentAdapter : GenericContentAdapter

    init {
        view.rvReContent.apply {
            setHasFixedSize(false)
            layoutManager = CustomLayoutManager(context, RecyclerView.HORIZONTAL, false)
            isNestedScrollingEnabled = false
        }
        if (!isTablet){
            // Snapping is attached once per holder here rather than on each bind, so a reused
            // holder keeps a single snap helper on its list.
            LinearSnapHelper().attachToRecyclerView(view.rvReContent)
        }
    }

    val binding = view

    fun bindView(item: Homepages){
        // Only a lang of exactly "id" selects the id title; any other value, including an empty
        // one, falls back to the en title.
        binding.txtHomepageHeaderRe.text = if(lang == "id") item.recommendation?.title?.id else item.recommendation?.title?.en
        setupContents(item, if(lang == "id") item.recommendation?.title?.id else item.recommendation?.title?.en)
    }

    private fun setupContents(item: Homepages, title: String?) {
        // A fresh adapter is made on every bind, so a recycled holder drops the previous row's
        // items and its click closure captures this bind's item and title.
        contentAdapter = GenericContentAdapter(ItemTypeView.RECOMMENDATION, false)
        contentAdapter.setOnContentClickListener(object : GenericContentAdapter.OnContentClickListener{
            override fun onContentClicked(itemPoster: Poster, isSeeAll: Boolean, view: View, position: Int?) {
                listener.onChildItemClickedListener(itemPoster, item.homepage, isSeeAll, view, title)
            }
        })

        binding.rvReContent.adapter = contentAdapter
        val listItem  = arrayListOf<Poster>()
        // The header and see-more icon are hidden for a null or empty list; the header is shown
        // again for a populated one.
        if (!item.recommendation?.recommendations.isNullOrEmpty()){
            binding.layoutHeader.visibility = View.VISIBLE
            val recommendations = item.recommendation?.recommendations ?: emptyList()
            recommendations.forEach {
                val poster = Poster()
                // Poster keeps both ids as strings, so the numeric fields are converted with
                // toString.
                poster.id = it.id.toString()
                poster.imageUrl = it.imageUrl
                poster.urlWidePoster = it.urlWidePoster
                poster.contentCoreId = it.contentCoreId.toString()
                poster.type = it.type

                listItem.add(poster)
            }
            // subList(0, size) spans the whole list, so every converted recommendation is handed
            // to the adapter in order.
            contentAdapter.replaceData(listItem.subList(0, listItem.size))

        } else {
            binding.imageSeeMoreRe.visibility = View.GONE
            binding.layoutHeader.visibility = View.GONE
        }
    }
}
