package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the tablet category filter.
 */
public final class CategoryFilterTabletLayoutBinding implements ViewBinding {
}
