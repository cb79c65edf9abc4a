package tv.mirada.iris.android.televisa.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the episodes list header views.
 */
public final class ExtendedInfoEpisodesLayoutBinding implements ViewBinding {
  public final ProgressBar progressBar;

  public final TextView primaryText;

  public final TextView secondaryText;

  /**
   * rootView is accepted but not stored, so callers cannot read the RecyclerView back from this
   * binding.
   */
  public ExtendedInfoEpisodesLayoutBinding(RecyclerView rootView,
      ProgressBar progressBar, TextView primaryText,
      TextView secondaryText) {
    this.progressBar = progressBar;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

}
