/*
 * Builds one slide for a BaseSliderView-based slider from a single Banner. getView inflates the
 * slide layout, loads the banner image into it with Glide, and reports taps to an optional
 * listener. The listener only hears taps after setListenerImageSlider has been called. The
 * position given to the constructor is passed back unchanged, so the receiver knows which slide
 * was tapped.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.slider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.talletia.iptvclient.android.idmnc.R
import id.cyvobex.network.models.homepage.Banner

class ImageSliderView(
    context: Context,
    private val mBanner: Banner,
    private val position: Int,
    private val fromChannel: Boolean,
    private val isTablet: Boolean
) :
    BaseSliderView(context) {
    /**
     * Stays null until setListenerImageSlider is called; a tap before that is ignored because of
     * the safe call in the click handler.
     */
    private var listenerImageSlider: OnClickListenerImageSlider? = null

    interface OnClickListenerImageSlider {
        fun onPlayButtonClick(banner: Banner)
        fun onImageSliderClick(banner: Banner, position: Int)
    }

    override fun getView(): View {
        // Inflated with no parent, so each call to getView returns a new view tree.
        val v: View = LayoutInflater.from(this.context).inflate(R.layout.image_slider_view, null)
        val target = v.findViewById<ImageView>(R.id.slider_image)!!
        val imageUrl = mBanner.imageUrl
        // The square placeholder is used only for a non-channel banner on a phone; for example,
        // fromChannel=false with isTablet=true gives the banner placeholder.
        val placeholderRes = if(!fromChannel && !isTablet){
            R.drawable.placeholder_square
        }else{
            R.drawable.ic_placeholder_banner
        }
        // An empty URL skips Glide and shows the placeholder directly; otherwise the same
        // placeholder covers both loading and a failed load.
        if (imageUrl.isEmpty()) {
            target.setImageResource(placeholderRes)
        } else {
            Glide.with(context)
                .load(imageUrl)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target)
        }

        target.setOnClickListener { listenerImageSlider?.onImageSliderClick(mBanner, position) }
        return v
    }


    fun setListenerImageSlider(listenerImageSlider: OnClickListenerImageSlider) {
        this.listenerImageSlider = listenerImageSlider
    }
}
