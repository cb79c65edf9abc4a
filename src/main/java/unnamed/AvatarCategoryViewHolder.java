/*
 * View holder that stores the avatar category binding and uses its root view as the item view.
 */
package unnamed;

public final class AvatarCategoryViewHolder extends androidx.recyclerview.widget.h {
    public final AvatarCategoryBinding binding;

    public AvatarCategoryViewHolder(AvatarCategoryBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
