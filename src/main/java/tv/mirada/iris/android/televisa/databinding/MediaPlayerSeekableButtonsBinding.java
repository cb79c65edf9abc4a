package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the seekable player buttons; it declares no views of its own.
 */
public final class MediaPlayerSeekableButtonsBinding implements ViewBinding {
}
