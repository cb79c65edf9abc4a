package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the resolve conflict dialog.
 */
public final class DialogResolveConflictBinding implements ViewBinding {
}
