/*
 * Holds the root ConstraintLayout and avatar RecyclerView of a choose-avatar dialog. It has no
 * bind or inflate, so callers construct it from views they already have, and neither argument is
 * checked for null.
 */
package tv.mirada.iris.android.televisa.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProfileDialogChooseAvatarBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView avatarRecyclerView;

    public ProfileDialogChooseAvatarBinding(ConstraintLayout rootLayout, RecyclerView avatarRecyclerView) {
        this.rootLayout = rootLayout;
        this.avatarRecyclerView = avatarRecyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
