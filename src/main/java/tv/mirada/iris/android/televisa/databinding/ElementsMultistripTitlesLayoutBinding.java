package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for multistrip titles.
 */
public final class ElementsMultistripTitlesLayoutBinding implements ViewBinding {
}
