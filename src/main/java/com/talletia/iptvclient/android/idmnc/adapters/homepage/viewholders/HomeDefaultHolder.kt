/*
 * Binds one homepage row of posters in the NORMAL item layout inside a horizontal nested
 * RecyclerView, and loads more posters as the user scrolls to the row's end. init prepares the
 * nested list once, while bindView sets the title and see-more click and then calls setupContents,
 * which replaces the adapter and the scroll listener on each bind. Reaching the last poster sends
 * one next-page request to the homepage listener, with this holder passed as the callback.
 * onNotifyChange then appends the page or ends paging, and hasFetchData prevents a second request
 * while one is pending.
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

class HomeDefaultHolder(
    val binding: ItemHomepageDefaultBinding,
    val listener: HomepageAdapter.OnHomepageClickEventListener
) : RecyclerView.ViewHolder(binding.root), GenericContentAdapter.OnUpdateChange {

    /**
     * Replaced on each bind; onNotifyChange relies on it having been set by at least one bindView.
     */
    private lateinit var contentAdapter: GenericContentAdapter
    /**
     * Set when a page request goes out and cleared when a non-empty page arrives or when a
     * non-null list is bound.
     */
    private var hasFetchData: Boolean = false

    fun bindView(item: Homepages, position: Int) {
        binding.txtHomepageHeader.text = item.homepage?.title
        binding.imageSeeMore.setOnClickListener {
            listener.onSeeMoreClickedListener(item.homepage)
        }

        setupContents(item, item.homepage?.title, position)
    }

    /**
     * Done once per holder so that rebinding does not add the spacing decoration again.
     */
    init {
        with(binding) {
            rvHomepageContent.apply {
                setHasFixedSize(false)

                layoutManager = LinearLayoutManager(
                    itemView.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

                val borderSpace = ContentItemDecoration(itemView.context)
                addItemDecoration(borderSpace)
                isNestedScrollingEnabled = false
            }
        }
    }

    private fun setupContents(
        item: Homepages,
        title: String?,
        position: Int
    ) {
        contentAdapter = GenericContentAdapter(ItemTypeView.NORMAL, false).apply {
            // spark is passed through unchanged, unlike the continuous row, which always sends
            // false.
            this.setOnContentClickListener { data, spark, view, _ ->
                listener.onChildItemClickedListener(data, item.homepage, spark, view, title)
            }
        }

        binding.rvHomepageContent.adapter = contentAdapter
        // Any non-null list shows the header, even an empty one, and only a null list hides it;
        // hasFetchData is cleared only on this branch.
        item.contents?.let {
            contentAdapter.replaceData(it)
            binding.imageSeeMore.visibility = View.GONE
            binding.layoutHeader.visibility = View.VISIBLE
            hasFetchData = false
        } ?: run {
            binding.imageSeeMore.visibility = View.GONE
            binding.layoutHeader.visibility = View.GONE
        }

        // The cast relies on init having installed a LinearLayoutManager.
        val manager = binding.rvHomepageContent.layoutManager as LinearLayoutManager
        // Drops the listener from the previous bind, which holds the old item and position.
        binding.rvHomepageContent.clearOnScrollListeners()
        // Requests the next page once the last item of the row becomes visible
        binding.rvHomepageContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Fires when the last adapter position is on screen; for example, 10 posters with
                // index 9 visible gives 9 == 10 - 1.
                if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                    if (!hasFetchData && !item.contents.isNullOrEmpty()) {
                        // Rows that came with six or fewer posters never request more.
                        if (item.contents!!.size > 6) {
                            hasFetchData = true
                            listener.onLastScrolledRv(
                                item.homepage!!.apiUrl,
                                position,
                                this@HomeDefaultHolder
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * An empty or null page keeps hasFetchData true, so no more requests are sent for this bind;
     * the finished state is set only when the adapter already holds more than six items.
     */
    override fun onNotifyChange(filmCategories: Array<Poster>?, parentPosition: Int) {
        if (!filmCategories.isNullOrEmpty()) {
            hasFetchData = false
            contentAdapter.addData(filmCategories)
        } else {
            if (contentAdapter.itemCount > 6) {
                contentAdapter.setIsFinishPaging(true)
            }
        }
    }
}
