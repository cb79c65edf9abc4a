package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the load splash layout.
 */
public final class ApplicationLoadSplashBinding implements ViewBinding {
}
