/*
 * Binds a RadioGroup and a RadioButton of a FrameLayout-rooted list item, looking them up in that
 * order and throwing a NullPointerException naming the first absent id. OptionListDialogBinding
 * binds the same two ids with the same types.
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

public final class ListItemRadioButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup optionListDialogRadioGroup;

  @NonNull
  public final RadioButton listRadioButton;

  public ListItemRadioButtonBinding(@NonNull FrameLayout rootView, @NonNull RadioGroup optionListDialogRadioGroup, @NonNull RadioButton listRadioButton) {
    this.rootView = rootView;
    this.optionListDialogRadioGroup = optionListDialogRadioGroup;
    this.listRadioButton = listRadioButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated list_item_radio_button layout; every view with an id in it is required.
   */
  @NonNull
  public static ListItemRadioButtonBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Both lookups search below the root, so the button is found at any depth, inside the group or
    // not.
    missingId: {
      id = R.id.option_list_dialog_radio_group;
      RadioGroup optionListDialogRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionListDialogRadioGroup == null) {
        break missingId;
      }

      id = R.id.list_radio_button;
      RadioButton listRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (listRadioButton == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout top element.
      return new ListItemRadioButtonBinding((FrameLayout) rootView, optionListDialogRadioGroup, listRadioButton);
    }
    // Example: with the group present but list_radio_button absent, id is R.id.list_radio_button
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
