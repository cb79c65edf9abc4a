/*
 * Holds typed references to the four views it finds by id in the fragment_webview_handheld layout,
 * plus its FrameLayout root. Only bind is offered, so the caller inflates the layout and passes
 * the root in. bind either returns a binding with all four views set or throws, naming the first
 * missing id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.televisa.popup.MiradaWebView;

/**
 * A view binding for the {@code fragment_webview_handheld.xml} layout
 */
public final class FragmentWebviewHandheldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final View statusbar;

  @NonNull
  public final MiradaWebView webview;

  /**
   * Public, so code can build a binding from views it already has; bind is the path that checks
   * them for null.
   */
  public FragmentWebviewHandheldBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull ProgressBar loading, @NonNull View statusbar, @NonNull MiradaWebView webview) {
    this.rootView = rootView;
    this.close = close;
    this.loading = loading;
    this.statusbar = statusbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_webview_handheld layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentWebviewHandheldBinding bind(@NonNull View rootView) {
    int id;
    // Lookups here use View.findViewById, which searches rootView and its descendants, so rootView
    // itself matches if it carries the id.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.statusbar;
      View statusbar = rootView.findViewById(id);
      if (statusbar == null) {
        break missingId;
      }
      id = R.id.webview;
      MiradaWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }
      // The cast needs rootView to be a FrameLayout; any other root type throws ClassCastException
      // here, after all four lookups have succeeded.
      return new FragmentWebviewHandheldBinding((FrameLayout) rootView, close, loading, statusbar,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
