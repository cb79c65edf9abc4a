package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the edit recording dialog.
 */
public final class DialogEditRecordingBinding implements ViewBinding {
}
