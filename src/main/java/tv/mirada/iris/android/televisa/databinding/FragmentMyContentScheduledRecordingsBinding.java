package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the scheduled-recordings fragment; it declares no views of its own.
 */
public final class FragmentMyContentScheduledRecordingsBinding implements ViewBinding {
}
