/*
 * Typed holder for element_dialog_modify_recording: a FrameLayout root with a ListView, a
 * RadioGroup, five texts, an image and a checkbox. bind looks up the nine ids below the root in
 * declaration order and throws with the full resource name of the first missing one. Otherwise it
 * builds the object with final public fields.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class ElementDialogModifyRecordingBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView modifyRecordingOptionList;

  @NonNull
  public final RadioGroup paddingOptionsList;

  @NonNull
  public final TextView textViewOptionLabel;

  /**
   * Field and id are both spelled texViewOptionSelected; bind looks up that exact id.
   */
  @NonNull
  public final TextView texViewOptionSelected;

  @NonNull
  public final TextView textViewNotAvailable;

  @NonNull
  public final TextView textViewTitle1;

  @NonNull
  public final TextView textViewTitle2;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final CheckBox blockedChannelcheckBox;

  /**
   * Stores the ten references unchecked; only bind guarantees that none is null.
   */
  public ElementDialogModifyRecordingBinding(@NonNull FrameLayout rootView, @NonNull ListView modifyRecordingOptionList, @NonNull RadioGroup paddingOptionsList, @NonNull TextView textViewOptionLabel, @NonNull TextView texViewOptionSelected, @NonNull TextView textViewNotAvailable, @NonNull TextView textViewTitle1, @NonNull TextView textViewTitle2, @NonNull ImageView imageViewLogo, @NonNull CheckBox blockedChannelcheckBox) {
    this.rootView = rootView;
    this.modifyRecordingOptionList = modifyRecordingOptionList;
    this.paddingOptionsList = paddingOptionsList;
    this.textViewOptionLabel = textViewOptionLabel;
    this.texViewOptionSelected = texViewOptionSelected;
    this.textViewNotAvailable = textViewNotAvailable;
    this.textViewTitle1 = textViewTitle1;
    this.textViewTitle2 = textViewTitle2;
    this.imageViewLogo = imageViewLogo;
    this.blockedChannelcheckBox = blockedChannelcheckBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated element_dialog_modify_recording layout; every view with an id in it is required.
   */
  @NonNull
  public static ElementDialogModifyRecordingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null lookup breaks out with id holding the failing id, skipping the return. Lookups search
    // only below the root and take the first match in child order. For a non-ViewGroup root every
    // lookup is null, and modifyRecordingOptionList is reported.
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

      id = R.id.textViewNotAvailable;
      TextView textViewNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotAvailable == null) {
        break missingId;
      }

      id = R.id.textViewTitle1;
      TextView textViewTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle1 == null) {
        break missingId;
      }

      id = R.id.textViewTitle2;
      TextView textViewTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle2 == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.blockedChannelcheckBox;
      // A view under this id that is not a CheckBox throws ClassCastException on assignment.
      CheckBox blockedChannelcheckBox = ViewBindings.findChildViewById(rootView, id);
      if (blockedChannelcheckBox == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups pass.
      return new ElementDialogModifyRecordingBinding((FrameLayout) rootView, modifyRecordingOptionList, paddingOptionsList, textViewOptionLabel, texViewOptionSelected, textViewNotAvailable, textViewTitle1, textViewTitle2, imageViewLogo, blockedChannelcheckBox);
    }
    // Reached only by break. With textViewTitle2 and imageViewLogo both absent, textViewTitle2 is
    // named, as it is looked up first here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
