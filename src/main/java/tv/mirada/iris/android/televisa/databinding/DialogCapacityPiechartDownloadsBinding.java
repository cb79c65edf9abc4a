package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code dialog_capacity_piechart_downloads.xml} layout
 */
public final class DialogCapacityPiechartDownloadsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public DialogCapacityPiechartDownloadsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated dialog_capacity_piechart_downloads layout; every view with an id in it is required.
   */
  @NonNull
  public static DialogCapacityPiechartDownloadsBinding bind(@NonNull View rootView) {
    return new DialogCapacityPiechartDownloadsBinding((FrameLayout) rootView);
  }
}
