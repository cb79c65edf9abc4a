package tv.mirada.iris.android.televisa.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Immutable holder for one profile cell: root, avatar, overlay image and name.
 */
public final class ProfileSelectProfileItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView avatarImage;
    public final ImageView overlayImage;
    public final TextView nameText;

    /**
     * Both ImageView arguments have the same type, so swapping avatar and overlay still compiles;
     * keep this order.
     */
    public ProfileSelectProfileItemBinding(ConstraintLayout rootLayout, ImageView avatarImage, ImageView overlayImage, TextView nameText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.overlayImage = overlayImage;
        this.nameText = nameText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
