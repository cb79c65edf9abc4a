/*
 * Binds a homepage presentation row: a header with the row title over a horizontal list of
 * presentation items, with the see-more icon hidden. Each bind builds a new GenericContentAdapter
 * whose item clicks go to the homepage listener with the row's homepage and title.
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

class HomeContentPresentationHolder(
    private val binding: ItemHomepageDefaultBinding,
    val listener: HomepageAdapter.OnHomepageClickEventListener
) : RecyclerView.ViewHolder(binding.root) {
    private lateinit var contentAdapter: GenericContentAdapter

    /**
     * This is configured once per holder so that reusing the holder does not add a second
     * decoration.
     */
    init {
        with(binding.rvHomepageContent) {
            setHasFixedSize(false)
            layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ContentItemDecoration(itemView.context))
            isNestedScrollingEnabled = false
        }
    }

    fun bindView(item: Homepages) {
        setupContents(item, item.homepage?.title)
    }

    private fun setupContents(item: Homepages, title: String?) {
        contentAdapter = GenericContentAdapter(ItemTypeView.PRESENTATION, false)
        contentAdapter.setOnContentClickListener { poster, isMoreAvailable, v, position ->
            listener.onChildItemClickedListener(poster, item.homepage, isMoreAvailable, v, title)
        }
        val rv = binding.rvHomepageContent
        rv.adapter = contentAdapter
        binding.txtHomepageHeader.text = item.homepage?.title
        binding.imageSeeMore.visibility = View.GONE
        // Only an empty title hides the header. A null title leaves it visible, because null is
        // not equal to the empty string.
        if (item.homepage?.title == "") {
            binding.layoutHeader.visibility = View.GONE
        } else {
            binding.layoutHeader.visibility = View.VISIBLE
        }
        if (item.contents != null) {
            // When more items are available, at most 20 are shown. For example, 35 items with
            // isMoreAvailable true display the first 20, while 35 items with it false display all
            // 35.
            if (item.contents!!.size > 20 && item.homepage?.isMoreAvailable!!) {
                contentAdapter.replaceData(item.contents!!.subList(0, 20))
            } else {
                contentAdapter.replaceData(item.contents)
            }
        } else {
            // Without contents the header is hidden, even when a title is set.
            binding.imageSeeMore.visibility = View.GONE
            binding.layoutHeader.visibility = View.GONE
        }

    }
}
