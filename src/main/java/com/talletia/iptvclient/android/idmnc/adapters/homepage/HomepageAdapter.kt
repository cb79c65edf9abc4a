/*
 * Turns a list of homepage clusters into RecyclerView rows, each with its own layout and view
 * holder. getItemViewType picks an integer type for each item through an ordered chain of checks.
 * onCreateViewHolder builds the matching binding and holder for that type, and onBindViewHolder
 * casts the holder back to that class and binds the item. The item list is changed in place, and
 * every change ends with notifyDataSetChanged. initVisibilityTracker must run before any row is
 * bound, and setAdsListener before an ads-banner row is created, because both fill fields that are
 * read with no fallback.
 */
package com.talletia.iptvclient.android.idmnc.adapters.homepage

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.HomeAdsBannerHolder
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.HomeAdsThematicHolder
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.HomeContentOriginalHolder
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.HomeContentPresentationHolder
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.HomeContinousHolder
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.HomeDefaultHolder
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.HomeQuizHolder
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.HomeRecommendationHolder
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.HomeThematicHolder
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.HomeTvChannelHolder
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.HomeTvodViewHolder
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.HomeUeroHolder
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.HomeUpcomingChannelViewHolder
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.HomeUpcomingVodViewHolder
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.databinding.ItemGenericContentQuizBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemGenericContentRecomendationBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemGenericContentUpcomingBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemHomepageAdsBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemHomepageAdsThematicBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemHomepageDefaultBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemHomepageThematicBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemHomepageTvChannelBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemHomepageTvodBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemHomepageUeroBinding
import com.talletia.iptvclient.android.idmnc.helpers.VisibilityTracker
import com.talletia.iptvclient.android.idmnc.ui.home.AdsBannerListener
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.homepage.Homepage
import id.cyvobex.network.models.legacy.homepage.HomepageTypes
import id.cyvobex.network.models.legacy.homepage.Homepages
import id.cyvobex.network.models.legacy.homepage.QuizHomepage
import java.util.WeakHashMap

/**
 * lang goes to most holders and isTablet only to the recommendation and TV-channel holders. userId
 * defaults to an empty string, but it must be non-null by the time a TVOD row is created, because
 * it is force-unwrapped there.
 */
