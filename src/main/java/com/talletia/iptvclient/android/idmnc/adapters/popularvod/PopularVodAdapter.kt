/*
 * Shows a list of Poster items, passes taps to an OnItemClickListener, and logs an impression for
 * each bound item that a VisibilityTracker reports as visible. onBindViewHolder records each item
 * view's adapter position in a weak map and registers the view with the tracker. When the tracker
 * calls back, handleVisibleViews maps each view back to its position and builds analytics labels
 * from that poster. initVisibilityTracker has to run before any item is bound.
 */
package com.talletia.iptvclient.android.idmnc.adapters.popularvod

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.databinding.ItemHolderContentBinding
import com.talletia.iptvclient.android.idmnc.helpers.VisibilityTracker
import id.cyvobex.network.models.legacy.Poster
import java.util.WeakHashMap

class PopularVodAdapter(
    private val recommendationList: List<Poster>,
    private val listener: OnItemClickListener,
    private val userId: String
) : RecyclerView.Adapter<PopularVodAdapter.PopularListViewHolder>() {
    /**
     * Maps each bound item view to its latest adapter position. The weak keys let views that are
     * no longer referenced drop out, and a recycled view's entry is overwritten when it is bound
     * again.
     */
    private val mViewPositionMap = WeakHashMap<View, Int>()
    private var mVisibilityTracker: VisibilityTracker? = null
    private var mAnalyticsManager: AnalyticsManagerV2? = null

    inner class PopularListViewHolder(private val binding: ItemHolderContentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(item: Poster, listener: OnItemClickListener) {
            binding.posterViewGroup.setPosterView(item, false, false, false, false)

            // The handler is replaced on each bind, so a recycled holder reports the poster it
            // currently shows.
            binding.parentPoster.setOnClickListener {
                listener.onContentClicked(item)
            }
        }
    }

    interface OnItemClickListener {
        fun onContentClicked(poster: Poster)
    }

    fun initVisibilityTracker(activity: Activity, analyticsManagerV2: AnalyticsManagerV2, title: String?) {
        mVisibilityTracker = VisibilityTracker(activity)
        // Only the visible list is used; the invisible views are ignored.
        mVisibilityTracker?.setVisibilityTrackerListener { visibleViews: MutableList<View>, invisibleViews: MutableList<View> ->
            handleVisibleViews(
                visibleViews,
                title
            )
        }
        // Calls through the manager are null-safe, so no event is sent while it is unset.
        this.mAnalyticsManager = analyticsManagerV2
    }

    private fun handleVisibleViews(visibleViews: MutableList<View>, title: String?) {
        visibleViews.forEach { view ->
            val position = mViewPositionMap[view]
            // A view with no recorded position, such as one this adapter never bound, produces no
            // event.
            if (position != null) {
                val item = recommendationList[position]
                val labelGA = "${item.type};${item.category};${item.subcategory};${item.title}"
                // Series items get two extra "-" fields. For example, a Series gives
                // "u;u;Title;Series;cat;sub;-;-", while any other type stops after the six fields.
                val labelFA: String = if (item.type == "Series") "${userId};${userId};${item.title};${item.type};${item.category};${item.subcategory};-;-" else "${userId};${userId};${item.title};${item.type};${item.category};${item.subcategory}"
                mAnalyticsManager?.logEventImpressionPopularContent(
                    "subhomepage fav", "impression popular content", labelGA, labelFA,
                    "impression popular content", title
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularListViewHolder {
        val binding =
            ItemHolderContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PopularListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PopularListViewHolder, position: Int) {
        holder.bindView(recommendationList[position], listener)
        mViewPositionMap[holder.itemView] = position
        // Throws if initVisibilityTracker has not been called first, because the tracker is
        // dereferenced with !!.
        mVisibilityTracker!!.addView(holder.itemView, 0)
    }

    override fun getItemCount(): Int {
        return recommendationList.size
    }

}
