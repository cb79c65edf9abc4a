package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the live player buttons; it declares no views of its own.
 */
public final class MediaPlayerLiveButtonsBinding implements ViewBinding {
}
