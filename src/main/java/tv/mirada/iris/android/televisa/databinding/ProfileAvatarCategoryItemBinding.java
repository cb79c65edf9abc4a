/*
 * Inflates or binds one avatar category row under a ConstraintLayout root. The inflate overloads
 * inflate the layout without attaching it, optionally add it to the parent, and hand the root to
 * bind, which looks up the title and the RecyclerView and throws a NullPointerException naming the
 * first missing id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code profile_avatar_category_item.xml} layout; one avatar category row: a title plus its own list of avatars
 */
public final class ProfileAvatarCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avatarCategoryTitle;

  /**
   * A RecyclerView nested inside each row; this binding sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView avatarList;

  public ProfileAvatarCategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView avatarCategoryTitle, @NonNull RecyclerView avatarList) {
    this.rootView = rootView;
    this.avatarCategoryTitle = avatarCategoryTitle;
    this.avatarList = avatarList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAvatarCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAvatarCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent build LayoutParams for the root, and
    // it returns the layout root rather than the parent, which is what bind needs; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.profile_avatar_category_item, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, so callers
      // must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated profile_avatar_category_item layout; every view with an id in it is required.
   */
  @NonNull
  public static ProfileAvatarCategoryItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.avatarCategoryTitle;
      TextView avatarCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarCategoryTitle == null) {
        break missingId;
      }

      id = R.id.avatarList;
      RecyclerView avatarList = ViewBindings.findChildViewById(rootView, id);
      if (avatarList == null) {
        break missingId;
      }

      return new ProfileAvatarCategoryItemBinding((ConstraintLayout) rootView, avatarCategoryTitle, avatarList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
