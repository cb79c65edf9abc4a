package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a blocked channel row.
 */
public final class BlockedChannelItemBinding implements ViewBinding {
}
