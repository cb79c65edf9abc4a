package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the my-content recordings fragment; it declares no views of its own.
 */
public final class FragmentMyContentRecordingsBinding implements ViewBinding {
}
