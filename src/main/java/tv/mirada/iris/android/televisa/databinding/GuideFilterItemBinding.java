/*
 * Binds a plain View and an IrisAutoCompleteTextView from a FrameLayout-rooted layout, in that
 * order; the first absent id ends bind with a NullPointerException naming it.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.common.IrisAutoCompleteTextView;

/**
 * A view binding for the {@code guide_filter_item.xml} layout: the channel search row of the
 * linear guide.
 */
public final class GuideFilterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as plain View; bind only checks its presence.
   */
  @NonNull
  public final View disabledSearchLayer;

  @NonNull
  public final IrisAutoCompleteTextView searchTextView;

  public GuideFilterItemBinding(@NonNull FrameLayout rootView, @NonNull View disabledSearchLayer,
      @NonNull IrisAutoCompleteTextView searchTextView) {
    this.rootView = rootView;
    this.disabledSearchLayer = disabledSearchLayer;
    this.searchTextView = searchTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.disabledSearchLayer;
      View disabledSearchLayer = ViewBindings.findChildViewById(rootView, id);
      if (disabledSearchLayer == null) {
        break missingId;
      }

      id = R.id.searchTextView;
      // The local's type makes this lookup cast to IrisAutoCompleteTextView, so a different text
      // view class under this id throws ClassCastException.
      IrisAutoCompleteTextView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      // Reached only when both were found; the root must be a FrameLayout.
      return new GuideFilterItemBinding((FrameLayout) rootView, disabledSearchLayer, searchTextView);
    }
    // Example: with disabledSearchLayer missing, id stays R.id.disabledSearchLayer and
    // searchTextView is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
