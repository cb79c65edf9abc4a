package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * Binding for the multi-line popup; it declares no views of its own.
 */
public final class MultiLinePopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View multiLinePopupMainView;

  public MultiLinePopupBinding(@NonNull FrameLayout rootView, @NonNull View multiLinePopupMainView) {
    this.rootView = rootView;
    this.multiLinePopupMainView = multiLinePopupMainView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated multi_line_popup layout; every view with an id in it is required.
   */
  @NonNull
  public static MultiLinePopupBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.multi_line_popup_main_view;
      View multiLinePopupMainView = ViewBindings.findChildViewById(rootView, id);
      if (multiLinePopupMainView == null) {
        break missingId;
      }

      return new MultiLinePopupBinding((FrameLayout) rootView, multiLinePopupMainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
