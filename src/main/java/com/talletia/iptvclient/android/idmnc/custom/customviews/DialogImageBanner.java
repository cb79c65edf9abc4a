/*
 * Alert dialog whose only content is an image loaded from a URL with Glide, scaled to fit inside
 * the view, with a banner placeholder shown while it loads.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talletia.iptvclient.android.idmnc.R;

public class DialogImageBanner extends AlertDialog {
    public DialogImageBanner(Activity context, String imageBannerUrl) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_image, null);
        ImageView imagePopup = view.findViewById(R.id.popup_image);
        RequestOptions requestOptions = new RequestOptions()
                .centerInside()
                .placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_placeholder_banner, null));
        // Glide is bound to the Activity's lifecycle, so the request is cleared when that Activity
        // is destroyed.
        Glide.with(context)
                .load(imageBannerUrl)
                .apply(requestOptions)
                .into(imagePopup);
        // A transparent window background leaves only the image visible, without the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setView(view);
    }
}
