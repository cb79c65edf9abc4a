/*
 * Holds a TextView and a plain View root; it is built only through its constructor, with no lookup
 * or null check.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.TextView;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class ElementsTabbarFilterBarPhoneBinding implements ViewBinding {
    private final View rootView;

    public final TextView filterText;

    public ElementsTabbarFilterBarPhoneBinding(View rootView, TextView filterText) {
        this.rootView = rootView;
        this.filterText = filterText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
