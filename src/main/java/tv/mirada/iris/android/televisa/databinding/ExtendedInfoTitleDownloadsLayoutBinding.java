/*
 * Binds the download-status area of an extended-info title under a LinearLayout root. The expired
 * status and the failed status each have an icon and a label. bind looks the four views up in
 * order and throws a NullPointerException naming the first one missing.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ExtendedInfoTitleDownloadsLayoutBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a public field as well as being returned by getRoot.
   */
  public final LinearLayout rootView;

  public final ImageView downloadExpiredStatusIcon;

  public final TextView downloadExpiredStatusLabel;

  public final ImageView downloadFailedStatusIcon;

  public final TextView downloadFailedStatusLabel;

  /**
   * The parameter order pairs each status's icon with its label, expired first, and bind follows
   * it.
   */
  public ExtendedInfoTitleDownloadsLayoutBinding(LinearLayout rootView,
      ImageView downloadExpiredStatusIcon,
      TextView downloadExpiredStatusLabel,
      ImageView downloadFailedStatusIcon,
      TextView downloadFailedStatusLabel) {
    this.rootView = rootView;
    this.downloadExpiredStatusIcon = downloadExpiredStatusIcon;
    this.downloadExpiredStatusLabel = downloadExpiredStatusLabel;
    this.downloadFailedStatusIcon = downloadFailedStatusIcon;
    this.downloadFailedStatusLabel = downloadFailedStatusLabel;
  }

  /**
   * Expects a LinearLayout root. The cast happens only after all four lookups succeed, so a wrong
   * root type with all children present gives ClassCastException, not NullPointerException.
   */
  public static ExtendedInfoTitleDownloadsLayoutBinding bind(View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      // Set before the lookup, so a failure here reports downloadExpiredStatusIcon.
      id = R.id.downloadExpiredStatusIcon;
      ImageView downloadExpiredStatusIcon = ViewBindings.findChildViewById(rootView, R.id.downloadExpiredStatusIcon);
      if (downloadExpiredStatusIcon == null) {
        break missingId;
      }

      id = R.id.downloadExpiredStatusLabel;
      TextView downloadExpiredStatusLabel = ViewBindings.findChildViewById(rootView, R.id.downloadExpiredStatusLabel);
      if (downloadExpiredStatusLabel == null) {
        break missingId;
      }

      id = R.id.downloadFailedStatusIcon;
      ImageView downloadFailedStatusIcon = ViewBindings.findChildViewById(rootView, R.id.downloadFailedStatusIcon);
      if (downloadFailedStatusIcon == null) {
        break missingId;
      }

      id = R.id.downloadFailedStatusLabel;
      TextView downloadFailedStatusLabel = ViewBindings.findChildViewById(rootView, R.id.downloadFailedStatusLabel);
      if (downloadFailedStatusLabel == null) {
        break missingId;
      }

      // Reached only when none of the four lookups returned null.
      return new ExtendedInfoTitleDownloadsLayoutBinding((LinearLayout) rootView,
          downloadExpiredStatusIcon, downloadExpiredStatusLabel, downloadFailedStatusIcon,
          downloadFailedStatusLabel);
    }
    // Resolves the id of the view whose lookup broke the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    /**
     * Returns the same LinearLayout that the public rootView field exposes.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
