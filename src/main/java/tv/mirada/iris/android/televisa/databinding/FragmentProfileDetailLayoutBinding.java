/*
 * Gives typed access to a progress bar and three text views inside an inflated layout whose root
 * is a FrameLayout. bind resolves the ids in order, casting each to its field type, and either
 * returns a fully populated binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentProfileDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed ProgressBar; the lookup's implicit cast fails with ClassCastException if the element
   * with this id is of another class.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView profilesPath;

  @NonNull
  public final TextView preferenceErrorPopupLabel;

  @NonNull
  public final TextView preferenceErrorPopupErrorcode;

  public FragmentProfileDetailLayoutBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView profilesPath, @NonNull TextView preferenceErrorPopupLabel, @NonNull TextView preferenceErrorPopupErrorcode) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.profilesPath = profilesPath;
    this.preferenceErrorPopupLabel = preferenceErrorPopupLabel;
    this.preferenceErrorPopupErrorcode = preferenceErrorPopupErrorcode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_profile_detail_layout layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentProfileDetailLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Every break leaves id at the failing view, which the lines after this block turn into the
    // message.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.profilesPath;
      TextView profilesPath = ViewBindings.findChildViewById(rootView, id);
      if (profilesPath == null) {
        break missingId;
      }

      id = R.id.preference_error_popup_label;
      TextView preferenceErrorPopupLabel = ViewBindings.findChildViewById(rootView, id);
      if (preferenceErrorPopupLabel == null) {
        break missingId;
      }

      // Last lookup: if only this one fails, the message names preference_error_popup_errorcode.
      id = R.id.preference_error_popup_errorcode;
      TextView preferenceErrorPopupErrorcode = ViewBindings.findChildViewById(rootView, id);
      if (preferenceErrorPopupErrorcode == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout.
      return new FragmentProfileDetailLayoutBinding((FrameLayout) rootView, progressBar, profilesPath, preferenceErrorPopupLabel, preferenceErrorPopupErrorcode);
    }
    // getResourceName gives the package:type/entry form, so the message shows the id's resource
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
