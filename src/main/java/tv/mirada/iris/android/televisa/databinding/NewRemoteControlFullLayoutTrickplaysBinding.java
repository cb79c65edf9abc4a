package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the remote trickplay layout; it declares no views of its own.
 */
public final class NewRemoteControlFullLayoutTrickplaysBinding implements ViewBinding {
}
