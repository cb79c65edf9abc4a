package com.talletia.iptvclient.android.idmnc.adapters.connect;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

/**
 * Spinner adapter of the pay-TV operators: one row (the given layout, a TextView) per operator
 * name, the same row for the drop-down list. The first entry is the "choose provider" prompt.
 */
public class OperatorSpinnerAdapter extends ArrayAdapter<String> {

    public OperatorSpinnerAdapter(@NonNull Context context, int resource, @NonNull String[] objects) {
        super(context, resource, objects);
        setDropDownViewResource(resource);
    }
}
