package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the not-touch-screen error; it declares no views of its own.
 */
public final class NotTouchScreenErrorBinding implements ViewBinding {
}
