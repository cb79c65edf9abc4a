/*
 * Binds two ImageViews, a TextView and a plain View from a FrameLayout-rooted grid item layout.
 * bind finds them in field order and throws a NullPointerException naming the first absent id; a
 * returned binding has all four set.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class LikeThisGridItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cachedImageViewPoster;

  @NonNull
  public final ImageView centralIcon;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Plain View; bind only checks that it exists.
   */
  @NonNull
  public final View viewLikethisGradient;

  public LikeThisGridItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView cachedImageViewPoster, @NonNull ImageView centralIcon, @NonNull TextView textViewTitle, @NonNull View viewLikethisGradient) {
    this.rootView = rootView;
    this.cachedImageViewPoster = cachedImageViewPoster;
    this.centralIcon = centralIcon;
    this.textViewTitle = textViewTitle;
    this.viewLikethisGradient = viewLikethisGradient;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated like_this_grid_item layout; every view with an id in it is required.
   */
  @NonNull
  public static LikeThisGridItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Each lookup assigns id before searching, so a break leaves the failing id for the message
    // below.
    missingId: {
      id = R.id.cachedImageViewPoster;
      ImageView cachedImageViewPoster = ViewBindings.findChildViewById(rootView, id);
      if (cachedImageViewPoster == null) {
        break missingId;
      }

      // The ImageView type of the local casts the result; another view class with this id throws
      // ClassCastException.
      id = R.id.central_icon;
      ImageView centralIcon = ViewBindings.findChildViewById(rootView, id);
      if (centralIcon == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewLikethisGradient;
      View viewLikethisGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewLikethisGradient == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass.
      return new LikeThisGridItemBinding((FrameLayout) rootView, cachedImageViewPoster, centralIcon, textViewTitle, viewLikethisGradient);
    }
    // Example: if central_icon is missing, id holds R.id.central_icon, and textViewTitle and
    // viewLikethisGradient are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
