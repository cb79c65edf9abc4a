package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the parental-blocked screen; it declares no views of its own.
 */
public final class ParentalBlockedScreenBinding implements ViewBinding {
}
