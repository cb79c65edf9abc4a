/*
 * Binds a LinearLayout-rooted event item whose root doubles as container, plus four child views
 * found by id. inflate creates the layout detached, optionally adds it to parent, then calls bind,
 * which throws a NullPointerException naming the first absent id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * A view binding for the {@code guide_event_item.xml} layout: one event of a guide row.
 */
public final class GuideEventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind casts the root itself into this field.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView favouriteView;

  @NonNull
  public final TextView resolutionView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView viewedView;

  /**
   * The parameter order, resolutionView, titleView, favouriteView, viewedView, differs from the
   * field order, and bind passes its locals in this parameter order.
   */
  public GuideEventItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView resolutionView,
      @NonNull TextView titleView, @NonNull ImageView favouriteView, @NonNull ImageView viewedView) {
    this.rootView = rootView;
    this.container = container;
    this.favouriteView = favouriteView;
    this.resolutionView = resolutionView;
    this.titleView = titleView;
    this.viewedView = viewedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; inflating detached keeps root pointing
    // at the item rather than at parent.
    View root = inflater.inflate(R.layout.guide_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideEventItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root; a non-LinearLayout root throws ClassCastException here before any id is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.favouriteView;
      ImageView favouriteView = ViewBindings.findChildViewById(rootView, id);
      if (favouriteView == null) {
        break missingId;
      }

      id = R.id.resolutionView;
      TextView resolutionView = ViewBindings.findChildViewById(rootView, id);
      if (resolutionView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewedView;
      ImageView viewedView = ViewBindings.findChildViewById(rootView, id);
      if (viewedView == null) {
        break missingId;
      }

      return new GuideEventItemBinding((LinearLayout) rootView, container, resolutionView, titleView, favouriteView, viewedView);
    }
    // Example: if titleView is absent, id is R.id.titleView and viewedView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
