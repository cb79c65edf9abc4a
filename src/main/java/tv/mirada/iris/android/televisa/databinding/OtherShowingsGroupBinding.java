package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * Binding for the other-showings group; it declares no views of its own.
 */
public final class OtherShowingsGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView otherShowingsGroupHeaderTitle;

  public OtherShowingsGroupBinding(@NonNull FrameLayout rootView, @NonNull TextView otherShowingsGroupHeaderTitle) {
    this.rootView = rootView;
    this.otherShowingsGroupHeaderTitle = otherShowingsGroupHeaderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated other_showings_group layout; every view with an id in it is required.
   */
  @NonNull
  public static OtherShowingsGroupBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.other_showings_group_header_title;
      TextView otherShowingsGroupHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherShowingsGroupHeaderTitle == null) {
        break missingId;
      }

      return new OtherShowingsGroupBinding((FrameLayout) rootView, otherShowingsGroupHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
