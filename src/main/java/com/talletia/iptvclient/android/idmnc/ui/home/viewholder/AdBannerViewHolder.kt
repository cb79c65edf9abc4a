/*
 * Shows a carousel of banner ads in the home list and turns its pages automatically. bindView
 * turns each CarouselAd entry into a 320x100 DFP AdsItem, reports an impression for it, and sets
 * up the ViewPager2 so neighbouring pages peek and shrink. A page-change callback and a shared
 * Handler drive the auto-advance: each selection cancels pending work and schedules
 * sliderRunnable. The holder is also the adapter's remove and click listener.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.viewholder

import android.os.Handler
import android.util.DisplayMetrics
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.ads.AdSize
import com.talletia.iptvclient.android.idmnc.adapters.carouselads.CarouselAdsAdapter
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.ClickAdsListener
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.RemoveAdsListener
import com.talletia.iptvclient.android.idmnc.databinding.ItemHomepageAdsBinding
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.ui.home.AdsBannerListener
import com.talletia.iptvclient.android.idmnc.ui.home.listener.HomepageListener

import id.cyvobex.network.models.ad.CarouselAd
import id.cyvobex.network.models.legacy.homepage.AdsItem
import id.cyvobex.network.models.legacy.homepage.AdsType

class AdBannerViewHolder(
    private val binding : ItemHomepageAdsBinding,
    private val adsListener : AdsBannerListener,
    private val homepageListener: HomepageListener
) : RecyclerView.ViewHolder(binding.root),RemoveAdsListener,ClickAdsListener {

    /**
     * Assigned only when bindView gets a non-empty ad list.
     */
    private lateinit var contentAdapter: CarouselAdsAdapter
    /**
     * Holds the pending auto-advance callback, so clearing it stops the timer.
     */
    private val handlers = Handler()

    init {
        binding.rvAdsCarousel.isNestedScrollingEnabled = false
    }

    fun bindView(item: CarouselAd){
        val data = item.adItems
        // With a null or empty list, the whole item is hidden and no impression or loaded event is
        // sent.
        if(data.isNullOrEmpty()) {
            binding.layoutHeader.gone()
            binding.rvAdsCarousel.gone()
            binding.layoutItemHomepage.gone()
        }
        else {
            binding.layoutHeader.gone()
            binding.txtHomepageHeader.gone()
            binding.imageSeeMore.gone()


            val dataTemp = arrayListOf<AdsItem>()

            // Each ad unit becomes a DFP request of fixed size 320x100, and its impression is
            // reported as soon as it is built, before the adapter exists.
            for (i in item.adItems.orEmpty().indices) {
                dataTemp.add(AdsItem(AdsType.DFP, item.adItems?.get(i)?.adunit.orEmpty(), arrayOf(AdSize(320, 100))))
                adsListener.onImpressionBannerPromoHompage(dataTemp[i].adsTag)
            }

            // Passing this holder twice makes it both the remove and the click listener.
            contentAdapter = CarouselAdsAdapter(dataTemp, this@AdBannerViewHolder,this@AdBannerViewHolder)

            val screenPotPaddingStart =
                30.dpToPx(itemView.context.resources.displayMetrics)
            val screenPotPaddingEnd =
                10.dpToPx(itemView.context.resources.displayMetrics)

            val compositePageTransformer = CompositePageTransformer()
            compositePageTransformer.addTransformer(MarginPageTransformer(screenPotPaddingEnd))
            // Scales only the height: the centred page (position 0) gets 1.0, a page one step away
            // gets 0.85, and a half-scrolled page gets 0.925.
            compositePageTransformer.addTransformer { page, position ->
                val scale = 0.85f + (1 - kotlin.math.abs(position)) * 0.15f
                page.scaleY = scale
            }

            val viewPagerAnouncement = binding.rvAdsCarousel
            viewPagerAnouncement.adapter = contentAdapter
            // Turning off clipping and adding equal side padding lets the neighbouring pages show
            // at the edges.
            viewPagerAnouncement.clipToPadding = false
            viewPagerAnouncement.clipChildren = false
            viewPagerAnouncement.offscreenPageLimit = 2
            viewPagerAnouncement.getChildAt(0).overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            viewPagerAnouncement.setPadding(screenPotPaddingStart,0,screenPotPaddingStart,0)
            viewPagerAnouncement.setPageTransformer(compositePageTransformer)
            viewPagerAnouncement.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)


                    // Clearing first means only one advance timer is ever pending, and each
                    // selection restarts the 3500 ms wait.
                    handlers.removeCallbacksAndMessages(null)


                    // Auto-advance to the next slide after a delay
                    if (position ==
                        viewPagerAnouncement.currentItem) {
                        // Changing the page here fires onPageSelected again, which keeps the loop
                        // going.
                        handlers.postDelayed({
                            sliderRunnable(dataTemp,position)
                        }, 3500)
                    } else {
                        handlers.removeCallbacksAndMessages(null)
                        viewPagerAnouncement.currentItem =
                            position
                    }
                }
            })

                    homepageListener.onCarouselAdLoaded(item)

        }
    }

    /**
     * Truncates the result: 30 dp at density 2.0 gives 60 px, and 10 dp at 1.5 gives 15 px.
     */
    private fun Int.dpToPx(displayMetrics: DisplayMetrics): Int = (this * displayMetrics.density).toInt()


    /**
     * With 3 items, position 0 goes to 1 and 1 goes to 2, while 2 jumps back to 0 without
     * animation. A position past the end leaves the page unchanged.
     */
    private fun sliderRunnable(item : List<AdsItem>,position : Int) {
        if (position < item.size - 1) {
            binding.rvAdsCarousel.currentItem =
                position + 1
        } else if (position == item.size - 1) {
            binding.rvAdsCarousel.setCurrentItem(0, false)
        }
    }

    /**
     * Hides the whole carousel item, not just one ad page.
     */
    override fun onAdsRemoveListener() {
        binding.root.gone()
    }

    override fun onAdsClickListener(title: String) {
        adsListener.onClickBannerPromoHomepage(title)
    }


}
