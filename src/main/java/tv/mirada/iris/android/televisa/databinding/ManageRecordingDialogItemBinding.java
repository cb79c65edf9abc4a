package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a manage-recording dialog item; it declares no views of its own.
 */
public final class ManageRecordingDialogItemBinding implements ViewBinding {
}
