package tv.mirada.iris.android.televisa.databinding;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Immutable holder for the create-profile dialog: its root, the avatar preview and the name input.
 */
public final class ProfileDialogCreateBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView avatarImage;
    public final EditText nameEditText;

    /**
     * Arguments are stored in the same order as the fields, with no null checks.
     */
    public ProfileDialogCreateBinding(ConstraintLayout rootLayout, ImageView avatarImage, EditText nameEditText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameEditText = nameEditText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
