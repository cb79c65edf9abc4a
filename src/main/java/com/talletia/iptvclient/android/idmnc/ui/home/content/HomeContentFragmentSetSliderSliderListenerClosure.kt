/*
 * Reacts to the banner slider changing page by updating the fragment's banner overlay for the
 * banner at the new position. Only type 2 banners show a title, tags and a play button wired to
 * the fragment. Every other type hides all three. Scroll and scroll-state callbacks are left
 * empty.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.content

import android.text.TextUtils
import com.daimajia.slider.library.Tricks.ViewPagerEx
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.inVisible
import com.talletia.iptvclient.android.idmnc.helpers.visible
import id.cyvobex.network.models.homepage.Banner

class HomeContentFragmentSetSliderSliderListenerClosure(
    private val banners: List<Banner>,
    private val fragment: HomeContentFragment,
    private val isTablet: Boolean,
) : ViewPagerEx.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    override fun onPageSelected(position: Int) {
        // The position indexes banners directly, so the list must match the slider's pages one to
        // one.
        if (banners[position].type == 2) {
            var titleBanner = banners[position].title

            // A 40-character title becomes its first 26 characters plus "...", 29 in all; a title
            // of exactly 29 stays whole.
            if (titleBanner.length > 29) {
                titleBanner = "${titleBanner.substring(0, 26)}..."
            }
            fragment.viewBanner.titleBanner.text = titleBanner

            // The title text is set either way, but phones call inVisible rather than visible.
            if (isTablet) {
                fragment.viewBanner.titleBanner.visible()
            } else {
                fragment.viewBanner.titleBanner.inVisible()
            }

            // Null content or tags give an empty list, so the tag view is shown with empty text;
            // tags Drama and Action become "Drama • Action".
            val tagsList = banners[position].content?.tags ?: emptyList()
            val joinedTags = TextUtils.join(" • ", tagsList)
            fragment.viewBanner.textTags.visible()
            fragment.viewBanner.textTags.text = joinedTags

            fragment.viewBanner.buttonPlay.visible()

            // Each selection replaces the click listener, capturing this position so play always
            // acts on the banner now on screen.
            fragment.viewBanner.buttonPlay.setOnClickListener {
                fragment.onPlayButtonClick(banners[position])
            }
        } else {
            fragment.viewBanner.buttonPlay.gone()
            fragment.viewBanner.textTags.gone()
            fragment.viewBanner.titleBanner.gone()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
