package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the not-provisioned error screen; it declares no views of its own.
 */
public final class NotProvisionedErrorScreenBinding implements ViewBinding {
}
