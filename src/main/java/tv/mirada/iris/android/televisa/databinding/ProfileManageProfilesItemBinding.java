package tv.mirada.iris.android.televisa.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Immutable holder for one row in the profile management list: root, avatar and name.
 */
public final class ProfileManageProfilesItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView avatarImage;
    public final TextView nameText;

    /**
     * Arguments are stored in the same order as the fields, with no null checks.
     */
    public ProfileManageProfilesItemBinding(ConstraintLayout rootLayout, ImageView avatarImage, TextView nameText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
