package tv.mirada.iris.android.televisa.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a device list row. The constructor takes its arguments in a different order from the
 * field declarations, so callers must match the parameter order.
 */
public final class DeviceItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView nameText;

    public final ImageView iconImage;

    public final TextView statusText;

    public DeviceItemBinding(ImageView iconImage,
                             TextView nameText,
                             TextView statusText,
                             ConstraintLayout rootView) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.statusText = statusText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
