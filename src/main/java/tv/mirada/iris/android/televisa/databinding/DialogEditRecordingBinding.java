/*
 * Typed holder for dialog_edit_recording: a FrameLayout root with a ListView, a title and another
 * text. bind looks up the three ids in order below the root and throws, naming the first missing
 * one. Otherwise it builds the object.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class DialogEditRecordingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView editRecordingOptionsList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView editRecordingDialogText;

  public DialogEditRecordingBinding(@NonNull FrameLayout rootView, @NonNull ListView editRecordingOptionsList, @NonNull TextView title, @NonNull TextView editRecordingDialogText) {
    this.rootView = rootView;
    this.editRecordingOptionsList = editRecordingOptionsList;
    this.title = title;
    this.editRecordingDialogText = editRecordingDialogText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated dialog_edit_recording layout; every view with an id in it is required.
   */
  @NonNull
  public static DialogEditRecordingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null lookup breaks out with id holding that id, so the return is skipped and the throw
    // reports it. Lookups take the first match in child order.
    missingId: {
      id = R.id.editRecordingOptionsList;
      ListView editRecordingOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (editRecordingOptionsList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.editRecordingDialogText;
      TextView editRecordingDialogText = ViewBindings.findChildViewById(rootView, id);
      if (editRecordingDialogText == null) {
        break missingId;
      }

      // The root cast runs last, after all three lookups pass.
      return new DialogEditRecordingBinding((FrameLayout) rootView, editRecordingOptionsList, title, editRecordingDialogText);
    }
    // Reached only via break; the message ends with the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
