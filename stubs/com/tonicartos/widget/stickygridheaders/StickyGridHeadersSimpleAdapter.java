// Stand-in for the StickyGridHeaders library (not served): the one adapter interface that the
// recording conflict list implements.
package com.tonicartos.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * An adapter whose rows fall under headers: rows with the same header id share one header view.
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    /** The id of the header the row at position falls under. */
    long getHeaderId(int position);

    /** The view of the header for the row at position, reusing convertView when given. */
    View getHeaderView(int position, View convertView, ViewGroup parent);
}
