/*
 * Binds one homepage TVOD row into a horizontal RecyclerView, picking one of three modes from
 * item.contents: null, at most one item, or several. Each mode sets
 * DetailMovieActivity.TVOD_IS_SINGLE, the header text visibility, the adapter's item type, its
 * visibility tracker and its click handler. The single and multiple modes also send an analytics
 * event built from the clicked content. After the adapter is attached, image URLs are rewritten in
 * place on the content objects, using the wide poster for a single item and the thumb poster
 * otherwise. The same list is then handed to the adapter.
 */
package com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.ItemTypeView
import com.talletia.iptvclient.android.idmnc.adapters.homepage.HomepageAdapter
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.databinding.ItemHomepageTvodBinding
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity
import id.cyvobex.network.models.legacy.homepage.Homepages

/**
 * userId, activity and analyticsManager are passed into every adapter this holder creates, for the
 * visibility tracker and for click logging.
 */
class HomeTvodViewHolder(
    val binding: ItemHomepageTvodBinding,
    val context: Context,
    val lang: String,
    val listener: HomepageAdapter.OnHomepageClickEventListener,
    val analyticsManager: AnalyticsManagerV2,
    val userId: String,
    val activity: Activity
    ) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var contentAdapter: GenericContentAdapter

    init {
        binding.rvHomepageContent.apply {
            setHasFixedSize(false)
            // The layout manager and decoration are set once here, not on each bind.
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ContentItemDecoration(itemView.context))
        }
        binding.rvHomepageContent.apply {
            //disable the child's scrolling so the parent recycler view handles the scrolling
            isNestedScrollingEnabled = false
        }
    }

    fun bindView(item: Homepages) {
        setupContents(item)
    }

    private fun setupContents(item: Homepages) {

        val headerTitle = item.homepage?.title

        // Branches are checked in order, so the `!!` in the second branch only runs on a non-null
        // list.
        when {

            // With null contents the adapter is created but never filled, and the header layout is
            // hidden further down.
            item.contents == null -> {

                // TVOD_IS_SINGLE is a shared static flag, so each click sets it again for the
                // clicked row before DetailMovieActivity opens.
                DetailMovieActivity.TVOD_IS_SINGLE = false
                binding.txtHomepageHeader.visibility = View.VISIBLE
                contentAdapter = GenericContentAdapter(ItemTypeView.TVODS,false,userId)
                contentAdapter.initVisibilityTracker(activity, analyticsManager)

                contentAdapter.setOnContentClickListener { data, _id, sharedView, _position ->
                    DetailMovieActivity.TVOD_IS_SINGLE = false
                    listener.onChildItemClickedListener(
                        data,
                        item.homepage,
                        _id,
                        sharedView,
                        headerTitle
                    )
                }
            }

            // A size of 0 or 1 takes the single-rent path; with 0 items the adapter just receives
            // an empty list.
            item.contents!!.size <= 1 -> {

                DetailMovieActivity.TVOD_IS_SINGLE = true
                binding.txtHomepageHeader.visibility = View.GONE
                contentAdapter = GenericContentAdapter(ItemTypeView.TVOD,false,userId)
                contentAdapter.initVisibilityTracker(activity, analyticsManager)
                contentAdapter.setOnContentClickListener { data, _id, sharedView, _position ->
                    DetailMovieActivity.TVOD_IS_SINGLE = true
                    listener.onChildItemClickedListener(
                        data,
                        item.homepage,
                        _id,
                        sharedView,
                        headerTitle
                    )
                    // Both strings are semicolon-separated and read the item at the clicked
                    // position, with userId repeated twice and two fixed "-" fields.
                    val param = "$userId; $userId; ${item.contents!![_position].title}; "+
                            "${item.contents!![_position].type}; -;-;"
                    val content =  "${item.contents!![_position].contentType}; ${item.contents!![_position].title}; "+
                            "${item.contents!![_position].price}"
                    analyticsManager.logEventClickSinglerent("homepage","click single rent",content,param,
                        "click single rent")
                }
            }
            else -> {

                // Two or more items use the TVODS layout and log a special-rent event instead of a
                // single-rent one.
                DetailMovieActivity.TVOD_IS_SINGLE = false
                binding.txtHomepageHeader.visibility = View.VISIBLE
                contentAdapter = GenericContentAdapter(ItemTypeView.TVODS,false,userId)
                contentAdapter.initVisibilityTracker(activity, analyticsManager)

                contentAdapter.setOnContentClickListener { data, _id, sharedView, _position ->
                    DetailMovieActivity.TVOD_IS_SINGLE = false
                    listener.onChildItemClickedListener(
                        data,
                        item.homepage,
                        _id,
                        sharedView,
                        headerTitle
                    )
                    val param = "$userId; $userId; ${item.contents!![_position].title}; "+
                            "${item.contents!![_position].type}; -; -;"
                    val content =  "${item.contents!![_position].contentType}; ${item.contents!![_position].title}; "+
                            "${item.contents!![_position].price}"
                    analyticsManager.logEventClickSpecialrent("homepage","click special rent",content,param,
                        "click special rent")
                }
            }
        }

        binding.rvHomepageContent.adapter = contentAdapter
        // The title is set on every path, even when the header text or layout is hidden.
        binding.txtHomepageHeader.text = headerTitle

        binding.imageSeeMore.visibility = View.GONE
        val listData = item.contents
        val configuration = ConfigurationPreference(context).configuration
        if (item.contents != null) {
            val baseImageUrl = configuration.baseImageUrl
            // listData is the same list as item.contents, so the URLs written here are what the
            // adapter displays; for example, one item gets baseImageUrl + urlWidePoster.
            if (item.contents!!.size <= 1) {
                listData?.forEach {
                    it.imageUrl = baseImageUrl + it.urlWidePoster
                }
            } else {
                // With several items each one gets baseImageUrl + thumbPoster, which suits the
                // smaller TVODS cards.
                listData?.forEach {
                    it.imageUrl = baseImageUrl + it.thumbPoster
                }
            }
            // The list is passed directly, not copied, so later changes to item.contents are seen
            // by the adapter.
            contentAdapter.replaceData(item.contents!!)
            binding.layoutHeader.visibility = View.VISIBLE
            binding.imageSeeMore.visibility = View.GONE
        } else {
            binding.imageSeeMore.visibility = View.GONE
            // A null list hides the whole header layout, so only the empty RecyclerView remains.
            binding.layoutHeader.visibility = View.GONE
        }
    }

}
