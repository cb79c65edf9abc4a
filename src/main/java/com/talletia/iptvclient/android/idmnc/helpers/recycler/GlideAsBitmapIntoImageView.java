/*
 * Loads an image URL through Glide as a bitmap, center-cropped, with a placeholder shown until it
 * arrives, into the given ImageView. The request is bound to the activity through
 * Glide.with(activity).
 */
package com.talletia.iptvclient.android.idmnc.helpers.recycler;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class GlideAsBitmapIntoImageView {

    public static void downloadAsBitmapIntoImageView(Activity activity, String url, Drawable placeholder, ImageView imageView) {

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                url = url.replace("https", "http");
            }
        } catch (NullPointerException exception) {

        }

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder);

        BitmapImageViewTarget target = new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                super.setResource(resource);
                imageView.setImageBitmap(resource);
            }
        };

        Glide.with(activity)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(target);
    }

}
