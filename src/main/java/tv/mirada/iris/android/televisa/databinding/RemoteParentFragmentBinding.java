package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code remote_parent_fragment.xml} layout
 */
public final class RemoteParentFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public RemoteParentFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated remote_parent_fragment layout; every view with an id in it is required.
   */
  @NonNull
  public static RemoteParentFragmentBinding bind(@NonNull View rootView) {
    return new RemoteParentFragmentBinding((FrameLayout) rootView);
  }
}
