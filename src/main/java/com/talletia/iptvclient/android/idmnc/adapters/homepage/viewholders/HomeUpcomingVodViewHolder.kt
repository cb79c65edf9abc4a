/*
 * Shows one homepage row of upcoming video items as a horizontal list and adds more items as the
 * user scrolls. bindView picks the title by language. setupContents then builds a new
 * GenericContentAdapter, turns each upcoming entry into a Poster whose image URL has the
 * configured base prefixed, and attaches an UpcomingScrollListener. That listener sets
 * hasFetchData before asking the homepage listener for more items. Results come back through
 * onNotifyChange, so at most one request is pending at a time.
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

class HomeUpcomingVodViewHolder (val binding: ItemGenericContentUpcomingBinding, val context: Context, val lang: String, val listener: HomepageAdapter.OnHomepageClickEventListener): RecyclerView.ViewHolder(binding.root),
    GenericContentAdapter.OnUpdateChange{
    /**
     * Replaced with a new instance on every setupContents call, so onNotifyChange appends to the
     * adapter of the latest bind. Calling onNotifyChange before the first bind throws on the
     * lateinit access.
     */
    private lateinit var contentAdapter: GenericContentAdapter
    /**
     * Set by UpcomingScrollListener and cleared only when onNotifyChange receives a non-empty
     * page. An empty page leaves it set, which blocks further requests from this holder, including
     * after a rebind.
     */
    var hasFetchData = false

    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.rvUpcoming.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ContentItemDecoration(context))
            isNestedScrollingEnabled = false
        }
    }

    fun bindView(item: Homepages, position: Int) {
        // Any lang other than "id" gets the English title, and a missing title leaves the header
        // text null.
        val title = if(lang == "id") item.upcomingResponse?.meta?.title?.id
        else item.upcomingResponse?.meta?.title?.en

        binding.txtHomepageHeader.text = title
        binding.imageSeeMore.setOnClickListener { }

        setupContents(item, title, position)
    }

    private fun setupContents(item: Homepages, title: String?, position: Int) {
        contentAdapter = GenericContentAdapter(ItemTypeView.UPCOMING_VOD, false)
        // Taps are forwarded to the homepage listener with this row's homepage and the resolved
        // title.
        contentAdapter.setOnContentClickListener { poster, isParent,viewId,childPosition ->
            listener.onChildItemClickedListener(poster, item.homepage, isParent, viewId, title)
        }
        binding.rvUpcoming.adapter = contentAdapter

        val posterList = ArrayList<Poster>()
        val pref = ConfigurationPreference(context)
        val configUrl = pref.configuration.baseImageUrl
        // When the list is empty or absent, the header and see-more button are hidden; otherwise
        // they are shown.
        if (item.upcomingResponse?.data != null && item.upcomingResponse?.data?.isNotEmpty() == true) {
            item.upcomingResponse?.data?.map {
                // When no base image URL is configured, every entry is skipped. The list then
                // stays empty while the header is still shown.
                if(configUrl != null) {
                    val poster = Poster().apply {
                        this.id = it.id.toString()
                        this.imageUrl = configUrl + it.imageUrl
                        this.contentCoreId = it.contentCoreId.toString()
                        this.type = it.contentType.toString()
                        this.isUpcoming = it.isUpcoming
                    }
                    posterList.add(poster)
                }
            }
            contentAdapter.replaceData(posterList.subList(0, posterList.size))
            binding.imageSeeMore.visibility = View.VISIBLE
            binding.layoutHeader.visibility = View.VISIBLE
        } else {
            binding.imageSeeMore.visibility = View.GONE
            binding.layoutHeader.visibility = View.GONE
        }

        val layoutManager: LinearLayoutManager = binding.rvUpcoming.layoutManager as LinearLayoutManager
        // A new listener is added on every bind and earlier ones are removed first, so a reused
        // holder carries only one.
        binding.rvUpcoming.clearOnScrollListeners()
        binding.rvUpcoming.addOnScrollListener(UpcomingScrollListener(layoutManager, this, item, position))
    }

    override fun onNotifyChange(filmCategories: Array<Poster>?, parentPosition: Int) {
        if (filmCategories != null && filmCategories.isNotEmpty()) {
            hasFetchData = false
            contentAdapter.addData(filmCategories)
        } else {
            //last item / stop fetch data
            if (contentAdapter.itemCount > 6) {
                contentAdapter.setIsFinishPaging(true)
            }
        }
    }
}
