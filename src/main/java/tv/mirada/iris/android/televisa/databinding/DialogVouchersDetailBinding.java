package tv.mirada.iris.android.televisa.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Voucher detail views. The constructor takes the title before the description, unlike the field
 * order.
 */
public final class DialogVouchersDetailBinding implements ViewBinding {
    public final Button actionButton;

    public final TextView descriptionText;

    public final TextView titleText;

    public DialogVouchersDetailBinding(Button actionButton,
                                       TextView titleText,
                                       TextView descriptionText) {
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}
