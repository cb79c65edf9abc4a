package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the channel list panel.
 */
public final class ChannelListPanelBinding implements ViewBinding {
}
