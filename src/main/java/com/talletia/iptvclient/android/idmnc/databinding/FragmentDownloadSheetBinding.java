/*
 * Wraps the view tree of the fragment_download_sheet layout and holds six required children as
 * final references. inflate creates the views and hands the root to bind. bind looks up each id in
 * turn and either builds the instance or throws, naming the first id it could not find.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentDownloadSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final TextView btnSeeDownloads;

  /**
   * The only ImageView here; the other three action fields are TextViews, not Buttons.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutPickerImage;

  @NonNull
  public final TextView titleSheet;

  /**
   * Private, so every instance comes from bind with all six references already checked for null.
   */
  private FragmentDownloadSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDelete, @NonNull TextView btnPlay, @NonNull TextView btnSeeDownloads,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout layoutPickerImage,
      @NonNull TextView titleSheet) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnPlay = btnPlay;
    this.btnSeeDownloads = btnSeeDownloads;
    this.ivClose = ivClose;
    this.layoutPickerImage = layoutPickerImage;
    this.titleSheet = titleSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static FragmentDownloadSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and addView below does the attaching. That call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_download_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing root from this layout without inflating it again.
   */
  @NonNull
  public static FragmentDownloadSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block. If btn_delete and btn_play exist but
    // btn_see_downloads does not, id still holds btn_see_downloads when the throw below runs.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_play;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_see_downloads;
      TextView btnSeeDownloads = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeDownloads == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_picker_image;
      ConstraintLayout layoutPickerImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickerImage == null) {
        break missingId;
      }

      id = R.id.title_sheet;
      TextView titleSheet = ViewBindings.findChildViewById(rootView, id);
      if (titleSheet == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentDownloadSheetBinding((ConstraintLayout) rootView, btnDelete, btnPlay,
          btnSeeDownloads, ivClose, layoutPickerImage, titleSheet);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
