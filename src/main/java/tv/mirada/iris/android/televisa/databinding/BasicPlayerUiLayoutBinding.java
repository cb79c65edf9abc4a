package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the basic player UI layout.
 */
public final class BasicPlayerUiLayoutBinding implements ViewBinding {
}
