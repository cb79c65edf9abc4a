package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the no-channels screen; it declares no views of its own.
 */
public final class NoChannelsScreenBinding implements ViewBinding {
}
