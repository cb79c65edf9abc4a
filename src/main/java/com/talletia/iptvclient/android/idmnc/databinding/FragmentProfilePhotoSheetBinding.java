/*
 * Binds the profile-photo sheet layout to typed fields. `inflate` builds the view tree from
 * R.layout.fragment_profile_photo_sheet and hands its root to `bind`. `bind` looks up each child
 * view by id and passes them all to the private constructor. A binding is only returned when every
 * lookup succeeds, so all fields are non-null afterwards. A layout lacking any id makes `bind`
 * throw instead of returning a partial binding.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentProfilePhotoSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through `getRoot`. Its type is ConstraintLayout because `bind`
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivRemovePhoto;

  @NonNull
  public final LinearLayout layoutCamera;

  @NonNull
  public final LinearLayout layoutGalery;

  @NonNull
  public final ConstraintLayout layoutPickerImage;

  @NonNull
  public final ConstraintLayout layoutProgressUpload;

  @NonNull
  public final LinearLayout layoutRemovePhoto;

  @NonNull
  public final TextView tvTitleBsImgchooser;

  @NonNull
  public final TextView tvTitleCamera;

  @NonNull
  public final TextView tvTitleGallery;

  @NonNull
  public final TextView tvTitleRemovePhoto;

  @NonNull
  public final TextView txtLoadingUpload;

  /**
   * Only stores the references and does no checks of its own. It is private, so `bind` is the only
   * path in and has already verified each view is present.
   */
  private FragmentProfilePhotoSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCamera, @NonNull ImageView ivGallery, @NonNull ImageView ivRemovePhoto,
      @NonNull LinearLayout layoutCamera, @NonNull LinearLayout layoutGalery,
      @NonNull ConstraintLayout layoutPickerImage,
      @NonNull ConstraintLayout layoutProgressUpload, @NonNull LinearLayout layoutRemovePhoto,
      @NonNull TextView tvTitleBsImgchooser, @NonNull TextView tvTitleCamera,
      @NonNull TextView tvTitleGallery, @NonNull TextView tvTitleRemovePhoto,
      @NonNull TextView txtLoadingUpload) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.ivRemovePhoto = ivRemovePhoto;
    this.layoutCamera = layoutCamera;
    this.layoutGalery = layoutGalery;
    this.layoutPickerImage = layoutPickerImage;
    this.layoutProgressUpload = layoutProgressUpload;
    this.layoutRemovePhoto = layoutRemovePhoto;
    this.tvTitleBsImgchooser = tvTitleBsImgchooser;
    this.tvTitleCamera = tvTitleCamera;
    this.tvTitleGallery = tvTitleGallery;
    this.tvTitleRemovePhoto = tvTitleRemovePhoto;
    this.txtLoadingUpload = txtLoadingUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was inflated or passed to `bind`. This is the view to place on
    // screen.
    return rootView;
  }

  @NonNull
  public static FragmentProfilePhotoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from. The layout_*
    // attributes on the XML root are therefore ignored until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePhotoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Inflating with
    // true would return the parent instead of the layout root, and `bind` needs the layout root.
    View root = inflater.inflate(R.layout.fragment_profile_photo_sheet, parent, false);
    // The parent must be non-null when attachToParent is true, otherwise `addView` throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePhotoSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with `id` still holding that
    // lookup's id. The return inside the block runs only when every lookup succeeded. Lookups run
    // in a fixed order, so if both iv_camera and iv_gallery are absent, only iv_camera is named.
    missingId: {
      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_gallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.iv_remove_photo;
      ImageView ivRemovePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRemovePhoto == null) {
        break missingId;
      }

      id = R.id.layout_camera;
      LinearLayout layoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera == null) {
        break missingId;
      }

      id = R.id.layout_galery;
      LinearLayout layoutGalery = ViewBindings.findChildViewById(rootView, id);
      if (layoutGalery == null) {
        break missingId;
      }

      id = R.id.layout_picker_image;
      ConstraintLayout layoutPickerImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickerImage == null) {
        break missingId;
      }

      id = R.id.layout_progress_upload;
      ConstraintLayout layoutProgressUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressUpload == null) {
        break missingId;
      }

      id = R.id.layout_remove_photo;
      LinearLayout layoutRemovePhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemovePhoto == null) {
        break missingId;
      }

      id = R.id.tv_title_bs_imgchooser;
      TextView tvTitleBsImgchooser = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBsImgchooser == null) {
        break missingId;
      }

      id = R.id.tv_title_camera;
      TextView tvTitleCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCamera == null) {
        break missingId;
      }

      id = R.id.tv_title_gallery;
      TextView tvTitleGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGallery == null) {
        break missingId;
      }

      id = R.id.tv_title_remove_photo;
      TextView tvTitleRemovePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRemovePhoto == null) {
        break missingId;
      }

      id = R.id.txt_loading_upload;
      TextView txtLoadingUpload = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingUpload == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout. Any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new FragmentProfilePhotoSheetBinding((ConstraintLayout) rootView, ivCamera, ivGallery,
          ivRemovePhoto, layoutCamera, layoutGalery, layoutPickerImage, layoutProgressUpload,
          layoutRemovePhoto, tvTitleBsImgchooser, tvTitleCamera, tvTitleGallery,
          tvTitleRemovePhoto, txtLoadingUpload);
    }
    // Turns the numeric id into its "package:type/entry" resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
