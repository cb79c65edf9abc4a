/*
 * Binds one homepage row of category items as a horizontal list under a header. The constructor
 * sets up the nested RecyclerView once. Each bindView call sets the header text and the see-more
 * click, then builds a fresh GenericContentAdapter for the row. Item clicks and see-more clicks go
 * to the homepage listener along with the row's homepage data.
 */
package com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.ItemTypeView
import com.talletia.iptvclient.android.idmnc.adapters.homepage.HomepageAdapter
import com.talletia.iptvclient.android.idmnc.databinding.ItemHomepageDefaultBinding
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration
import id.cyvobex.network.models.legacy.homepage.Homepages

class HomeCategoriesHolder(
    val binding: ItemHomepageDefaultBinding,
    val listener: HomepageAdapter.OnHomepageClickEventListener
) : RecyclerView.ViewHolder(binding.root) {
    private lateinit var contentAdapter: GenericContentAdapter

    /**
     * The layout manager and decoration are set once per holder, because adding the decoration on
     * every bind would stack another spacing decoration each time the holder is reused.
     */
    init {
        with(binding.rvHomepageContent) {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ContentItemDecoration(itemView.context))
            isNestedScrollingEnabled = false
        }
    }

    fun bindView(item: Homepages) {
        with(binding) {
            binding.txtHomepageHeader.text = item.homepage?.title
            imageSeeMore.setOnClickListener { listener.onSeeMoreClickedListener(item.homepage) }
            setupContents(item, item.homepage?.title)
        }
    }

    private fun setupContents(item: Homepages, title: String?) {
        // A new adapter is built on each bind, so the click lambda captures the item that is bound
        // now rather than one from an earlier use of this holder.
        contentAdapter = GenericContentAdapter(ItemTypeView.CATEGORIES, false)
        contentAdapter.setOnContentClickListener { poster, isMoreAvailable, v, position ->
            listener.onChildItemClickedListener(poster, item.homepage, isMoreAvailable, v, title)
        }
        val rv = binding.rvHomepageContent
        rv.adapter = contentAdapter
        // With contents the header shows, and without them the whole header hides. The see-more
        // icon ends up hidden in both branches.
        if (item.contents != null) {
            contentAdapter.replaceData(item.contents)
            binding.layoutHeader.visibility = View.VISIBLE
            binding.imageSeeMore.visibility = View.GONE
        } else {
            binding.imageSeeMore.visibility = View.GONE
            binding.layoutHeader.visibility = View.GONE
        }
    }
}
