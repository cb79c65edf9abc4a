package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code fragment_webview_handheld.xml} layout
 */
public final class FragmentWebviewHandheldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public FragmentWebviewHandheldBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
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
    return new FragmentWebviewHandheldBinding((FrameLayout) rootView);
  }
}
