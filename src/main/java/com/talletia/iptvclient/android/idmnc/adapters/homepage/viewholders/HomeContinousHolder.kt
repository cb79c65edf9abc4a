/*
 * Binds one homepage row whose posters scroll sideways in a nested RecyclerView using the
 * CONTINOUS item layout, and loads more posters as the user nears the row's end. The init block
 * sets up the nested list once per holder. On each bind, bindView sets the header and the see-more
 * click, then setupContents builds a fresh adapter, fills it and installs one scroll listener.
 * When the last poster comes into view, the listener asks the homepage listener for the next page
 * and passes this holder as the callback. onNotifyChange receives the result, and hasFetchData
 * links the two so only one request is open at a time.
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

class HomeContinousHolder(
    val binding: ItemHomepageDefaultBinding,
    val listener: HomepageAdapter.OnHomepageClickEventListener
) : RecyclerView.ViewHolder(binding.root), GenericContentAdapter.OnUpdateChange {

    /**
     * Rebuilt on every bind, so onNotifyChange must not run before the first bindView or the
     * lateinit access throws.
     */
    private lateinit var contentAdapter: GenericContentAdapter
    /**
     * True from the moment a next-page request is sent until onNotifyChange delivers a non-empty
     * page; while true, no further requests are sent.
     */
    private var hasFetchData = false

    fun bindView(item: Homepages, position: Int) {
        binding.txtHomepageHeader.text = item.homepage?.title
        binding.imageSeeMore.setOnClickListener {
            listener.onSeeMoreClickedListener(item.homepage)
        }

        setupContents(item, item.homepage?.title, position)
    }

    /**
     * Runs once per holder, not once per bind, so the layout manager and the spacing decoration
     * are installed a single time even when the holder is reused for other rows.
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
        // Cleared on every bind so a request left pending for the row this holder showed before
        // does not block paging for the new row.
        hasFetchData = false
        // A new adapter per bind drops the previous row's posters; the second click value is
        // ignored and false is always forwarded in its place.
        contentAdapter = GenericContentAdapter(ItemTypeView.CONTINOUS, false).apply {
            this.setOnContentClickListener { data, _, view, _ ->
                listener.onChildItemClickedListener(
                    data,
                    item.homepage,
                    false,
                    view,
                    title
                )
            }

            setMoreActionListener {
                listener.onClickMoreAction(it)
            }
        }

        binding.rvHomepageContent.adapter = contentAdapter

        // A null list and an empty list both hide the whole header, and the see-more icon is
        // hidden in both branches.
        if (!item.contents.isNullOrEmpty()) {
            contentAdapter.replaceData(item.contents)
            binding.layoutHeader.visibility = View.VISIBLE
            binding.imageSeeMore.visibility = View.GONE
        } else {
            binding.imageSeeMore.visibility = View.GONE
            binding.layoutHeader.visibility = View.GONE
        }

        val manager = binding.rvHomepageContent.layoutManager as LinearLayoutManager
        // Holders are reused, so the previous listener, which captured the old item and position,
        // is removed before the new one is added.
        binding.rvHomepageContent.clearOnScrollListeners()
        // Requests the next page once the last item of the row becomes visible
        binding.rvHomepageContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                    if (!hasFetchData && !item.contents.isNullOrEmpty()) {
                        // Paging starts only for rows that arrived with more than six posters; for
                        // example, with seven posters and index 6 visible (itemCount 7, 7 - 1 =
                        // 6), one request is sent, but a row of six never sends one.
                        if (item.contents!!.size > 6) {
                            hasFetchData = true
                            listener.onLastScrolledRv(
                                item.homepage!!.apiUrl,
                                position,
                                this@HomeContinousHolder
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * A non-empty page clears hasFetchData and is appended, which allows a new request at the new
     * end. A null or empty page leaves the flag set, so this bind sends no more requests, and
     * paging is marked finished only when the adapter holds more than six items.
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
