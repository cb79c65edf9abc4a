package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the preference edit-text dialog; it declares no views of its own.
 */
public final class MiradaPreferenceDialogEdittextBinding implements ViewBinding {
}
