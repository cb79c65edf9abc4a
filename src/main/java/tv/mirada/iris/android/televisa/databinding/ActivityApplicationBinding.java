package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the application activity layout.
 */
public final class ActivityApplicationBinding implements ViewBinding {
}
