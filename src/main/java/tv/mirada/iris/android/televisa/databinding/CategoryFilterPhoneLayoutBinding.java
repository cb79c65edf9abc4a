package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.androidcomponents.common.FilterBar;

/**
 * View binding for the phone category filter.
 */
public final class CategoryFilterPhoneLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FilterBar filterBar;

  public CategoryFilterPhoneLayoutBinding(@NonNull FrameLayout rootView, @NonNull FilterBar filterBar) {
    this.rootView = rootView;
    this.filterBar = filterBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated category_filter_phone_layout layout; every view with an id in it is required.
   */
  @NonNull
  public static CategoryFilterPhoneLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.filterBar;
      FilterBar filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      return new CategoryFilterPhoneLayoutBinding((FrameLayout) rootView, filterBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
