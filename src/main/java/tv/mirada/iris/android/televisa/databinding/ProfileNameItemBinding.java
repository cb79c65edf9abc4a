package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

import tv.mirada.iris.android.androidcomponents.utility.CustomEditTextWithHideKeyboardListener;

/**
 * Holds only the name input, which uses the app's custom edit text type rather than a plain
 * EditText.
 */
public final class ProfileNameItemBinding implements ViewBinding {
    public final CustomEditTextWithHideKeyboardListener nameEditText;

    public ProfileNameItemBinding(CustomEditTextWithHideKeyboardListener nameEditText) {
        this.nameEditText = nameEditText;
    }
}
