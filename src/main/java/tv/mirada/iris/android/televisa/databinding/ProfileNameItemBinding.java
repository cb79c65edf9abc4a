package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import tv.mirada.iris.android.androidcomponents.utility.CustomEditTextWithHideKeyboardListener;

/**
 * Holds only the name input, which uses the app's custom edit text type rather than a plain
 * EditText.
 */
public final class ProfileNameItemBinding implements ViewBinding {
    private final View rootView;

    public final CustomEditTextWithHideKeyboardListener nameEditText;

    public ProfileNameItemBinding(View rootView, CustomEditTextWithHideKeyboardListener nameEditText) {
        this.rootView = rootView;
        this.nameEditText = nameEditText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
