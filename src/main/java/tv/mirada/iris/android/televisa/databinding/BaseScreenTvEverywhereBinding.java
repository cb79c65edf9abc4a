/*
 * Binding for base_screen_tv_everywhere: a FrameLayout root holding a fragment container and a
 * ToolbarView. bind looks up the placeholder first and the toolbar second, throwing with the name
 * of the first id it cannot find. Otherwise the constructor stores both with the root.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.screens.toolbar.ToolbarView;

public final class BaseScreenTvEverywhereBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView baseScreenContentPlaceholder;

  @NonNull
  public final ToolbarView toolbarView;

  public BaseScreenTvEverywhereBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView baseScreenContentPlaceholder, @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.baseScreenContentPlaceholder = baseScreenContentPlaceholder;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated base_screen_tv_everywhere layout; every view with an id in it is required.
   */
  @NonNull
  public static BaseScreenTvEverywhereBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Each null lookup breaks out of this block with id set, skipping the return; lookups search
    // below the root only.
    missingId: {
      id = R.id.base_screen_content_placeholder;
      FragmentContainerView baseScreenContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (baseScreenContentPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The root is cast last, so a non-FrameLayout root surfaces as ClassCastException only after
      // both children were found.
      return new BaseScreenTvEverywhereBinding((FrameLayout) rootView, baseScreenContentPlaceholder, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
