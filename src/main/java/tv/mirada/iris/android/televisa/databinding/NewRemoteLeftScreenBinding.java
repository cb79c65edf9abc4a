package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the remote left screen; it declares no views of its own.
 */
public final class NewRemoteLeftScreenBinding implements ViewBinding {
}