class HomepageAdapter(
    val lang: String,
    val isTablet: Boolean = false,
    val listener: OnHomepageClickEventListener,
    val userId: String? = ""
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnHomepageRemoveClusterAds {

    /**
     * Backing list for every position-based method; it is mutated in place, never replaced.
     */
    private var items: MutableList<Homepages> = mutableListOf()
    /**
     * Read only when an ADS_BANNER holder is created; if setAdsListener has not run by then, the
     * lateinit access throws.
     */
    private lateinit var adsListener: AdsBannerListener
    /**
     * Stays null until initVisibilityTracker runs; onBindViewHolder unwraps it with !!, so binding
     * any row before that call throws.
     */
    private var mVisibilityTracker: VisibilityTracker? = null
    /**
     * Read only when a TVOD holder is created, where it is also force-unwrapped.
     */
    private var mAnalyticsManager: AnalyticsManagerV2? = null
    /**
     * Weak keys let recycled row views be collected without this map keeping them alive; each bind
     * overwrites the entry for that view with its newest position.
     */
    private val mViewPositionMap = WeakHashMap<View, Int>()
    /**
     * Filled by initVisibilityTracker and handed only to TVOD holders.
     */
    private lateinit var activity: Activity

    companion object {
        const val TOTAL_CONTENT_SHOWN = 20
    }

    /**
     * RecyclerView stores the Int values, not the constants. TVCHANNEL and CHANNEL_PAGINATION
     * build the same holder class, but their different ints stop one kind of row from being
     * recycled as the other.
     */
    enum class HomepageItemTypeView(val value: Int) {
        DEFAULT(0),
        CONTINOUS(1),
        THEMATIC(2),
        ADS_BANNER(3),
        ADS_THEMATIC(4),
        CONTENT_PRESENTATION(5),
        CATEGORIES(6),
        CONTENT_ORIGINAL(7),
        QUIZ(8),
        EURO(9),
        RECOMMENDATION(10),
        TVCHANNEL(11),
        UPCOMING_VOD(12),
        UPCOMING_CHANNEL(13),
        TVOD(14),
        CHANNEL_PAGINATION(15)
    }

    /**
     * Sets all three fields that row creation and binding read without null checks, so call it
     * before the adapter is attached.
     */
    fun initVisibilityTracker(activity: Activity, analyticsManagerV2: AnalyticsManagerV2) {
        mVisibilityTracker = VisibilityTracker(activity)
        mAnalyticsManager = analyticsManagerV2
        this.activity = activity
    }

    /**
     * Must run before the first ads-banner row is created, because the listener is passed straight
     * into that holder.
     */
    fun setAdsListener(listener: AdsBannerListener) {
        adsListener = listener
    }

    /**
     * Several types share ItemHomepageDefaultBinding and differ only by holder class. A viewType
     * with no branch gets the default holder, which matches the default branch of
     * onBindViewHolder's cast.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HomepageItemTypeView.DEFAULT.value -> HomeDefaultHolder(
                ItemHomepageDefaultBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
            HomepageItemTypeView.CONTINOUS.value -> HomeContinousHolder(
                ItemHomepageDefaultBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
            HomepageItemTypeView.THEMATIC.value -> HomeThematicHolder(
                ItemHomepageThematicBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
            HomepageItemTypeView.ADS_THEMATIC.value -> HomeAdsThematicHolder(
                ItemHomepageAdsThematicBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
            // Passing this as the remove callback lets the banner holder call onRemoveClusterAds
            // to drop its cluster from this adapter.
            HomepageItemTypeView.ADS_BANNER.value -> HomeAdsBannerHolder(
                ItemHomepageAdsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                lang,
                parent.context,
                this,
                adsListener
            )
            HomepageItemTypeView.CONTENT_PRESENTATION.value -> HomeContentPresentationHolder(
                ItemHomepageDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener
            )
            HomepageItemTypeView.CONTENT_ORIGINAL.value -> HomeContentOriginalHolder(
                ItemHomepageDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener
            )
            HomepageItemTypeView.QUIZ.value -> HomeQuizHolder(
                ItemGenericContentQuizBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                lang,
                listener
            )
            HomepageItemTypeView.EURO.value -> HomeUeroHolder(
                ItemHomepageUeroBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                lang,
                listener
            )
            HomepageItemTypeView.RECOMMENDATION.value -> HomeRecommendationHolder(
                ItemGenericContentRecomendationBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                lang,
                isTablet,
                listener
            )
            // The trailing false (true in the next branch) is the only difference between the
            // plain channel row and the paginated channel row.
            HomepageItemTypeView.TVCHANNEL.value -> HomeTvChannelHolder(
                ItemHomepageTvChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                lang,
                parent.context,
                isTablet,
                listener,
                false
            )
            HomepageItemTypeView.CHANNEL_PAGINATION.value -> HomeTvChannelHolder(
                ItemHomepageTvChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                lang,
                parent.context,
                isTablet,
                listener,
                true
            )
            HomepageItemTypeView.UPCOMING_VOD.value -> HomeUpcomingVodViewHolder(
                ItemGenericContentUpcomingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                parent.context,
                lang,
                listener
            )
            HomepageItemTypeView.UPCOMING_CHANNEL.value -> HomeUpcomingChannelViewHolder(
                ItemGenericContentUpcomingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                parent.context,
                lang,
                listener
            )
            // Needs initVisibilityTracker to have run, for the analytics manager and activity, and
            // a non-null userId; if either unwrapped value is null, creating this holder throws.
            HomepageItemTypeView.TVOD.value -> HomeTvodViewHolder(
                ItemHomepageTvodBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                parent.context,
                lang,
                listener,
                mAnalyticsManager!!,
                userId!!,
                activity
            )
            else -> HomeDefaultHolder(
                ItemHomepageDefaultBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
        }
    }

    /**
     * The type is worked out again from getItemViewType instead of holder.itemViewType; each cast
     * holds because the same function chose the holder class when the row was created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        when (getItemViewType(position)) {
            HomepageItemTypeView.DEFAULT.value -> (holder as HomeDefaultHolder).bindView(model, position)
            HomepageItemTypeView.CONTINOUS.value -> (holder as HomeContinousHolder).bindView(model, position)
            HomepageItemTypeView.THEMATIC.value -> (holder as HomeThematicHolder).bindView(model, position)
            HomepageItemTypeView.ADS_THEMATIC.value -> (holder as HomeAdsThematicHolder).bindView(model)
            HomepageItemTypeView.ADS_BANNER.value -> (holder as HomeAdsBannerHolder).bindView(model)
            HomepageItemTypeView.CONTENT_PRESENTATION.value -> (holder as HomeContentPresentationHolder).bindView(model)
            HomepageItemTypeView.CONTENT_ORIGINAL.value -> (holder as HomeContentOriginalHolder).bindView(model, position)
            HomepageItemTypeView.QUIZ.value -> (holder as HomeQuizHolder).bindView(model)
            HomepageItemTypeView.EURO.value -> (holder as HomeUeroHolder).bindView(model)
            HomepageItemTypeView.RECOMMENDATION.value -> (holder as HomeRecommendationHolder).bindView(model)
            HomepageItemTypeView.TVCHANNEL.value -> (holder as HomeTvChannelHolder).bindView(model)
            HomepageItemTypeView.CHANNEL_PAGINATION.value -> (holder as HomeTvChannelHolder).bindView(model)
            HomepageItemTypeView.UPCOMING_VOD.value -> (holder as HomeUpcomingVodViewHolder).bindView(model, position)
            HomepageItemTypeView.UPCOMING_CHANNEL.value -> (holder as HomeUpcomingChannelViewHolder).bindView(model, position)
            HomepageItemTypeView.TVOD.value -> (holder as HomeTvodViewHolder).bindView(model)
            else -> (holder as HomeDefaultHolder).bindView(model, position)
        }

        // Runs on every bind, rebinds included, so the tracker may receive the same view again
        // with its new position.
        mViewPositionMap[holder.itemView] = position
        mVisibilityTracker!!.addView(holder.itemView, 0)
    }

    /**
     * Checks run top to bottom and the first match wins. For example, an item with both adsItem
     * and quizHomepage set becomes ADS_BANNER. From the third check on, a null homepage or null
     * apiUrl makes `!!` throw, so every item without an ad or quiz must carry a homepage with a
     * non-null apiUrl.
     */
    override fun getItemViewType(position: Int): Int = when {
        items[position].adsItem != null -> HomepageItemTypeView.ADS_BANNER.value
        items[position].quizHomepage != null -> HomepageItemTypeView.QUIZ.value
        // Substring match on the URL, so an apiUrl such as ".../lastwatch?page=1" yields
        // CONTINOUS; "history" below maps to the same type.
        items[position].homepage?.apiUrl?.contains("lastwatch")!! -> HomepageItemTypeView.CONTINOUS.value
        items[position].homepage?.apiUrl?.contains("history")!! -> HomepageItemTypeView.CONTINOUS.value
        items[position].euro != null -> HomepageItemTypeView.EURO.value
        items[position].recommendation != null -> HomepageItemTypeView.RECOMMENDATION.value
        // Having channel data is checked before the URL and type fallbacks, so a channel item
        // whose apiUrl contains "tvod" still becomes a TV-channel row.
        items[position].channel != null -> {
            // Only channel_pagination picks the paginated variant; any other type, null included,
            // gives TVCHANNEL.
            when (items[position].homepage?.type) {
                HomepageTypes.channel_pagination -> {
                    HomepageItemTypeView.CHANNEL_PAGINATION.value
                }
                else -> {
                    HomepageItemTypeView.TVCHANNEL.value
                }
            }
        }
        items[position].upcomingResponse != null -> HomepageItemTypeView.UPCOMING_VOD.value
        items[position].upcomingChannel != null -> HomepageItemTypeView.UPCOMING_CHANNEL.value
        // Reached only when no ad, quiz, history, euro, recommendation, channel or upcoming data
        // matched before it.
        items[position].homepage?.apiUrl?.contains("tvod")!! -> HomepageItemTypeView.TVOD.value
        else -> when (items[position].homepage?.type) {
            HomepageTypes.default_ -> HomepageItemTypeView.DEFAULT.value
            HomepageTypes.thematic -> HomepageItemTypeView.THEMATIC.value
            HomepageTypes.ads -> HomepageItemTypeView.ADS_THEMATIC.value
            HomepageTypes.presentation -> HomepageItemTypeView.CONTENT_PRESENTATION.value
            HomepageTypes.original_content -> HomepageItemTypeView.CONTENT_ORIGINAL.value
            // Lets a cluster typed as upcoming get the upcoming holder even when its
            // upcomingResponse or upcomingChannel field is null.
            HomepageTypes.upcoming_channel -> HomepageItemTypeView.UPCOMING_CHANNEL.value
            HomepageTypes.upcoming_vod -> HomepageItemTypeView.UPCOMING_VOD.value
            HomepageTypes.live_channel -> HomepageItemTypeView.TVCHANNEL.value
            HomepageTypes.channel_pagination -> HomepageItemTypeView.CHANNEL_PAGINATION.value
            else -> HomepageItemTypeView.DEFAULT.value
        }
    }


    /**
     * adapterPosition can be NO_POSITION (-1) for a holder being removed, so positions outside
     * the list are skipped.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.adapterPosition
        if (position in items.indices) {
            // Fires on every attach, so scrolling a row off screen and back reports it again; ad
            // and quiz rows may pass a null homepage.
            listener.onItemViewedByUser(items[position].homepage)
        }

    }

    override fun getItemCount(): Int = items.size


    /**
     * It removes all contents of the RecyclerView, regardless of pages.
     * */
    fun removeAll() {
        items.clear()
        notifyDataSetChanged()
    }


    /**
     * It will clear the current items and set the new ones. It is useful when you want to
     * refresh the content.
     * @param items List<Homepages>
     */
    fun setData(items: List<Homepages>) {
        // Copies the references into the adapter's own list, so later structural changes to the
        // caller's list do not reach the adapter, though the Homepages objects are shared.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Adds a list of items to the adapter.
     *
     * @param items The list of items to add.
     */
    fun addData(items: List<Homepages>){
        // Existing positions stay the same, but notifyDataSetChanged still rebinds every visible
        // row, not just the new range.
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Removes the quiz cluster from the list.
     */
    fun removeIndex() {
        // Finds the row by homepage.type == quiz, not by the quizHomepage field that
        // getItemViewType uses. If no such cluster exists, the index is -1 and removeAt throws
        // IndexOutOfBoundsException.
        items.removeAt(this.getIndextQuiz())
        notifyDataSetChanged()
    }

    /**
     * Returns -1 when no cluster has the ads type; the name is kept as it stands.
     */
    fun getIndextCarouselAds(): Int = items.indexOfFirst { it.homepage?.type == HomepageTypes.ads }

    /**
     * Returns -1 when no cluster has the quiz type.
     */
    fun getIndextQuiz(): Int = items.indexOfFirst { it.homepage?.type == HomepageTypes.quiz }

    /**
     * Stores the last loaded page for a cluster; positions past the end go to the last item.
     *
     * @param parentPosition The position of the parent item in the list.
     * @param page              The page number of the last page of data that was loaded.
     */
    fun setLastPaging(parentPosition: Int, page: Int) {
        // Out-of-range positions are clamped to the last item; for example, with 5 items a
        // parentPosition of 7 writes to items[4]. An empty list or a negative position still
        // throws. No notify is sent, because only the model's field changes.
        if (parentPosition >= items.size) {
            items[items.size - 1].lastPaging = page
        } else {
            items[parentPosition].lastPaging = page
        }
    }

    /**
     * Uses the same clamping as setLastPaging, so a read at an out-of-range position returns the
     * value that write stored.
     */
    fun getLastPaging(parentPosition: Int): Int {
        return if (parentPosition >= items.size) {
            items[items.size - 1].lastPaging
        } else {
            items[parentPosition].lastPaging
        }
    }

    /**
     * Called by HomeAdsBannerHolder through the interface. It removes the first cluster whose
     * homepage type is ads, found by type and not by adsItem, and throws if there is none.
     */
    override fun onRemoveClusterAds() {
        items.removeAt(this.getIndextCarouselAds())
        notifyDataSetChanged()
    }

    /**
     * Every holder gets the same instance from the constructor, and onViewAttachedToWindow calls
     * it directly.
     */
    interface OnHomepageClickEventListener {
        fun onChildItemClickedListener(item: Poster, homepage: Homepage?, isAutoPlay: Boolean, view: View?, titleCluster: String?)
        fun onClickPosterListener(poster: Poster, view: View, item: Homepages?, titleCluster: String?)
        fun onClickMoreAction(item: Poster)
        fun onSeeMoreClickedListener(item: Homepage?)
        fun onClickPlayQuiz(item: QuizHomepage?)
        fun onCloseQuiz()
        /**
         * The OnUpdateChange argument gives the handler a way to push results back to the nested
         * content adapter of the scrolled cluster.
         */
        fun onLastScrolledRv(urlCluster: String, position: Int, listener: GenericContentAdapter.OnUpdateChange)
        fun onItemViewedByUser(item: Homepage?)
        fun onClickGiftQuiz(item: QuizHomepage?)
        fun onClickSeeMoreTvChannel()
        fun onClickUpcomingBottomSheet(item: Poster, homepage: Homepages?, titleCluster: String?)
        fun onClickUpcomingVod(item: Poster, homepage: Homepage?, isAutoPlay: Boolean, view: View?, titleCluster: String?)
        fun onClickUpcomingChannel(item: Poster, homepage: Homepage?, isAutoPlay: Boolean, view: View?, titleCluster: String?)
    }
}
