package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the language popup.
 */
public final class DialogLanguagePopupBinding implements ViewBinding {
}
