package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the connectivity splash.
 */
public final class ConnectivitySplashBinding implements ViewBinding {
}
