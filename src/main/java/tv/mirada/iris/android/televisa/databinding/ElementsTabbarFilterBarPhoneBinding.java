package tv.mirada.iris.android.televisa.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the phone filter bar, which holds a single text view.
 */
public final class ElementsTabbarFilterBarPhoneBinding implements ViewBinding {
    public final TextView filterText;

    public ElementsTabbarFilterBarPhoneBinding(TextView filterText) {
        this.filterText = filterText;
    }
}
