/*
 * Inflates or binds a layout holding a ListView and an included error page, whose own binding is
 * built from the included view. Both inflate overloads end in bind, which checks the list and then
 * the include, and throws a NullPointerException naming the first missing id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code fragment_rentals_history.xml} layout; the rentals history page
 */
public final class FragmentRentalsHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView historyContentList;

  @NonNull
  public final ComponentsErrorPageBinding componentsErrorPage;

  public FragmentRentalsHistoryBinding(@NonNull FrameLayout rootView, @NonNull ListView historyContentList, @NonNull ComponentsErrorPageBinding componentsErrorPage) {
    this.rootView = rootView;
    this.historyContentList = historyContentList;
    this.componentsErrorPage = componentsErrorPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root is inflated detached, and without a parent
   * its layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static FragmentRentalsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentalsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than parent, which
    // bind needs; parent still supplies layout params. When attachToParent is true, parent must be
    // non-null because it is added to below.
    View root = inflater.inflate(R.layout.fragment_rentals_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated fragment_rentals_history layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentRentalsHistoryBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.historyContentList;
      ListView historyContentList = ViewBindings.findChildViewById(rootView, id);
      if (historyContentList == null) {
        break missingId;
      }

      id = R.id.componentsErrorPage;
      View componentsErrorPageView = ViewBindings.findChildViewById(rootView, id);
      if (componentsErrorPageView == null) {
        break missingId;
      }
      // The included view is handed to its own binding class; this call runs only after the
      // include itself was found.
      ComponentsErrorPageBinding componentsErrorPage = ComponentsErrorPageBinding.bind(componentsErrorPageView);

      return new FragmentRentalsHistoryBinding((FrameLayout) rootView, historyContentList, componentsErrorPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
