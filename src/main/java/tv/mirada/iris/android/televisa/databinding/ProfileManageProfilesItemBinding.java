/*
 * Inflates or binds one row of the manage-profiles list, an avatar image and a name text under a
 * ConstraintLayout root. inflate optionally attaches the new root to the parent and then calls
 * bind, which resolves profileAvatar and profileName and throws a NullPointerException with the
 * name of the first missing id.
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
 * View binding for the {@code profile_manage_profiles_item.xml} layout; one row of the manage-profiles list
 */
public final class ProfileManageProfilesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileAvatar;

  /**
   * Looked up by R.id.profileName, the same id that the onboarding-done binding reads as TextView
   * and the profile name item binding reads as its own edit text class.
   */
  @NonNull
  public final TextView profileName;

  public ProfileManageProfilesItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView profileAvatar, @NonNull TextView profileName) {
    this.rootView = rootView;
    this.profileAvatar = profileAvatar;
    this.profileName = profileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileManageProfilesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given LayoutParams built from its
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileManageProfilesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so inflate returns the row itself; addView below attaches it
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_manage_profiles_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated profile_manage_profiles_item layout; every view with an id in it is required.
   */
  @NonNull
  public static ProfileManageProfilesItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ProfileManageProfilesItemBinding((ConstraintLayout) rootView, profileAvatar, profileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
