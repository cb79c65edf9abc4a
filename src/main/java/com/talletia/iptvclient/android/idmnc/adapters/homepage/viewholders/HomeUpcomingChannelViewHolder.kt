/*
 * Shows one homepage row of upcoming channels as a horizontal poster list and asks for more items
 * when the user scrolls to its end. `bindView` sets the title and position, then `setupContents`
 * builds a new adapter, fills it and attaches a scroll listener. That listener calls
 * `listener.onLastScrolledRv` with this holder. The next page comes back through `onNotifyChange`.
 * `hasFetchData` and `boundPosition` link the request to its reply: the flag blocks a second
 * request until films arrive, and the position check drops replies meant for another row after
 * recycling.
 */
package com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.ItemTypeView
import com.talletia.iptvclient.android.idmnc.adapters.homepage.HomepageAdapter
import com.talletia.iptvclient.android.idmnc.databinding.ItemGenericContentUpcomingBinding
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.homepage.Homepages

class HomeUpcomingChannelViewHolder(val binding: ItemGenericContentUpcomingBinding,
                                    val context: Context,
                                    val lang: String,
                                    val listener: HomepageAdapter.OnHomepageClickEventListener)
    : RecyclerView.ViewHolder(binding.root), GenericContentAdapter.OnUpdateChange {

    private lateinit var contentAdapter: GenericContentAdapter

    /**
     * True while a page request is pending; it is cleared on each bind and when `onNotifyChange`
     * gets new films.
     */
    var hasFetchData = false

    /**
     * The adapter position from the last bind; `onNotifyChange` compares against it to ignore
     * results for a row this holder no longer shows.
     */
    private var boundPosition = RecyclerView.NO_POSITION

    /**
     * Kept so the next bind can remove it; otherwise old listeners would pile up and fire with
     * stale items and positions.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    init {
        with(binding.rvUpcoming) {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ContentItemDecoration(this.context))
            isNestedScrollingEnabled = false
        }
    }

    fun bindView(item: Homepages, position: Int) {
        hasFetchData = false
        boundPosition = position
        //set header text
        val title = if(lang=="id") {
            item.upcomingChannel?.meta?.title?.id
        }
        else {
            item.upcomingChannel?.meta?.title?.en
        }
        binding.txtHomepageHeader.text = title

        binding.imageSeeMore.setOnClickListener {
        }

        //set contents
        setupContents(item, title, position)

    }

    private fun setupContents(item: Homepages, title: String?, position: Int) {
        contentAdapter = GenericContentAdapter(ItemTypeView.UPCOMING_CHANNEL, false)
        contentAdapter.setOnContentClickListener { film, isTablet, sharedView, posPoster ->
            if(film.isUpcoming == true){
                listener.onClickUpcomingBottomSheet(film, item, title)
            }else{
                listener.onClickUpcomingChannel(film, item.homepage, isTablet, sharedView, title)
            }
        }

        binding.rvUpcoming.adapter = contentAdapter

        val dataList = ArrayList<Poster>()
        val baseUrl = ConfigurationPreference(context)
        val baseImageUrl = baseUrl.configuration.baseImageUrl
        // Data that is null or empty hides the header and "see more" and leaves the new adapter
        // empty.
        if (item.upcomingChannel != null && item.upcomingChannel!!.data != null && item.upcomingChannel!!.data!!.isNotEmpty()) {
                item.upcomingChannel?.let {
                    it.data?.forEach { dataChannel ->
                        if (baseImageUrl != null) {

                            // Posters are built only when `baseImageUrl` is non-null; if it is
                            // null the list stays empty but the header is still shown.
                            val poster = Poster().apply {
                                // For example, an `apiUrl` containing "sports" uses
                                // `dataChannel.imageUrl` unchanged; any other appends
                                // `urlWidePoster` to `baseImageUrl`. The `!!` throws if `homepage`
                                // or `apiUrl` is null.
                                imageUrl = if (item.homepage?.apiUrl!!.contains("sports")){
                                    dataChannel.imageUrl
                                }else{
                                    baseImageUrl + dataChannel.urlWidePoster
                                }
                                id = dataChannel.parentId.toString()
                                contentCoreId = dataChannel.contentCoreId.toString()
                                type = dataChannel.contentType.toString()
                                this.title = dataChannel.title
                                startDate = dataChannel.startDate
                                isUpcoming = dataChannel.isUpcoming
                                category = dataChannel.channelTitle
                                synopsis = dataChannel.synopsis
                            }

                            dataList.add(poster)
                        }
                    }
                }
            binding.imageSeeMore.visibility = View.VISIBLE
            binding.layoutHeader.visibility = View.VISIBLE
            //set data
            contentAdapter.replaceData(dataList.subList(0, dataList.size))

        }else{
            binding.imageSeeMore.visibility = View.GONE
            binding.layoutHeader.visibility = View.GONE
        }

        val manager = binding.rvUpcoming.layoutManager as LinearLayoutManager

        // The listener from the previous bind is removed before a new one is added.
        scrollListener?.let { binding.rvUpcoming.removeOnScrollListener(it) }
        // The listener captures this bind's `item` and `position`; that is why the old one must be
        // replaced.
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With 10 items this holds once position 9 is visible; it runs on each scroll
                // event, so `hasFetchData` stops repeat requests.
                if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                    // last item is appeared to to the user
                    if (!hasFetchData) {
                        item.contents?.let {
                            // This checks `item.contents`, not the upcoming data: 7 or more
                            // contents allow a request, 6 or fewer never do.
                            if (it.isNotEmpty() && it.size > 6) {
                                hasFetchData = true
                                listener.onLastScrolledRv(item.homepage!!.apiUrl, position, this@HomeUpcomingChannelViewHolder)
                            }
                        }
                    }
                }
            }

        }
        binding.rvUpcoming.addOnScrollListener(scrollListener!!)
    }

    override fun onNotifyChange(films: Array<Poster>?, parentPosition: Int) {
        // Replies tagged with a different parent position are dropped, since the holder may have
        // been rebound meanwhile.
        if (parentPosition != boundPosition) return
        if(films.isNullOrEmpty()){
            // An empty reply ends paging only when the adapter holds more than 6 items, e.g. 12
            // does but 6 does not.
            if(contentAdapter.itemCount > 6){
                contentAdapter.setIsFinishPaging(true)
            }
        }else{
            // Clearing the flag lets the next scroll to the end request another page.
            hasFetchData = false
            contentAdapter.addData(films)
        }
    }
}
