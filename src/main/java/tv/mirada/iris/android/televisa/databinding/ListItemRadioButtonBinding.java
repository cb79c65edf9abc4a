package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a radio-button list item; it declares no views of its own.
 */
public final class ListItemRadioButtonBinding implements ViewBinding {
}
