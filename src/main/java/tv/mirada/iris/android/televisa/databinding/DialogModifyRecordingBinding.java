package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the modify recording dialog.
 */
public final class DialogModifyRecordingBinding implements ViewBinding {
}
