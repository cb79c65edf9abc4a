package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the version error layout.
 */
public final class ApplicationVersionErrorBinding implements ViewBinding {
}
