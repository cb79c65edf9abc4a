package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the not-subscribed screen; it declares no views of its own.
 */
public final class NotSubscribedScreenBinding implements ViewBinding {
}
