/*
 * Row holder used by both EPG picker adapters: ButterKnife fills textTitle and the clickable
 * dateLayout from the item view in the constructor, and the adapters then set the title text and
 * row click listener on them.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels.channelepg.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;

public class PickerHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.date_layout)
    RelativeLayout dateLayout;

    PickerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
