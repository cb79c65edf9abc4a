package tv.mirada.iris.android.televisa.databinding;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a loading indicator and the list it stands in for. There is no bind method, so both are
 * passed in directly.
 */
public final class ExtendedInfoLikeThisStripLayoutBinding implements ViewBinding {
  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public ExtendedInfoLikeThisStripLayoutBinding(ProgressBar progressBar,
      RecyclerView recyclerView) {
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

}
