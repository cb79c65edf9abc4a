package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the new-recording fragment; it declares no views of its own.
 */
public final class FragmentNewRecordingBinding implements ViewBinding {
}
