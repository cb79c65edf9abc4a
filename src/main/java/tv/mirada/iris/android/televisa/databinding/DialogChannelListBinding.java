package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the channel list dialog.
 */
public final class DialogChannelListBinding implements ViewBinding {
}
