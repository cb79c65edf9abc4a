/*
 * Packet header that inflates header_packet_view into itself, binds its VOD and series sections,
 * and switches between them with setView, keeping the last label in mContent.
 * HeaderViewPacketBehavior is typed to coordinate views of this class with an app bar.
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

public class HeaderViewPacket extends RelativeLayout {
    private String mContent;

    @BindView(R.id.rl_vod)
    RelativeLayout rlVod;
    @BindView(R.id.rl_series)
    RelativeLayout rlSeries;

    public HeaderViewPacket(Context context) {
        super(context);
        bindView(context);
    }

    public HeaderViewPacket(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindView(context);
    }

    public HeaderViewPacket(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HeaderViewPacket(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindView(context);
    }

    /**
     * Every attachViewToParent call inflates the layout again and rebinds the section fields.
     */
    @Override
    protected void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
        bindView(getContext());
    }

    private void bindView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.header_packet_view, this, true);
        ButterKnife.bind(this);
    }

    /**
     * The label is stored before the switch, so it is kept even when no case matches; "Series" and
     * "Movies" toggle the two sections, other labels change nothing, and null throws at the
     * switch.
     */
    public void setView(String mContent) {
        this.mContent = mContent;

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

    public void setClickListener(View.OnClickListener clickListener) {
    }
}
