package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the blocked channel list panel.
 */
public final class BlockedChannelListPanelBinding implements ViewBinding {
}
