package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a channel item in the new-recording search; it declares no views of its own.
 */
public final class NewRecSearchviewChannelItemBinding implements ViewBinding {
}
