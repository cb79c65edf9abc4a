package com.talletia.iptvclient.android.idmnc.adapters.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The loading row shown at the end of a list while the next page is fetched.
 */
public class ProgressBarHolder extends RecyclerView.ViewHolder {

    public ProgressBarHolder(@NonNull View itemView) {
        super(itemView);
    }
}
