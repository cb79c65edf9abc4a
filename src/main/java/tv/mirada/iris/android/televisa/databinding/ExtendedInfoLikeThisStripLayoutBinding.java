/*
 * Holds a progress bar and a RecyclerView for a strip layout, plus its root. There is no bind
 * method, so all three views come in through the constructor and are returned unchanged.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class ExtendedInfoLikeThisStripLayoutBinding implements ViewBinding {
    private final View rootView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public ExtendedInfoLikeThisStripLayoutBinding(View rootView, ProgressBar progressBar,
      RecyclerView recyclerView) {
        this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
