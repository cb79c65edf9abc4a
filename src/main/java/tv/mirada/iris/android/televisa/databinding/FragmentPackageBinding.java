/*
 * Wraps five child views of an inflated FrameLayout-rooted layout, all held as plain View. bind
 * finds each by id in order and stops with a NullPointerException at the first absent one; the
 * constructor only stores them.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentPackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every field here is typed View, so callers cast to the concrete widget class before calling
   * its methods.
   */
  @NonNull
  public final View packageView;

  @NonNull
  public final View imageViewShareIcon;

  @NonNull
  public final View progressBarShareIcon;

  @NonNull
  public final View imageViewBuyIcon;

  @NonNull
  public final View progressBarBuyIcon;

  public FragmentPackageBinding(@NonNull FrameLayout rootView, @NonNull View packageView, @NonNull View imageViewShareIcon, @NonNull View progressBarShareIcon, @NonNull View imageViewBuyIcon, @NonNull View progressBarBuyIcon) {
    this.rootView = rootView;
    this.packageView = packageView;
    this.imageViewShareIcon = imageViewShareIcon;
    this.progressBarShareIcon = progressBarShareIcon;
    this.imageViewBuyIcon = imageViewBuyIcon;
    this.progressBarBuyIcon = progressBarBuyIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_package layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentPackageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Lookups run in field order; a null at any step breaks out with id naming that view, and no
    // later view is searched.
    missingId: {
      id = R.id.packageView;
      View packageView = ViewBindings.findChildViewById(rootView, id);
      if (packageView == null) {
        break missingId;
      }

      id = R.id.imageViewShareIcon;
      View imageViewShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShareIcon == null) {
        break missingId;
      }

      // findChildViewById searches below the root only, so an id set on the root element itself is
      // not found here.
      id = R.id.progressBarShareIcon;
      View progressBarShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressBarShareIcon == null) {
        break missingId;
      }

      id = R.id.imageViewBuyIcon;
      View imageViewBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBuyIcon == null) {
        break missingId;
      }

      id = R.id.progressBarBuyIcon;
      View progressBarBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBuyIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast requires a FrameLayout top
      // element.
      return new FragmentPackageBinding((FrameLayout) rootView, packageView, imageViewShareIcon, progressBarShareIcon, imageViewBuyIcon, progressBarBuyIcon);
    }
    // Example: if imageViewBuyIcon is absent, id is R.id.imageViewBuyIcon and the exception names
    // it; progressBarBuyIcon is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
