/*
 * Inflates or binds one profile cell, made of an avatar, a name and a lock image, under a
 * ConstraintLayout root. inflate hands the root to bind, which resolves profileAvatar, profileName
 * and profileLock in order and throws a NullPointerException naming the first missing id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code profile_select_profile_item.xml} layout; one profile cell: avatar, name and lock
 */
public final class ProfileSelectProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final TextView profileName;

  /**
   * Required by bind, so each cell layout must include the lock image whether or not it is shown.
   */
  @NonNull
  public final ImageView profileLock;

  public ProfileSelectProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView profileAvatar, @NonNull TextView profileName, @NonNull ImageView profileLock) {
    this.rootView = rootView;
    this.profileAvatar = profileAvatar;
    this.profileName = profileName;
    this.profileLock = profileLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSelectProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: nothing is attached and no LayoutParams are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSelectProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the cell root; addView attaches it on request and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.profile_select_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated profile_select_profile_item layout; every view with an id in it is required.
   */
  @NonNull
  public static ProfileSelectProfileItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      // Uses the same avatar and name ids as the manage-profiles row binding, so both cell layouts
      // share these two lookups.
      id = R.id.profileAvatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // This is the last lookup: if the avatar and name exist but profileLock does not, the
      // message names profileLock.
      id = R.id.profileLock;
      ImageView profileLock = ViewBindings.findChildViewById(rootView, id);
      if (profileLock == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ProfileSelectProfileItemBinding((ConstraintLayout) rootView, profileAvatar, profileName, profileLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
