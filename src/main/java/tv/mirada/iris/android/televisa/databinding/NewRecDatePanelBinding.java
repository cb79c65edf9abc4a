package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the new-recording date panel; it declares no views of its own.
 */
public final class NewRecDatePanelBinding implements ViewBinding {
}
