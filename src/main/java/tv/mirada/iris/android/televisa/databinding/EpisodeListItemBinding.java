package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for an episode list item.
 */
public final class EpisodeListItemBinding implements ViewBinding {
}
