package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the connected device screen.
 */
public final class ConnectedDeviceScreenBinding implements ViewBinding {
}
