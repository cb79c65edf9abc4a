/*
 * Binds a LinearLayout root holding an affinity icon and label. bind requires both child views to
 * exist but keeps only the label, and throws naming the first one that is missing; the constructor
 * stores its arguments without checks.
 */
package tv.mirada.iris.uiframework.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ExtendedInfoTitleAffinityLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView affinityLabel;

  public ExtendedInfoTitleAffinityLayoutBinding(LinearLayout rootView, TextView affinityLabel) {
    this.rootView = rootView;
    this.affinityLabel = affinityLabel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ExtendedInfoTitleAffinityLayoutBinding bind(View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below, with id
    // already set to the absent view; the return inside skips it.
    missingId: {
      id = R.id.affinityIcon;
      // The icon must be present for bind to succeed, even though the binding keeps no reference
      // to it.
      ImageView affinityIcon = ViewBindings.findChildViewById(rootView, R.id.affinityIcon);
      if (affinityIcon == null) {
        break missingId;
      }

      id = R.id.affinityLabel;
      TextView affinityLabel = ViewBindings.findChildViewById(rootView, R.id.affinityLabel);
      if (affinityLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise it throws ClassCastException.
      return new ExtendedInfoTitleAffinityLayoutBinding((LinearLayout) rootView, affinityLabel);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
