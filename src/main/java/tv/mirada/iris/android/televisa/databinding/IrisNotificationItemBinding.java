package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code iris_notification_item.xml} layout
 */
public final class IrisNotificationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public IrisNotificationItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated iris_notification_item layout; every view with an id in it is required.
   */
  @NonNull
  public static IrisNotificationItemBinding bind(@NonNull View rootView) {
    return new IrisNotificationItemBinding((FrameLayout) rootView);
  }
}
