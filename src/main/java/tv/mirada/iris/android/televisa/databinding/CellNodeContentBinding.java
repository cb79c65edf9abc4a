package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for cell node content.
 */
public final class CellNodeContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public CellNodeContentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated cell_node_content layout; every view with an id in it is required.
   */
  @NonNull
  public static CellNodeContentBinding bind(@NonNull View rootView) {
    return new CellNodeContentBinding(rootView);
  }
}
