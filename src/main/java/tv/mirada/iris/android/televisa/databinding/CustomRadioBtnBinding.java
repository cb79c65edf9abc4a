/*
 * Typed holder for custom_radio_btn: a FrameLayout root with a view found by R.id.radio_group, a
 * text, a RadioButton and a RadioGroup found by R.id.radio_group_qualities. bind looks up the four
 * ids in order and throws, naming the first absent one. Otherwise the constructor stores them.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class CustomRadioBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so a view of any class under radio_group binds without a cast failure.
   */
  @NonNull
  public final View radioGroup;

  @NonNull
  public final TextView profilesPath;

  @NonNull
  public final RadioButton radioButtonEs;

  @NonNull
  public final RadioGroup radioGroupQualities;

  public CustomRadioBtnBinding(@NonNull FrameLayout rootView, @NonNull View radioGroup, @NonNull TextView profilesPath, @NonNull RadioButton radioButtonEs, @NonNull RadioGroup radioGroupQualities) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.profilesPath = profilesPath;
    this.radioButtonEs = radioButtonEs;
    this.radioGroupQualities = radioGroupQualities;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated custom_radio_btn layout; every view with an id in it is required.
   */
  @NonNull
  public static CustomRadioBtnBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null lookup breaks out of this block with id set and reaches the throw. Lookups search
    // only below the root and take the first match in child order.
    missingId: {
      id = R.id.radio_group;
      View radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.profilesPath;
      TextView profilesPath = ViewBindings.findChildViewById(rootView, id);
      if (profilesPath == null) {
        break missingId;
      }

      id = R.id.radio_button_es;
      RadioButton radioButtonEs = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEs == null) {
        break missingId;
      }

      id = R.id.radio_group_qualities;
      RadioGroup radioGroupQualities = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupQualities == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs only after all four lookups pass.
      return new CustomRadioBtnBinding((FrameLayout) rootView, radioGroup, profilesPath, radioButtonEs, radioGroupQualities);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
