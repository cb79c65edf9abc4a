package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the tampered-app screen layout.
 */
public final class ApplicationTamperedAppBinding implements ViewBinding {
}
