package tv.mirada.iris.android.televisa.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Immutable holder for one avatar category row: a title plus its own list of avatars.
 */
public final class ProfileAvatarCategoryItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView categoryTitle;
    public final RecyclerView avatarRecyclerView;

    /**
     * The title comes first here, unlike the field order, so callers must pass the title before
     * the root layout.
     */
    public ProfileAvatarCategoryItemBinding(TextView categoryTitle, ConstraintLayout rootLayout, RecyclerView avatarRecyclerView) {
        this.rootLayout = rootLayout;
        this.categoryTitle = categoryTitle;
        this.avatarRecyclerView = avatarRecyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
