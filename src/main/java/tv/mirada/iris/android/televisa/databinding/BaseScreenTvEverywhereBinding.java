package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the base TV Everywhere screen.
 */
public final class BaseScreenTvEverywhereBinding implements ViewBinding {
}
