package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the no-more-episodes dialog; it declares no views of its own.
 */
public final class NoMoreEpisodesDialogBinding implements ViewBinding {
}
