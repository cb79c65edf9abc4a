/*
 * Binds a homepage row showing a self-advancing carousel of banner ads. bindView turns the row's
 * carousel entries into DFP ad items, reports one impression per entry and hands them to
 * setupContents. setupContents sets up the pager's peeking layout and page transformer and
 * registers a page callback. That callback and sliderRunnable share one Handler to step pages
 * every 3.5 seconds. This holder also acts as the carousel adapter's remove and click listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders

import android.content.Context
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.AdSize
import com.talletia.iptvclient.android.idmnc.adapters.carouselads.CarouselAdsAdapter
import com.talletia.iptvclient.android.idmnc.adapters.homepage.OnHomepageRemoveClusterAds
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.databinding.ItemHomepageAdsBinding
import com.talletia.iptvclient.android.idmnc.ui.home.AdsBannerListener
import id.cyvobex.network.models.legacy.homepage.AdsItem
import id.cyvobex.network.models.legacy.homepage.AdsType
import id.cyvobex.network.models.legacy.homepage.Homepages

class HomeAdsBannerHolder(
    val binding: ItemHomepageAdsBinding,
    val lang: String,
    val context: Context,
    val listener: OnHomepageRemoveClusterAds,
    val adsListener: AdsBannerListener
) : RecyclerView.ViewHolder(binding.root), RemoveAdsListener, ClickAdsListener {
    lateinit var analyticsManager: AnalyticsManagerV2

    private lateinit var contentAdapter: CarouselAdsAdapter

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the holder. All advance posts go through it, so one removeCallbacksAndMessages(null) cancels
     * them all.
     */
    private val handler = Handler()

    /**
     * Kept so a rebind can unregister the old callback first; otherwise each bind would stack
     * another timer.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        binding.rvAdsCarousel.isNestedScrollingEnabled = false
    }

    fun bindView(item: Homepages) {

        // Throws if adsItem or its carouselData is null. An empty list hides the header, the
        // carousel and the whole item layout.
        if (item.adsItem?.carouselData!!.isEmpty()) {
            binding.let {
                it.layoutHeader.visibility = View.GONE
                it.rvAdsCarousel.visibility = View.GONE
                it.layoutItemHomepage.visibility = View.GONE
            }
        } else {
            binding.let {
                it.rvAdsCarousel.visibility = View.VISIBLE
                it.layoutItemHomepage.visibility = View.VISIBLE
                it.layoutHeader.visibility = View.GONE
                it.txtHomepageHeader.visibility = View.GONE
                it.imageSeeMore.visibility = View.GONE
            }
            val adsItems = arrayListOf<AdsItem>()

            // Each entry becomes one 320x100 DFP item tagged with its adunit, and its impression
            // is reported as it is added. For example, three entries give three impression calls
            // before the carousel is set up.
            item.adsItem?.carouselData?.forEachIndexed { index, _ ->
                adsItems.add(
                    AdsItem(AdsType.DFP, "${item.adsItem?.carouselData!![index].adunit}", arrayOf(AdSize(320, 100)))
                )

                adsListener.onImpressionBannerPromoHompage(adsItems[index].adsTag)
            }

            setupContents(adsItems)
        }
    }

    private fun setupContents(item: List<AdsItem>) {
        contentAdapter = CarouselAdsAdapter(item, this, this)
        binding.rvAdsCarousel.adapter = contentAdapter

        binding.rvAdsCarousel.clipToPadding = false
        binding.rvAdsCarousel.clipChildren = false
        binding.rvAdsCarousel.offscreenPageLimit = 2
        // Child 0 of a ViewPager2 is its inner RecyclerView, which is where the overscroll mode
        // takes effect.
        binding.rvAdsCarousel.getChildAt(0).overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS

        // With density 2.0, 30 dp gives 60 px of side padding and 10 dp gives a 20 px page margin.
        // With clipping off, this padding lets neighbouring pages show at the edges.
        val px = dpToPx(30, context.resources.displayMetrics)

        val pageSpace = dpToPx(10, context.resources.displayMetrics)

        binding.rvAdsCarousel.setPadding(px, 0, px, 0)

        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(MarginPageTransformer(pageSpace))
        // Side pages shrink vertically down to 85% of full height
        compositePageTransformer.addTransformer(ViewPager2.PageTransformer { page, position ->
            val r = 1 - kotlin.math.abs(position)
            // r is 1 for the centred page and 0 one page away, so scaleY runs from 1.0 down to
            // 0.85. A page halfway off-centre gets 0.925.
            page.scaleY = 0.85f + (r * 0.15f)
        })

        binding.rvAdsCarousel.setPageTransformer(compositePageTransformer)

        pageChangeCallback?.let { binding.rvAdsCarousel.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                handler.removeCallbacksAndMessages(null)
                // Each selection cancels the pending advance and schedules the next one 3500 ms
                // later, so a manual swipe restarts the timer.
                if (position == binding.rvAdsCarousel.currentItem) {
                    handler.postDelayed({ sliderRunnable(item, position) }, 3500)
                } else {
                    handler.removeCallbacksAndMessages(null)
                    binding.rvAdsCarousel.currentItem = position
                }
            }
        }
        binding.rvAdsCarousel.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    /**
     * Steps forward with animation, or from the last page jumps to page 0 without animation. With
     * three items the order is 0, 1, 2, 0.
     */
    private fun sliderRunnable(item: List<AdsItem>, position: Int) {
        if (position < item.size - 1) {
            binding.rvAdsCarousel.currentItem = position + 1
        } else if (position == item.size - 1) {
            binding.rvAdsCarousel.setCurrentItem(0, false)
        }
    }

    private fun dpToPx(dp: Int, displayMetrics: DisplayMetrics) = (dp * displayMetrics.density).toInt()

    override fun onAdsRemoveListener() {
        binding.root.visibility = View.GONE
    }

    override fun onAdsClickListener(title: String) {
        adsListener.onClickBannerPromoHomepage(title)
    }
}
