package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the other-showings group; it declares no views of its own.
 */
public final class OtherShowingsGroupBinding implements ViewBinding {
}
