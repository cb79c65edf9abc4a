package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the no-connection message; it declares no views of its own.
 */
public final class NoConnectionMessageBinding implements ViewBinding {
}
