/*
 * Binds a preference header item's switch and progress bar under a FrameLayout root. bind checks
 * both ids before constructing the binding and throws a NullPointerException naming the first
 * missing one.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class PreferenceHeaderSwitchItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An androidx SwitchCompat, so the inflated view must be that class or a subclass; a platform
   * Switch with this id would fail the cast in bind.
   */
  @NonNull
  public final SwitchCompat preferenceHeaderSwitchWidget;

  @NonNull
  public final ProgressBar preferenceHeaderProgressBarWidget;

  public PreferenceHeaderSwitchItemBinding(@NonNull FrameLayout rootView, @NonNull SwitchCompat preferenceHeaderSwitchWidget, @NonNull ProgressBar preferenceHeaderProgressBarWidget) {
    this.rootView = rootView;
    this.preferenceHeaderSwitchWidget = preferenceHeaderSwitchWidget;
    this.preferenceHeaderProgressBarWidget = preferenceHeaderProgressBarWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated preference_header_switch_item layout; every view with an id in it is required.
   */
  @NonNull
  public static PreferenceHeaderSwitchItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // findChildViewById searches below rootView, so a root that itself carries one of these ids
    // does not satisfy the lookup.
    missingId: {
      id = R.id.preferenceHeaderSwitchWidget;
      SwitchCompat preferenceHeaderSwitchWidget = ViewBindings.findChildViewById(rootView, id);
      if (preferenceHeaderSwitchWidget == null) {
        break missingId;
      }

      // Checked only after the switch was found; if both ids are missing, the message names
      // preferenceHeaderSwitchWidget.
      id = R.id.preferenceHeaderProgressBarWidget;
      ProgressBar preferenceHeaderProgressBarWidget = ViewBindings.findChildViewById(rootView, id);
      if (preferenceHeaderProgressBarWidget == null) {
        break missingId;
      }

      // The FrameLayout cast is not checked beforehand and throws ClassCastException for any other
      // root.
      return new PreferenceHeaderSwitchItemBinding((FrameLayout) rootView, preferenceHeaderSwitchWidget, preferenceHeaderProgressBarWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
