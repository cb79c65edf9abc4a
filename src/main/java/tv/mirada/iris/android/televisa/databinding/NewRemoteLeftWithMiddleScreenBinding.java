package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the remote left-with-middle screen; it declares no views of its own.
 */
public final class NewRemoteLeftWithMiddleScreenBinding implements ViewBinding {
}
