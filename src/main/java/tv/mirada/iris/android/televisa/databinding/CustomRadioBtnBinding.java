package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the custom radio button.
 */
public final class CustomRadioBtnBinding implements ViewBinding {
}
