/*
 * Holds typed references to the eight views it finds by id in the linear_guide_fragment layout,
 * plus its ConstraintLayout root; these include a RecyclerView, a FilterBar and a
 * TimeAxisPhoneView. There is no inflate method: the caller inflates the layout and passes the
 * root to bind. bind finds the views once, in declaration order, and returns a binding only when
 * all eight exist; otherwise it throws, naming the first missing id.
 */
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
  /**
   * Root returned by getRoot; it is typed ConstraintLayout because bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final FilterBar filterBar;

  @NonNull
  public final View overlay;

  @NonNull
  public final TimeAxisPhoneView timeAxis;

  @NonNull
  public final TextView warningCode;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final LinearLayout warningLayout;

  @NonNull
  public final TextView warningMessage;

  /**
   * Takes the views as given; bind is the path that ensures each one is non-null before calling
   * this constructor.
   */
  public LinearGuideFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView channelList, @NonNull FilterBar filterBar, @NonNull View overlay, @NonNull TimeAxisPhoneView timeAxis, @NonNull TextView warningCode, @NonNull ImageView warningIcon, @NonNull LinearLayout warningLayout, @NonNull TextView warningMessage) {
    this.rootView = rootView;
    this.channelList = channelList;
    this.filterBar = filterBar;
    this.overlay = overlay;
    this.timeAxis = timeAxis;
    this.warningCode = warningCode;
    this.warningIcon = warningIcon;
    this.warningLayout = warningLayout;
    this.warningMessage = warningMessage;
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
    // No lookup here is optional: every one breaks to the error path on null.
    missingId: {
      id = R.id.channelList;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.filterBar;
      // The result of the generic findChildViewById is cast on assignment. A view with this id but
      // of another type therefore fails with ClassCastException rather than being reported as
      // missing.
      FilterBar filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.timeAxis;
      TimeAxisPhoneView timeAxis = ViewBindings.findChildViewById(rootView, id);
      if (timeAxis == null) {
        break missingId;
      }

      id = R.id.warningCode;
      TextView warningCode = ViewBindings.findChildViewById(rootView, id);
      if (warningCode == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.warningLayout;
      LinearLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.warningMessage;
      TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // Reached with all eight views non-null; a root that is not a ConstraintLayout throws
      // ClassCastException in the cast.
      return new LinearGuideFragmentBinding((ConstraintLayout) rootView, channelList, filterBar, overlay, timeAxis, warningCode, warningIcon, warningLayout, warningMessage);
    }
    // For example, with the warning views absent but the earlier ones present, id holds
    // R.id.warningCode, the first of them, and the message ends in id/warningCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
