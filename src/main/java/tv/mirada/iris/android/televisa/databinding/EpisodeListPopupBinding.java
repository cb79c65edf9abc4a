package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the episode list popup.
 */
public final class EpisodeListPopupBinding implements ViewBinding {
}
