/*
 * Inflates or binds one avatar cell, the avatar image plus a second image for its selected mark,
 * under a ConstraintLayout root. inflate passes the new root to bind, which resolves imageAvatar,
 * then avatarSelected, and throws a NullPointerException naming the first id not found.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code profile_select_avatar_item.xml} layout; one avatar cell with its check mark
 */
public final class ProfileSelectAvatarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  /**
   * Required like the avatar image itself, so a cell layout without avatarSelected fails to bind
   * even if the mark is never shown.
   */
  @NonNull
  public final ImageView avatarSelected;

  public ProfileSelectAvatarItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageAvatar, @NonNull ImageView avatarSelected) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.avatarSelected = avatarSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSelectAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: nothing is attached and no LayoutParams are built from the root's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSelectAvatarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the cell root; addView below attaches it on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_select_avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated profile_select_avatar_item layout; every view with an id in it is required.
   */
  @NonNull
  public static ProfileSelectAvatarItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      // Both lookups assign to ImageView, so a view with either id that is not an ImageView throws
      // ClassCastException.
      id = R.id.avatarSelected;
      ImageView avatarSelected = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelected == null) {
        break missingId;
      }

      return new ProfileSelectAvatarItemBinding((ConstraintLayout) rootView, imageAvatar, avatarSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
