/*
 * Holds typed references to the twelve views it looks up by id in the operator_package_layout
 * layout, plus its root. Nine of these views are required. Three (foregroundHeader,
 * foregroundProtector and scrollContainer) are optional: bind looks them up but stores null when
 * they are absent, so a layout without them still binds. bind takes an already inflated root, runs
 * the lookups in declaration order and throws on the first missing required view. Callers must
 * null-check the three optional fields before use.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * A view binding for the {@code operator_package_layout.xml} layout.
 */
public final class OperatorPackageLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores the root without a cast, so any root view type is
   * accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView channelsRecyclerView;

  @NonNull
  public final TextView channelsTitle;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Null when the inflated layout has no view with this id; the same holds for foregroundProtector
   * and scrollContainer.
   */
  @Nullable
  public final ImageView foregroundHeader;

  @Nullable
  public final ImageView foregroundProtector;

  @NonNull
  public final ProgressBar loadingView;

  @Nullable
  public final NestedScrollView scrollContainer;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final ImageView subscriptionImage;

  @NonNull
  public final TextView subscriptionTitle;

  @NonNull
  public final TextView subtitleTextView;

  public OperatorPackageLayoutBinding(@NonNull View rootView, @NonNull RecyclerView channelsRecyclerView, @NonNull TextView channelsTitle, @NonNull ConstraintLayout container, @NonNull TextView descriptionTextView, @Nullable ImageView foregroundHeader, @Nullable ImageView foregroundProtector, @NonNull ProgressBar loadingView, @Nullable NestedScrollView scrollContainer, @NonNull Button subscribeButton, @NonNull ImageView subscriptionImage, @NonNull TextView subscriptionTitle, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.channelsRecyclerView = channelsRecyclerView;
    this.channelsTitle = channelsTitle;
    this.container = container;
    this.descriptionTextView = descriptionTextView;
    this.foregroundHeader = foregroundHeader;
    this.foregroundProtector = foregroundProtector;
    this.loadingView = loadingView;
    this.scrollContainer = scrollContainer;
    this.subscribeButton = subscribeButton;
    this.subscriptionImage = subscriptionImage;
    this.subscriptionTitle = subscriptionTitle;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated operator_package_layout layout; views marked @Nullable may be absent from it.
   */
  @NonNull
  public static OperatorPackageLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.channelsRecyclerView;
      RecyclerView channelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.channelsTitle;
      TextView channelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelsTitle == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // Optional lookup with no null check after it, so absence leaves foregroundHeader null and
      // the search carries on.
      id = R.id.foregroundHeader;
      ImageView foregroundHeader = ViewBindings.findChildViewById(rootView, id);

      // Also optional. id is reassigned here but only matters if a later required lookup fails,
      // since the error path reports the last value of id.
      id = R.id.foregroundProtector;
      ImageView foregroundProtector = ViewBindings.findChildViewById(rootView, id);

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Optional as well; null is stored when the layout lacks this view.
      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);

      // Required lookups resume here and keep the break-on-null rule.
      id = R.id.subscribeButton;
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.subscriptionImage;
      ImageView subscriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionImage == null) {
        break missingId;
      }

      id = R.id.subscriptionTitle;
      TextView subscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitle == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // rootView is passed on without a cast, so unlike the bindings with a typed root, this step
      // cannot throw ClassCastException.
      return new OperatorPackageLayoutBinding(rootView, channelsRecyclerView, channelsTitle, container, descriptionTextView, foregroundHeader, foregroundProtector, loadingView, scrollContainer, subscribeButton, subscriptionImage, subscriptionTitle, subtitleTextView);
    }
    // Only required views get here. For example, with subscribeButton missing, id holds
    // R.id.subscribeButton and the message ends in id/subscribeButton, even though
    // scrollContainer's id was assigned just before.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
