/*
 * Wraps the view tree of the fragment_continuous_sheet layout and holds eleven required children
 * as final, typed references. The inflate overloads create the views and pass the root to bind.
 * bind resolves each id in declaration order and builds the instance only when all eleven are
 * present. Otherwise it throws, naming the first missing id.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentContinuousSheetBinding implements ViewBinding {
  /**
   * Root of the sheet, returned by getRoot; it must be a ConstraintLayout or the cast in bind
   * fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final LinearLayout btnRemove;

  @NonNull
  public final ImageView icDownload;

  /**
   * A nested ConstraintLayout child found by its own id, separate from the root field above.
   */
  @NonNull
  public final ConstraintLayout layoutPickerImage;

  /**
   * One of three distinct ProgressBar references: progressBarDownload, progressCircularDownload
   * and progressbar. Each is bound to its own id, so they must not be swapped.
   */
  @NonNull
  public final ProgressBar progressBarDownload;

  @NonNull
  public final ProgressBar progressCircularDownload;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textBtnDownload;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textPercentDownload;

  @NonNull
  public final TextView titleSheet;

  /**
   * Reachable only from bind, which guarantees every argument is non-null.
   */
  private FragmentContinuousSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDownload, @NonNull LinearLayout btnRemove,
      @NonNull ImageView icDownload, @NonNull ConstraintLayout layoutPickerImage,
      @NonNull ProgressBar progressBarDownload, @NonNull ProgressBar progressCircularDownload,
      @NonNull ProgressBar progressbar, @NonNull TextView textBtnDownload,
      @NonNull TextView textCancel, @NonNull TextView textPercentDownload,
      @NonNull TextView titleSheet) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnRemove = btnRemove;
    this.icDownload = icDownload;
    this.layoutPickerImage = layoutPickerImage;
    this.progressBarDownload = progressBarDownload;
    this.progressCircularDownload = progressCircularDownload;
    this.progressbar = progressbar;
    this.textBtnDownload = textBtnDownload;
    this.textCancel = textCancel;
    this.textPercentDownload = textPercentDownload;
    this.titleSheet = titleSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContinuousSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContinuousSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching happens below through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_continuous_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an existing root from this layout, so the views can be bound without inflating again.
   */
  @NonNull
  public static FragmentContinuousSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first null breaks out of this block. For example,
    // if btn_download and btn_remove are found but ic_download is missing, the exception names
    // ic_download and no later id is checked.
    missingId: {
      id = R.id.btn_download;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      LinearLayout btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ic_download;
      ImageView icDownload = ViewBindings.findChildViewById(rootView, id);
      if (icDownload == null) {
        break missingId;
      }

      id = R.id.layout_picker_image;
      ConstraintLayout layoutPickerImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickerImage == null) {
        break missingId;
      }

      id = R.id.progress_bar_download;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      id = R.id.progress_circular_download;
      ProgressBar progressCircularDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularDownload == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.text_btn_download;
      TextView textBtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (textBtnDownload == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_percent_download;
      TextView textPercentDownload = ViewBindings.findChildViewById(rootView, id);
      if (textPercentDownload == null) {
        break missingId;
      }

      id = R.id.title_sheet;
      TextView titleSheet = ViewBindings.findChildViewById(rootView, id);
      if (titleSheet == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. Casting rootView throws ClassCastException
      // if it is not a ConstraintLayout.
      return new FragmentContinuousSheetBinding((ConstraintLayout) rootView, btnDownload, btnRemove,
          icDownload, layoutPickerImage, progressBarDownload, progressCircularDownload,
          progressbar, textBtnDownload, textCancel, textPercentDownload, titleSheet);
    }
    // Converts the id left by the failed lookup into its resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
