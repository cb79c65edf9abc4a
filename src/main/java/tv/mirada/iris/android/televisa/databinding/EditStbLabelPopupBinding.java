package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the edit STB label popup.
 */
public final class EditStbLabelPopupBinding implements ViewBinding {
}
