/*
 * Binds the fragment_track_selection_sheet layout, a ConstraintLayout root holding a download
 * button, a close icon, a nested ConstraintLayout, a RecyclerView and a title, to typed fields.
 * Inflating and binding share one path. inflate creates the view tree and calls bind, which
 * resolves five ids in a fixed order. It builds the binding only when all five are present and
 * otherwise throws an exception naming the first missing id.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentTrackSelectionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final ImageView icClose;

  /**
   * A nested ConstraintLayout, separate from rootView even though the two share a type; getRoot
   * returns the outer one.
   */
  @NonNull
  public final ConstraintLayout layoutPickerImage;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView titleSheet;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentTrackSelectionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDownload, @NonNull ImageView icClose,
      @NonNull ConstraintLayout layoutPickerImage, @NonNull RecyclerView rvContent,
      @NonNull TextView titleSheet) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.icClose = icClose;
    this.layoutPickerImage = layoutPickerImage;
    this.rvContent = rvContent;
    this.titleSheet = titleSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackSelectionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params are applied and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackSelectionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that attachment is decided only by attachToParent; a true
    // value requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_track_selection_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackSelectionSheetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run btn_download, ic_close, layout_picker_image, rv_content, title_sheet. If
    // rv_content is absent, the first three succeed, the message names rv_content, and title_sheet
    // is never checked.
    missingId: {
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.layout_picker_image;
      ConstraintLayout layoutPickerImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickerImage == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title_sheet;
      TextView titleSheet = ViewBindings.findChildViewById(rootView, id);
      if (titleSheet == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a ConstraintLayout; any other
      // type throws a ClassCastException here.
      return new FragmentTrackSelectionSheetBinding((ConstraintLayout) rootView, btnDownload,
          icClose, layoutPickerImage, rvContent, titleSheet);
    }
    // Only reached through a break, with id holding the failed lookup; the resource name makes the
    // message readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
