package tv.mirada.iris.android.televisa.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the notifications center: a title, a progress bar and a list inside one layout.
 */
public final class IrisNotificationsCenterBinding implements ViewBinding {
    private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * All four views are required and final, so the progress bar and list can be swapped in
   * visibility without null checks.
   */
  public IrisNotificationsCenterBinding(View rootView, @NonNull LinearLayout container, @NonNull TextView title,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
