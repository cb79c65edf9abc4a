package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the swipeable landscape media player; it declares no views of its own.
 */
public final class MediaPlayerLandscapeSwipeableBinding implements ViewBinding {
}
