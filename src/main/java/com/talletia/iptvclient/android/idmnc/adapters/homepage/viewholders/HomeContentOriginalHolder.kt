/*
 * Binds a homepage row of original-content posters as a horizontal list that loads more pages as
 * the user scrolls to its end. bindView sets the header and calls setupContents, which builds a
 * new adapter, sends item and poster clicks to the homepage listener, and installs a scroll
 * listener. When the last item becomes visible, the holder asks the listener for more data and
 * passes itself as the callback. onNotifyChange later appends that page or marks paging finished.
 * The hasFetchData flag is the shared state that keeps at most one request outstanding.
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
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.homepage.Homepages

class HomeContentOriginalHolder(
    val binding: ItemHomepageDefaultBinding,
    val listener: HomepageAdapter.OnHomepageClickEventListener
) : RecyclerView.ViewHolder(binding.root), GenericContentAdapter.OnUpdateChange {
    private lateinit var contentAdapter: GenericContentAdapter
    /**
     * This is true while a page request is in flight. It is set when the request is sent and
     * cleared when a non-empty page arrives or when the holder is rebound with contents.
     */
    internal var hasFetchData = false

    init {
        with(binding.rvHomepageContent) {
            setHasFixedSize(false)
            layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ContentItemDecoration(itemView.context))
            isNestedScrollingEnabled = false
        }
    }

    fun bindView(item: Homepages, position: Int) {
        with(binding) {
            binding.txtHomepageHeader.text = item.homepage?.title
            imageSeeMore.setOnClickListener { listener.onSeeMoreClickedListener(item.homepage) }
            setupContents(item, item.homepage?.title, position)
        }
    }

    private fun setupContents(item: Homepages, title: String?, position: Int) {
        contentAdapter = GenericContentAdapter(ItemTypeView.CONTENT_ORIGINAL, false)
        contentAdapter.setOnContentClickListener { poster, isMoreAvailable, v, _ ->
            listener.onChildItemClickedListener(poster, item.homepage, isMoreAvailable, v, title)
        }
        contentAdapter.setOnClickPosterListener { poster, view ->
            listener.onClickPosterListener(poster, view, item, title)
        }
        val rv = binding.rvHomepageContent
        rv.adapter = contentAdapter
        if (item.contents != null) {
            contentAdapter.replaceData(item.contents)
            binding.imageSeeMore.visibility = View.GONE
            binding.layoutHeader.visibility = View.VISIBLE
            hasFetchData = false
        } else {
            binding.imageSeeMore.visibility = View.GONE
            binding.layoutHeader.visibility = View.GONE
        }
        val layoutManager = binding.rvHomepageContent.layoutManager as LinearLayoutManager
        // Requests the next page once the last item of the row becomes visible
        binding.rvHomepageContent.clearOnScrollListeners()
        binding.rvHomepageContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With 10 items, for example, this passes once position 9 is the last visible one.
                // It runs again on every scroll event, so the flag below stops repeated requests.
                if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                    // A row holding six items or fewer never requests another page.
                    if (!hasFetchData && item.contents != null && item.contents!!.isNotEmpty() && item.contents!!.size > 6) {
                        hasFetchData = true
                        listener.onLastScrolledRv(
                            item.homepage!!.apiUrl,
                            position,
                            this@HomeContentOriginalHolder
                        )
                    }
                }
            }
        })
    }

    /**
     * This needs a prior bindView, since contentAdapter is lateinit. An empty or null page leaves
     * hasFetchData true, so no further requests go out until the holder is rebound. Paging is
     * marked finished only if the adapter already holds more than six items.
     */
    override fun onNotifyChange(filmCategories: Array<Poster?>?, parentPosition: Int) {
        val isNull = filmCategories.isNullOrEmpty()
        if (!isNull) {
            hasFetchData = false
            contentAdapter.addData(filmCategories)
        } else {
            if (contentAdapter.itemCount > 6) {
                contentAdapter.setIsFinishPaging(true)
            }
        }
    }


}
