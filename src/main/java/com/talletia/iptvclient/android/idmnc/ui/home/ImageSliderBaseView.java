/*
 * Builds one slide for the slider library from a Banner. getView inflates image_slider_view and
 * loads the banner's image URL with Picasso into slider_image, center-cropped to fit. Taps on the
 * image go to an optional listener, which gets the banner and the slide position. The listener is
 * read at tap time, so it can be set after getView.
 */
package com.talletia.iptvclient.android.idmnc.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.squareup.picasso.Picasso;
import com.talletia.iptvclient.android.idmnc.R;

import id.cyvobex.network.models.legacy.Banner;

/**
 * Slider view showing the image of a banner.
 */
public class ImageSliderBaseView extends BaseSliderView {

    private final Context context;

    private int position;
    private boolean fromChannel;
    private boolean isTablet;
    private boolean isHomePage;
    private final Banner mBanner;

    public interface OnClickListenerImageSlider {
        void onImageSliderClick(Banner banner, int position);

        void onPlayButtonClick(Banner banner);
    }
    private OnClickListenerImageSlider listenerImageSlider;

    public void setListenerImageSlider(OnClickListenerImageSlider listenerImageSlider) {
        this.listenerImageSlider = listenerImageSlider;
    }

    private int width;

    /**
     * Constructor.
     * @param context Context
     * @param banner An image on slider
     */
    public ImageSliderBaseView(Context context, final Banner banner, int position, boolean fromChannel, boolean isTablet, boolean isHomePage, int width) {
        super(context);
        this.context = context;
        mBanner = banner;
        this.position = position;
        this.fromChannel = fromChannel;
        this.isTablet = isTablet;
        this.isHomePage = isHomePage;
        this.width = width;
    }

    @Override
    public View getView() {
        // Inflated with a null parent, so the root's layout params are not applied to any parent
        // here.
        final View v = LayoutInflater.from(this.getContext()).inflate(R.layout.image_slider_view, null);
        final ImageView target = v.findViewById(R.id.slider_image);
        final RelativeLayout relativeLayout = v.findViewById(R.id.layoutSlider);

        String url = mBanner.getImageUrl();
        String urlTitle = mBanner.getTitle();
        int defaultImage;
        // Channel slides and tablets use the banner placeholder; for example, a phone home-page
        // slide gets placeholder_square.
        if (fromChannel || isTablet) {
            defaultImage = R.drawable.ic_placeholder_banner;
        } else {
            defaultImage = R.drawable.placeholder_square;
        }

        // An empty URL shows the placeholder directly, since Picasso's load throws on an empty
        // path.
        if (url.isEmpty()) {
            target.setImageResource(defaultImage);
        } else {
            // The same drawable serves while loading and on error. fit() defers the load until the
            // target has been measured.
            Picasso.get()
                    .load(url)
                    .placeholder(defaultImage)
                    .error(defaultImage)
                    .centerCrop()
                    .fit()
                    .into(target);
        }
        target.setOnClickListener(view -> {
            // Slides work without a listener; taps are then ignored.
            if (listenerImageSlider != null){
                listenerImageSlider.onImageSliderClick(mBanner, position);
            }
        });
        return v;
    }
}
