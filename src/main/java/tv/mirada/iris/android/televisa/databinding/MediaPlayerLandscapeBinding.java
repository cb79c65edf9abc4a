package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the landscape media player; it declares no views of its own.
 */
public final class MediaPlayerLandscapeBinding implements ViewBinding {
}
