/*
 * Caches the title, subtitle and logo views of one popup element row, looking them up once when
 * the holder is created. It also registers a single click listener on the whole row. The listener
 * is given this holder, the row view and 0.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;

public final class PopupElementViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView logoView;

    public PopupElementViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.popup_element_title);
        this.subtitleView = (TextView) itemView.findViewById(R.id.popup_element_subtitle);
        this.logoView = (ImageView) itemView.findViewById(R.id.popup_element_logo);
        itemView.setOnClickListener(new PopupElementClickListener(this, itemView, 0));
    }
}
