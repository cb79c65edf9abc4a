/*
 * Binds one homepage TV-channel row into a nested RecyclerView. The init block picks the layout
 * and item spacing once, from isPagination and isTablet. Each bind sets the header and the
 * see-more button, then turns channel recommendations into Poster items for a new
 * GenericContentAdapter. Clicks are forwarded to the homepage listener along with the row's
 * homepage and header title. The grid layout is capped at TOTAL_CONTENT_TV_CHANNEL posters, while
 * the paginated strip shows every poster.
 */
package com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.ItemTypeView
import com.talletia.iptvclient.android.idmnc.adapters.homepage.HomepageAdapter
import com.talletia.iptvclient.android.idmnc.databinding.ItemHomepageTvChannelBinding
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GridSpacingItemDecorationEdge
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.homepage.Homepages

/**
 * The constructor flags are read only in init, so a holder built with isPagination true keeps the
 * horizontal strip for every later bind.
 */
class HomeTvChannelHolder(
    val binding: ItemHomepageTvChannelBinding,
    val lang: String,
    val context: Context,
    val isTablet: Boolean,
    val listener: HomepageAdapter.OnHomepageClickEventListener,
    val isPagination: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This is reassigned on every setupContents call, so a recycled holder never keeps the
     * previous row's adapter or data.
     */
    private lateinit var contentAdapter: GenericContentAdapter
    /**
     * Ten posters fill exactly two rows of the 5-span grid below (10 / 5 = 2).
     */
    private val TOTAL_CONTENT_TV_CHANNEL = 10

    init {

        binding.rvHomepageTvChannel.apply {
            setHasFixedSize(false)
            if (isPagination) {
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(
                    ContentItemDecoration(itemView.context)
                )
            } else {
                layoutManager = GridLayoutManager(itemView.context, 5)
                // Tablets get a fixed spacing of 20, while phones split the RecyclerView's width,
                // as reported when init runs, across the 5 columns.
                if (isTablet) {
                    addItemDecoration(
                        GridSpacingItemDecorationEdge(5, 20, true)
                    )
                } else {
                    addItemDecoration(
                        GridSpacingItemDecorationEdge(5, binding.rvHomepageTvChannel.width / 5, true)
                    )
                }

            }
            //disable the child's scrolling so the parent recycler view handles the scrolling
            isNestedScrollingEnabled = false
        }
    }

    fun bindView(item: Homepages) {
        // Any lang other than "id" falls back to the en title, and a null channel or title leaves
        // the header text null.
        val headerTitle = if (lang == "id"){
            item.channel?.title?.id
        }else item.channel?.title?.en
        binding.txtHomepageHeader.text = headerTitle

        if (isPagination) {
            binding.btnSeeMore.visibility = View.GONE
        }

        // Setting the listener again on each bind replaces the one from the row this holder showed
        // before.
        binding.btnSeeMore.setOnClickListener {
            listener.onClickSeeMoreTvChannel()
        }

        setupContents(item, headerTitle)
    }

    private fun setupContents(item: Homepages, headerTitle: String?) {

        contentAdapter = if (isPagination) {
            GenericContentAdapter(ItemTypeView.CHANNEL_PAGINATION, false)
        } else {
            GenericContentAdapter(ItemTypeView.TVCHANNEL, false)
        }

        // The click position is ignored here, and headerTitle is the value captured at bind time.
        contentAdapter.setOnContentClickListener { data, _id, sharedView, _position ->

            listener.onChildItemClickedListener(
                data,
                item.homepage,
                _id,
                sharedView,
                headerTitle
            )
        }

        binding.rvHomepageTvChannel.adapter = contentAdapter

        val listPoster = arrayListOf<Poster>()
        val baseImageUrl = ConfigurationPreference(context).configuration.baseImageUrl
        // Null or empty recommendations hide the header, and the fresh adapter is left with no
        // data.
        if (!item.channel?.recommendations.isNullOrEmpty()) {
            item.channel?.recommendations?.let {tr ->
                tr.forEach {
                    val poster = Poster()
                    try {
                        // With no base image URL, every recommendation is skipped and the header
                        // and button are hidden, so an empty list reaches replaceData.
                        if (baseImageUrl != null) {
                            when {
                                // Sports rows use the image URL as given, while other rows prefix
                                // the base URL; a null homepage or apiUrl makes `!!` throw into
                                // the catch below.
                                item.homepage?.apiUrl!!.contains("sports") -> {
                                    poster.imageUrl = it.imageUrl
                                }
                                else -> {
                                    poster.imageUrl = baseImageUrl + it.imageUrl
                                }
                            }

                            poster.id = it.channelId.toString()
                            poster.contentCoreId = it.contentCoreId.toString()
                            poster.type = ContentType.Channel.toString()
                            poster.title = it.name
                            listPoster.add(poster)
                        } else {
                            binding.layoutHeader.visibility = View.GONE
                            binding.btnSeeMore.visibility = View.GONE
                        }
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        binding.layoutHeader.visibility = View.GONE
                        binding.btnSeeMore.visibility = View.GONE
                    }
                }
            }

            // For example, with 14 posters the paginated strip shows all 14, while the grid shows
            // the first 10.
            if (isPagination) {
                contentAdapter.replaceData(listPoster.subList(0, listPoster.size))
            } else {
                if (listPoster.size > TOTAL_CONTENT_TV_CHANNEL) {
                    contentAdapter.replaceData(listPoster.subList(0, TOTAL_CONTENT_TV_CHANNEL))
                } else {
                    contentAdapter.replaceData(listPoster.subList(0, listPoster.size))
                }
            }
        } else {
            binding.layoutHeader.visibility = View.GONE
        }
    }

}
