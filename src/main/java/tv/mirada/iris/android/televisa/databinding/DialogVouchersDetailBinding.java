package tv.mirada.iris.android.televisa.databinding;

import android.widget.Button;
import android.widget.TextView;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Voucher detail views. The constructor takes the title before the description, unlike the field
 * order.
 */
public final class DialogVouchersDetailBinding implements ViewBinding {
    private final View rootView;

    public final Button actionButton;

    public final TextView descriptionText;

    public final TextView titleText;

    public DialogVouchersDetailBinding(View rootView, Button actionButton,
                                       TextView titleText,
                                       TextView descriptionText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
