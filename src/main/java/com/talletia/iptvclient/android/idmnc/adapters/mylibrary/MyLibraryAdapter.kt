/*
 * Shows each Watchlist as a row holding its own grid of posters. replaceData swaps the list and
 * redraws it, and getItemViewType returns the watchlist's type. onCreateViewHolder hands that type
 * to the holder so its grid can pick a column count. Each bind filters the watchlist's contents
 * through ContentBundleUtils, drops channel items and gives the rest to a new
 * GenericContentAdapter. That adapter's content and delete clicks are relayed to the
 * OnItemClickListener passed in here.
 */
package com.talletia.iptvclient.android.idmnc.adapters.mylibrary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.ItemTypeView
import com.talletia.iptvclient.android.idmnc.databinding.ItemHolderCategoryBinding
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentBundleUtils
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GridSpacingItemDecorationEdge
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.watchlist.Watchlist

class MyLibraryAdapter(private val context: Context, onItemClickListener: OnItemClickListener) : RecyclerView.Adapter<MyLibraryAdapter.MyLibraryViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until replaceData is called.
     */
    private var data: List<Watchlist> = ArrayList()
    private val listener: OnItemClickListener = onItemClickListener

    /**
     * The Watchlist's own type becomes the view type, so rows of different types get separate
     * holders with separate grid spans.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyLibraryViewHolder {
        val binding = ItemHolderCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyLibraryViewHolder(binding, viewType)
    }

    override fun onBindViewHolder(holder: MyLibraryViewHolder, position: Int) {
        val item = data[position]
        holder.bind(context, item, listener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Keeps the given list itself and redraws every row, so a later change to that list shows only
     * after another notify.
     */
    fun replaceData(data: List<Watchlist>) {
        this.data = data
        notifyDataSetChanged()
    }


    class MyLibraryViewHolder(binding: ItemHolderCategoryBinding, viewType: Int) : RecyclerView.ViewHolder(binding.root) {
        var sectionContent: RelativeLayout? = binding.sectionContent
        var headerSection: RelativeLayout? = binding.headerSection
        var textSubCategory: TextView? = binding.textSubCategoryVod
        var imageSeeMore: TextView? = binding.imageSeeMore
        var contentProgressBar: ProgressBar? = binding.contentProgressBar
        var recycleContent: RecyclerView? = binding.recyclerContentList
        /**
         * The 3 is always overwritten in init by one of the two span resources.
         */
        private var spanCount = 3
        private var adapter: GenericContentAdapter? = null

        init {
            // Type 0 takes span_watchlist_poster, and every other type, such as 1 or 5, takes
            // span_watchlist_shortclips.
            spanCount = if (viewType == 0) {
                itemView.resources.getInteger(R.integer.span_watchlist_poster)
            } else {
                itemView.resources.getInteger(R.integer.span_watchlist_shortclips)
            }
            // Runs once per holder, so recycling never adds a second spacing decoration; adding it
            // in bind would stack the spacing on each rebind.
            recycleContent?.apply {
                setHasFixedSize(false)
                layoutManager = GridLayoutManager(itemView.context, spanCount)
                isNestedScrollingEnabled = false
                addItemDecoration(
                    GridSpacingItemDecorationEdge(
                        spanCount,
                        16,
                        true
                    )
                )
            }
        }

        /**
         * Builds a fresh GenericContentAdapter on every call, so the previous row's grid adapter
         * is replaced rather than updated.
         */
        fun bind(context: Context?, model: Watchlist, listener: OnItemClickListener) {
            headerSection?.visibility = View.GONE

            val filteredBundleContent = ContentBundleUtils.filterBundleContent(context, model.contents)
            // Bundle filtering comes first, then any item whose type equals the Channel name is
            // removed; channels never appear in this grid.
            val finalList = filteredBundleContent.filter { it.type != ContentType.Channel.toString() }

            imageSeeMore?.visibility = View.GONE

            adapter = GenericContentAdapter(ItemTypeView.WATCHLIST, true).apply {
                // Only the poster is passed on, and the other three click arguments are ignored.
                setOnContentClickListener { poster, _, _, _ -> listener.onContentItemClicked(poster) }
                setOnDeleteWatchListClickListener{ listener.onDeleteContentClicked(it) }
                replaceData(finalList)
            }
            recycleContent?.adapter = adapter

            contentProgressBar?.visibility = View.GONE
            recycleContent?.visibility = View.VISIBLE
        }

    }

    /**
     * Extends AdapterView.OnItemClickListener, so implementers must also provide its onItemClick
     * as well as these two methods.
     */
    interface OnItemClickListener : AdapterView.OnItemClickListener {
        fun onContentItemClicked(poster: Poster)
        fun onDeleteContentClicked(poster: Poster)
    }
}
