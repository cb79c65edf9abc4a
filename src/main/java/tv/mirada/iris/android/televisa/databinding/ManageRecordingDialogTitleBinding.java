package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the manage-recording dialog title; it declares no views of its own.
 */
public final class ManageRecordingDialogTitleBinding implements ViewBinding {
}
