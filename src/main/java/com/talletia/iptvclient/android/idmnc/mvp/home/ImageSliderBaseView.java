/*
 * A slide for the banner slider that shows one Banner's image and reports taps on it. getView
 * inflates the slide layout and loads the banner image into it with Glide, centre-cropped over a
 * placeholder drawable. Clicks go to the listener set through setListenerImageSlider.
 */
package com.talletia.iptvclient.android.idmnc.mvp.home;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.models.Banner;

public class ImageSliderBaseView extends BaseSliderView {
    private Context context;

    private ImageSliderBaseView.OnClickListenerImageSlider listenerImageSlider;
    private Banner mBanner;

    public ImageSliderBaseView(Context context, Banner mBanner) {
        super(context);
        this.context = context;
        this.mBanner = mBanner;
    }

    @Override
    public View getView() {
        // Inflated without a parent, so each call builds a new view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.image_slider_view, null);
        ImageView imageView = view.findViewById(R.id.slider_image);

        String imageBanner = "";
        // Below Lollipop, every https in the image URL becomes http; newer devices load the URL
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            imageBanner = mBanner.getImageUrl().replace("https", "http");
        } else {
            imageBanner = mBanner.getImageUrl();
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(ResourcesCompat.getDrawable(
                        context.getResources(), R.drawable.ic_default_thumb_gradient, null));
        Glide.with(context).load(imageBanner)
                .apply(requestOptions)
                .into(imageView);

        // The listener is read at click time, so it can be set after getView; with no listener
        // set, a tap does nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenerImageSlider != null) {
                    listenerImageSlider.onImageSliderClick(mBanner);
                }
            }
        });

        return view;
    }

    public void setListenerImageSlider(OnClickListenerImageSlider listenerImageSlider) {
        this.listenerImageSlider = listenerImageSlider;
    }

    public interface OnClickListenerImageSlider {
        void onImageSliderClick(Banner mBanner);
    }

}
