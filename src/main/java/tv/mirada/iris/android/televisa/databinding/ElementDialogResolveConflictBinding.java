package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the resolve conflict element.
 */
public final class ElementDialogResolveConflictBinding implements ViewBinding {
}
