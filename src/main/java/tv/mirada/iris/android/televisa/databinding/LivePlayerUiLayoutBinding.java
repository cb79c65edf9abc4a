package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the live player UI layout; it declares no views of its own.
 */
public final class LivePlayerUiLayoutBinding implements ViewBinding {
}
