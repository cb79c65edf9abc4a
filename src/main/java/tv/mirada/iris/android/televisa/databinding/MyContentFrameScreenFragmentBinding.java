/*
 * Binds a FrameLayout content placeholder and two toolbar views, ToolbarView and MyContentToolbar,
 * from a FrameLayout-rooted screen layout. bind checks them in that order and throws a
 * NullPointerException naming the first absent id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.televisa.toolbar.view.MyContentToolbar;
import tv.mirada.iris.screens.toolbar.ToolbarView;

public final class MyContentFrameScreenFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseScreenContentPlaceholder;

  /**
   * ToolbarView and MyContentToolbar are both required by bind; a layout lacking either id cannot
   * be bound.
   */
  @NonNull
  public final ToolbarView toolbarView;

  @NonNull
  public final MyContentToolbar myContentToolbar;

  public MyContentFrameScreenFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout baseScreenContentPlaceholder, @NonNull ToolbarView toolbarView, @NonNull MyContentToolbar myContentToolbar) {
    this.rootView = rootView;
    this.baseScreenContentPlaceholder = baseScreenContentPlaceholder;
    this.toolbarView = toolbarView;
    this.myContentToolbar = myContentToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated my_content_frame_screen_fragment layout; every view with an id in it is required.
   */
  @NonNull
  public static MyContentFrameScreenFragmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Each null breaks out with id naming that view; the return below runs only with all three
    // found.
    missingId: {
      id = R.id.base_screen_content_placeholder;
      FrameLayout baseScreenContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (baseScreenContentPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      // The local's type casts the result; a view of another class under toolbar_view throws
      // ClassCastException.
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.my_content_toolbar;
      MyContentToolbar myContentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myContentToolbar == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout top element.
      return new MyContentFrameScreenFragmentBinding((FrameLayout) rootView, baseScreenContentPlaceholder, toolbarView, myContentToolbar);
    }
    // Example: if my_content_toolbar is absent, the first two lookups passed and id holds
    // R.id.my_content_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
