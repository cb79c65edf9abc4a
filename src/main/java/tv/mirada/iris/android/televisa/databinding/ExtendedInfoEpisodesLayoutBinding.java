/*
 * Holds references to a progress bar and two text views, together with a RecyclerView root. There
 * is no bind method, so the caller supplies all four views to the constructor.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class ExtendedInfoEpisodesLayoutBinding implements ViewBinding {
    /**
     * The root is a RecyclerView, and getRoot returns it with that type, so callers need no cast.
     */
    private final RecyclerView rootView;

  public final ProgressBar progressBar;

  public final TextView primaryText;

  public final TextView secondaryText;

  /**
   * rootView is kept as the root that getRoot returns.
   */
  public ExtendedInfoEpisodesLayoutBinding(RecyclerView rootView,
      ProgressBar progressBar, TextView primaryText,
      TextView secondaryText) {
        this.rootView = rootView;
    this.progressBar = progressBar;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }
}
