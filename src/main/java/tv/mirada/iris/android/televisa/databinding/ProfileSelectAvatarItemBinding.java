package tv.mirada.iris.android.televisa.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Immutable holder for one avatar cell; the overlay image sits alongside the avatar image.
 */
public final class ProfileSelectAvatarItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView avatarImage;
    public final ImageView overlayImage;

    /**
     * Arguments are stored in the same order as the fields, with no null checks.
     */
    public ProfileSelectAvatarItemBinding(ConstraintLayout rootLayout, ImageView avatarImage, ImageView overlayImage) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.overlayImage = overlayImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
