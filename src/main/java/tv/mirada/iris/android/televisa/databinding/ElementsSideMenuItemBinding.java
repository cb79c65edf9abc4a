package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a side menu item.
 */
public final class ElementsSideMenuItemBinding implements ViewBinding {
}
