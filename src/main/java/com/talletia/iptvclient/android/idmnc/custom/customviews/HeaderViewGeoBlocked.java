/*
 * Header that inflates header_view_geoblocked into itself on construction and binds its VOD and
 * series sections. setView then shows one section or the other according to a content label.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;

public class HeaderViewGeoBlocked extends RelativeLayout {

    @BindView(R.id.rl_vod)
    RelativeLayout rlVod;
    @BindView(R.id.rl_series)
    RelativeLayout rlSeries;

    public HeaderViewGeoBlocked(Context context) {
        super(context);
        bindView(context);
    }

    public HeaderViewGeoBlocked(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindView(context);
    }

    public HeaderViewGeoBlocked(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HeaderViewGeoBlocked(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindView(context);
    }

    /**
     * Each time a child is attached through attachViewToParent, the layout is inflated into this
     * view again and the fields are rebound.
     */
    @Override
    protected void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
        bindView(getContext());
    }

    private void bindView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.header_view_geoblocked, this, true);
        // Binding must follow the inflate so that both section ids can be found among the new
        // children.
        ButterKnife.bind(this);
    }

    public void setView(String mContent) {
        // Only "Series" and "Movies" change visibility; any other label leaves both sections as
        // they were, and a null label throws NullPointerException from the string switch.
        switch (mContent) {
            case "Series":
                rlVod.setVisibility(GONE);
                rlSeries.setVisibility(VISIBLE);
                break;
            case "Movies":
                rlVod.setVisibility(VISIBLE);
                rlSeries.setVisibility(GONE);
                break;
        }
    }
}
