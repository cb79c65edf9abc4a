package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the upgrades grid separator; it declares no views of its own.
 */
public final class MultiTitleUpgradesGridViewSeparatorBinding implements ViewBinding {
}
