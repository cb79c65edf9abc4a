/*
 * Binds the profile name edit field of a layout and keeps the root as a plain View with no cast.
 * bind looks up R.id.profileName once and throws a NullPointerException with its resource name
 * when it is missing.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.utility.CustomEditTextWithHideKeyboardListener;

public final class ProfileNameItemBinding implements ViewBinding {
    private final View rootView;

    public final CustomEditTextWithHideKeyboardListener profileName;

    public ProfileNameItemBinding(View rootView, CustomEditTextWithHideKeyboardListener profileName) {
        this.rootView = rootView;
        this.profileName = profileName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ProfileNameItemBinding bind(View rootView) {
        // The result is assigned to CustomEditTextWithHideKeyboardListener, so a view with this id
        // of another class throws ClassCastException here.
        CustomEditTextWithHideKeyboardListener profileName = ViewBindings.findChildViewById(rootView, R.id.profileName);
        if (profileName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.profileName));
        }
        return new ProfileNameItemBinding(rootView, profileName);
    }
}
