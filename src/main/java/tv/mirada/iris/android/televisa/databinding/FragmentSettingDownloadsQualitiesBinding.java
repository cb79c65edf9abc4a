/*
 * Binds a RadioGroup and a RadioButton from an inflated FrameLayout-rooted layout. bind finds the
 * group first, then the button, and throws a NullPointerException naming whichever is missing
 * first; otherwise the constructor stores both.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentSettingDownloadsQualitiesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup radioGroupQualities;

  @NonNull
  public final RadioButton radioButtonEs;

  public FragmentSettingDownloadsQualitiesBinding(@NonNull FrameLayout rootView, @NonNull RadioGroup radioGroupQualities, @NonNull RadioButton radioButtonEs) {
    this.rootView = rootView;
    this.radioGroupQualities = radioGroupQualities;
    this.radioButtonEs = radioButtonEs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_setting_downloads_qualities layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentSettingDownloadsQualitiesBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Both ids are searched from the root's children downward, so the button is found whether or
    // not it sits inside the group.
    missingId: {
      id = R.id.radio_group_qualities;
      RadioGroup radioGroupQualities = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupQualities == null) {
        break missingId;
      }

      id = R.id.radio_button_es;
      RadioButton radioButtonEs = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEs == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout top element.
      return new FragmentSettingDownloadsQualitiesBinding((FrameLayout) rootView, radioGroupQualities, radioButtonEs);
    }
    // Example: with the group absent, id is R.id.radio_group_qualities and radio_button_es is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
