package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the set-top box list fragment; it declares no views of its own.
 */
public final class FragmentStbListBinding implements ViewBinding {
}
