package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for an episode list group.
 */
public final class EpisodeListGroupBinding implements ViewBinding {
}
