package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the player volume layout; it declares no views of its own.
 */
public final class MediaPlayerVolumeLayoutBinding implements ViewBinding {
}
