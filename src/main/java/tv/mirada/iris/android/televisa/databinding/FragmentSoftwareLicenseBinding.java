package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * Binding for the software license fragment; it declares no views of its own.
 */
public final class FragmentSoftwareLicenseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webViewSoftwareLicenses;

  public FragmentSoftwareLicenseBinding(@NonNull FrameLayout rootView, @NonNull WebView webViewSoftwareLicenses) {
    this.rootView = rootView;
    this.webViewSoftwareLicenses = webViewSoftwareLicenses;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_software_license layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentSoftwareLicenseBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.web_view_software_licenses;
      WebView webViewSoftwareLicenses = ViewBindings.findChildViewById(rootView, id);
      if (webViewSoftwareLicenses == null) {
        break missingId;
      }

      return new FragmentSoftwareLicenseBinding((FrameLayout) rootView, webViewSoftwareLicenses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
