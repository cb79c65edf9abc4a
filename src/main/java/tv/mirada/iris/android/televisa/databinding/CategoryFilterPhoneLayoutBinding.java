package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the phone category filter.
 */
public final class CategoryFilterPhoneLayoutBinding implements ViewBinding {
}
