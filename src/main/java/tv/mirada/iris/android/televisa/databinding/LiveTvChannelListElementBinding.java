package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a live TV channel list element; it declares no views of its own.
 */
public final class LiveTvChannelListElementBinding implements ViewBinding {
}
