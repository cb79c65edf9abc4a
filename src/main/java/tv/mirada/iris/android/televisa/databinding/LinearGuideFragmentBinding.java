package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.androidcomponents.common.FilterBar;
import tv.mirada.iris.android.androidcomponents.grid.TimeAxisPhoneView;

/**
 * A view binding for the {@code linear_guide_fragment.xml} layout.
 */
public final class LinearGuideFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilterBar channelListLayout;

  @NonNull
  public final View disabledTimeLayer;

  @NonNull
  public final ImageView errorMessageImageView;

  @NonNull
  public final LinearLayout errorMessageLayout;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final RecyclerView guideRecyclerView;

  @NonNull
  public final TimeAxisPhoneView timeRangeLayout;

  @NonNull
  public final TextView tvGuideErrorCodeTextView;

  public LinearGuideFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FilterBar channelListLayout, @NonNull View disabledTimeLayer, @NonNull ImageView errorMessageImageView, @NonNull LinearLayout errorMessageLayout, @NonNull TextView errorMessageTextView, @NonNull RecyclerView guideRecyclerView, @NonNull TimeAxisPhoneView timeRangeLayout, @NonNull TextView tvGuideErrorCodeTextView) {
    this.rootView = rootView;
    this.channelListLayout = channelListLayout;
    this.disabledTimeLayer = disabledTimeLayer;
    this.errorMessageImageView = errorMessageImageView;
    this.errorMessageLayout = errorMessageLayout;
    this.errorMessageTextView = errorMessageTextView;
    this.guideRecyclerView = guideRecyclerView;
    this.timeRangeLayout = timeRangeLayout;
    this.tvGuideErrorCodeTextView = tvGuideErrorCodeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated linear_guide_fragment layout; views marked @Nullable may be absent from it.
   */
  @NonNull
  public static LinearGuideFragmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.channelListLayout;
      FilterBar channelListLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelListLayout == null) {
        break missingId;
      }

      id = R.id.disabledTimeLayer;
      View disabledTimeLayer = ViewBindings.findChildViewById(rootView, id);
      if (disabledTimeLayer == null) {
        break missingId;
      }

      id = R.id.errorMessageImageView;
      ImageView errorMessageImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageImageView == null) {
        break missingId;
      }

      id = R.id.errorMessageLayout;
      LinearLayout errorMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageLayout == null) {
        break missingId;
      }

      id = R.id.errorMessageTextView;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.guideRecyclerView;
      RecyclerView guideRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (guideRecyclerView == null) {
        break missingId;
      }

      id = R.id.timeRangeLayout;
      TimeAxisPhoneView timeRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeLayout == null) {
        break missingId;
      }

      id = R.id.tvGuideErrorCodeTextView;
      TextView tvGuideErrorCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideErrorCodeTextView == null) {
        break missingId;
      }

      return new LinearGuideFragmentBinding((ConstraintLayout) rootView, channelListLayout, disabledTimeLayer, errorMessageImageView, errorMessageLayout, errorMessageTextView, guideRecyclerView, timeRangeLayout, tvGuideErrorCodeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
