package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a like-this grid item; it declares no views of its own.
 */
public final class LikeThisGridItemBinding implements ViewBinding {
}
