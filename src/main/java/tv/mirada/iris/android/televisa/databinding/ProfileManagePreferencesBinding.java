/*
 * Inflates or binds the manage-profiles page: a RecyclerView of profiles, an add-profile button
 * and a progress bar under a ConstraintLayout root. inflate feeds its freshly inflated root to
 * bind, which checks the three ids in that order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code profile_manage_preferences.xml} layout; the manage-profiles page
 */
public final class ProfileManagePreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recViewProfManage;

  @NonNull
  public final Button addProfileBtn;

  /**
   * Bound by the shared id progressBar, which the onboarding bindings and the preference error
   * popup binding also look up.
   */
  @NonNull
  public final ProgressBar progressBar;

  public ProfileManagePreferencesBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recViewProfManage, @NonNull Button addProfileBtn, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.recViewProfManage = recViewProfManage;
    this.addProfileBtn = addProfileBtn;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileManagePreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no LayoutParams from
    // its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileManagePreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind works on the layout root. When attachToParent is true, the
    // root is added to parent below, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.profile_manage_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated profile_manage_preferences layout; every view with an id in it is required.
   */
  @NonNull
  public static ProfileManagePreferencesBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      // This is the first lookup: if the root is not a ViewGroup it has no children to search, so
      // this returns null and the message names rec_view_prof_manage.
      id = R.id.rec_view_prof_manage;
      RecyclerView recViewProfManage = ViewBindings.findChildViewById(rootView, id);
      if (recViewProfManage == null) {
        break missingId;
      }

      id = R.id.add_profile_btn;
      Button addProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (addProfileBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException for a root other than ConstraintLayout; reached only after all
      // three views were found.
      return new ProfileManagePreferencesBinding((ConstraintLayout) rootView, recViewProfManage, addProfileBtn, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
