package tv.mirada.iris.android.televisa.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root layout of the add-profile button.
 */
public final class ProfileSelectProfileAddButtonBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public ProfileSelectProfileAddButtonBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
