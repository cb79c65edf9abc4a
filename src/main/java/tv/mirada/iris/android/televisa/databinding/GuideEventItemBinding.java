package tv.mirada.iris.android.televisa.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one guide event row.
 */
public final class GuideEventItemBinding implements ViewBinding {
    private final View rootView;

  public final LinearLayout container;

  /**
   * Only the container is stored; the resolution, title, favourite and viewed views passed in
   * cannot be reached through this binding.
   */
  public GuideEventItemBinding(View rootView, @NonNull LinearLayout container, @NonNull TextView resolutionView,
      @NonNull TextView titleView, @NonNull ImageView favouriteView, @NonNull ImageView viewedView) {
        this.rootView = rootView;
    this.container = container;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
