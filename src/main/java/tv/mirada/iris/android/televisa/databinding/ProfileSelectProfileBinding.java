/*
 * Gives typed, non-null handles to the profile list, the remember switch, the locked-profile image
 * and text, and the progress bar of one inflated layout. Both inflate overloads inflate the layout
 * and then call bind. bind looks up each view by id in a fixed order and hands all of them to the
 * constructor, and a view inflated elsewhere can be passed to bind directly. The first lookup that
 * comes back empty stops binding with an exception naming that id, so a returned binding holds
 * every view. The root must be a ConstraintLayout, and getRoot returns it.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code profile_select_profile.xml} layout; the profile selection page
 */
public final class ProfileSelectProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listProfiles;

  @NonNull
  public final SwitchCompat switchRemember;

  @NonNull
  public final ImageView lockedProfile;

  @NonNull
  public final TextView lockedText;

  @NonNull
  public final ProgressBar progressBar;

  public ProfileSelectProfileBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listProfiles, @NonNull SwitchCompat switchRemember, @NonNull ImageView lockedProfile, @NonNull TextView lockedText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.listProfiles = listProfiles;
    this.switchRemember = switchRemember;
    this.lockedProfile = lockedProfile;
    this.lockedText = lockedText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSelectProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSelectProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching happens below through addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_select_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated profile_select_profile layout; every view with an id in it is required.
   */
  @NonNull
  public static ProfileSelectProfileBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Each break leaves id at the lookup that failed, and only the return at the end of the block
    // skips the throw. If switch_remember is absent, for example, the message ends with that id's
    // resource name, <package>:id/switch_remember.
    missingId: {
      id = R.id.list_profiles;
      RecyclerView listProfiles = ViewBindings.findChildViewById(rootView, id);
      if (listProfiles == null) {
        break missingId;
      }

      id = R.id.switch_remember;
      SwitchCompat switchRemember = ViewBindings.findChildViewById(rootView, id);
      if (switchRemember == null) {
        break missingId;
      }

      id = R.id.locked_profile;
      ImageView lockedProfile = ViewBindings.findChildViewById(rootView, id);
      if (lockedProfile == null) {
        break missingId;
      }

      id = R.id.locked_text;
      TextView lockedText = ViewBindings.findChildViewById(rootView, id);
      if (lockedText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here, even when every child was found.
      return new ProfileSelectProfileBinding((ConstraintLayout) rootView, listProfiles, switchRemember, lockedProfile, lockedText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
