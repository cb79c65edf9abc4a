/*
 * Typed holder for dialog_modify_recording: a FrameLayout root with a ListView, a RadioGroup found
 * by paddingOptionsList and two texts. bind looks up the four ids in order below the root and
 * throws, naming the first absent one. Otherwise it builds the object.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class DialogModifyRecordingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView modifyRecordingOptionList;

  @NonNull
  public final RadioGroup paddingOptionsList;

  @NonNull
  public final TextView textViewOptionLabel;

  /**
   * Field and id are both spelled texViewOptionSelected; bind uses that exact id.
   */
  @NonNull
  public final TextView texViewOptionSelected;

  public DialogModifyRecordingBinding(@NonNull FrameLayout rootView, @NonNull ListView modifyRecordingOptionList, @NonNull RadioGroup paddingOptionsList, @NonNull TextView textViewOptionLabel, @NonNull TextView texViewOptionSelected) {
    this.rootView = rootView;
    this.modifyRecordingOptionList = modifyRecordingOptionList;
    this.paddingOptionsList = paddingOptionsList;
    this.textViewOptionLabel = textViewOptionLabel;
    this.texViewOptionSelected = texViewOptionSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated dialog_modify_recording layout; every view with an id in it is required.
   */
  @NonNull
  public static DialogModifyRecordingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null lookup breaks out of the block with id holding the failing id. Lookups take the first
    // match in child order below the root, so a duplicated id resolves to the earlier child.
    missingId: {
      id = R.id.modifyRecordingOptionList;
      ListView modifyRecordingOptionList = ViewBindings.findChildViewById(rootView, id);
      if (modifyRecordingOptionList == null) {
        break missingId;
      }

      id = R.id.paddingOptionsList;
      RadioGroup paddingOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (paddingOptionsList == null) {
        break missingId;
      }

      id = R.id.textViewOptionLabel;
      TextView textViewOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionLabel == null) {
        break missingId;
      }

      id = R.id.texViewOptionSelected;
      TextView texViewOptionSelected = ViewBindings.findChildViewById(rootView, id);
      if (texViewOptionSelected == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass.
      return new DialogModifyRecordingBinding((FrameLayout) rootView, modifyRecordingOptionList, paddingOptionsList, textViewOptionLabel, texViewOptionSelected);
    }
    // Reached only by break; it names the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
