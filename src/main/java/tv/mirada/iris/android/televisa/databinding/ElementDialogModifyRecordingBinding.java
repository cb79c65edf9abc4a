package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the modify recording element.
 */
public final class ElementDialogModifyRecordingBinding implements ViewBinding {
}
