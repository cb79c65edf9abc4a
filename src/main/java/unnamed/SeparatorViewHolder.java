/*
 * Holds a separator row's title TextView, found by id under the given root view; construction
 * fails at once if that view is missing.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;

public final class SeparatorViewHolder extends androidx.recyclerview.widget.h {
    public final TextView titleView;

    public SeparatorViewHolder(View view) {
        super(view);
        TextView title = (TextView) ViewBindings2.findChildViewById(R.id.text_view_separator_title, view);
        if (title == null) {
            // The message includes the resource name of the missing view so a layout mismatch can
            // be found quickly.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text_view_separator_title)));
        } else {
            LinearLayout root = (LinearLayout) view;
            this.titleView = title;
        }
    }
}
