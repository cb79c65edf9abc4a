package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the recording padding options.
 */
public final class DialogRecordingPaddingOptionBinding implements ViewBinding {
}
