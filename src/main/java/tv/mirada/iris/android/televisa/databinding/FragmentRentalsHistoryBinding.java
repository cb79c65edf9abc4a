package tv.mirada.iris.android.televisa.databinding;

import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the rentals history screen, which has a list and a nested error page that share one frame.
 */
public final class FragmentRentalsHistoryBinding implements ViewBinding {
    private final View rootView;

  public final FrameLayout container;

  /**
   * The error page is a nested binding, so reach its views through it rather than through this
   * class.
   */
  public final ComponentsErrorPageBinding errorPage;

  public final ListView listView;

  /**
   * All three references are fixed at construction and never reassigned, so callers may keep them
   * for the life of the binding.
   */
  public FragmentRentalsHistoryBinding(View rootView, @NonNull FrameLayout container,
      @NonNull ComponentsErrorPageBinding errorPage, @NonNull ListView listView) {
        this.rootView = rootView;
    this.container = container;
    this.errorPage = errorPage;
    this.listView = listView;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
