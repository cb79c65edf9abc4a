package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the settings fragment; it declares no views of its own.
 */
public final class FragmentSettingsBinding implements ViewBinding {
}
