/*
 * Binds the recording-status area of an extended-info title: an icon and three text views for
 * label, status and error, under a LinearLayout root. bind finds them in order, casts the root and
 * builds the binding. Otherwise it throws a NullPointerException naming the first missing id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ExtendedInfoTitleRecordingLayoutBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, and typed LinearLayout.
   */
  public final LinearLayout rootView;

  public final TextView recordingError;

  public final ImageView recordingIcon;

  public final TextView recordingLabel;

  public final TextView recordingStatus;

  /**
   * The icon comes first, before the root, unlike the field order. Callers must follow this
   * parameter order, as bind does at its return.
   */
  public ExtendedInfoTitleRecordingLayoutBinding(ImageView recordingIcon,
      LinearLayout rootView, TextView recordingError,
      TextView recordingLabel, TextView recordingStatus) {
    this.rootView = rootView;
    this.recordingError = recordingError;
    this.recordingIcon = recordingIcon;
    this.recordingLabel = recordingLabel;
    this.recordingStatus = recordingStatus;
  }

  /**
   * The lookup order (error, icon, label, status) differs from the constructor's parameter order.
   * Only the first missing view in lookup order is reported.
   */
  public static ExtendedInfoTitleRecordingLayoutBinding bind(View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      // Set before the lookup, so a failure here reports recordingError.
      id = R.id.recordingError;
      TextView recordingError = ViewBindings.findChildViewById(rootView, R.id.recordingError);
      if (recordingError == null) {
        break missingId;
      }

      id = R.id.recordingIcon;
      ImageView recordingIcon = ViewBindings.findChildViewById(rootView, R.id.recordingIcon);
      if (recordingIcon == null) {
        break missingId;
      }

      id = R.id.recordingLabel;
      TextView recordingLabel = ViewBindings.findChildViewById(rootView, R.id.recordingLabel);
      if (recordingLabel == null) {
        break missingId;
      }

      id = R.id.recordingStatus;
      TextView recordingStatus = ViewBindings.findChildViewById(rootView, R.id.recordingStatus);
      if (recordingStatus == null) {
        break missingId;
      }

      // The arguments are reordered to match the constructor: the icon first, then the cast root.
      return new ExtendedInfoTitleRecordingLayoutBinding(recordingIcon, (LinearLayout) rootView,
          recordingError, recordingLabel, recordingStatus);
    }
    // id holds the missing view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
