package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the my-content filters dialog; it declares no views of its own.
 */
public final class MyContentFiltersDialogBinding implements ViewBinding {
}
