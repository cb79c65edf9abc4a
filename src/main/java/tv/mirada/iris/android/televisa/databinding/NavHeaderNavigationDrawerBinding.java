package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the navigation drawer header; it declares no views of its own.
 */
public final class NavHeaderNavigationDrawerBinding implements ViewBinding {
}
