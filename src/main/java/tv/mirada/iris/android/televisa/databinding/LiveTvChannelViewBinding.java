package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the live TV channel view; it declares no views of its own.
 */
public final class LiveTvChannelViewBinding implements ViewBinding {
}
