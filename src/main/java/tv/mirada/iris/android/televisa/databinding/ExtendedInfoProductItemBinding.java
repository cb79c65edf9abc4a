package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields or bind method; it only types the layout as a ViewBinding.
 */
public final class ExtendedInfoProductItemBinding implements ViewBinding {}
