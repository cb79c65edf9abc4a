/*
 * Gives typed access to the views of the activity_edit_profile layout so callers reach each one
 * without looking it up again. Both inflate overloads inflate that layout without attaching it,
 * add it to the parent only when asked, and pass the root to bind; bind can also be called on a
 * view that is already inflated. bind looks up each id in a fixed order and throws a
 * NullPointerException naming the first required id it cannot find, so the private constructor
 * only ever receives non-null views. The toolbar is kept as its own nested binding, and scrollView
 * is the single field allowed to be null.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ProfileBadge;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out only through getRoot. bind casts it to
   * ConstraintLayout, so a root of any other type fails with ClassCastException before any binding
   * exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnChangePassword;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText editTextNameEditProfile;

  @NonNull
  public final ImageView imageIconBarcode;

  @NonNull
  public final ImageView imageUserAvatar;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ConstraintLayout layoutPhoto;

  @NonNull
  public final LinearLayout lytChangeFoto;

  @NonNull
  public final LinearLayout lytChangeName;

  @NonNull
  public final LinearLayout lytEmail;

  @NonNull
  public final LinearLayout lytPhone;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProfileBadge profileBadge;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarSubmit;

  @NonNull
  public final NegativeScenarioView scenarioView;

  /**
   * Null when the bound view tree has no view with the scrollView id, so any code using this field
   * has to check it first.
   */
  @Nullable
  public final ScrollView scrollView;

  /**
   * Holds the nested binding that DefaultToolbarBinding.bind builds from the view with the toolbar
   * id, not that view itself.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final AppCompatTextView tvEmailProfile;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Private, so bind is the only caller. It stores the references without checking them, because
   * bind has already rejected a null for every argument except scrollView.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button btnChangePassword, @NonNull Button btnSave,
      @NonNull EditText editTextNameEditProfile, @NonNull ImageView imageIconBarcode,
      @NonNull ImageView imageUserAvatar, @NonNull ImageView ivCamera,
      @NonNull ConstraintLayout layoutPhoto, @NonNull LinearLayout lytChangeFoto,
      @NonNull LinearLayout lytChangeName, @NonNull LinearLayout lytEmail,
      @NonNull LinearLayout lytPhone, @NonNull PopupMessageView popupMessageView,
      @NonNull ProfileBadge profileBadge, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarSubmit, @NonNull NegativeScenarioView scenarioView,
      @Nullable ScrollView scrollView, @NonNull DefaultToolbarBinding toolbar,
      @NonNull TextView tvEmail, @NonNull AppCompatTextView tvEmailProfile,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPhone,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnChangePassword = btnChangePassword;
    this.btnSave = btnSave;
    this.editTextNameEditProfile = editTextNameEditProfile;
    this.imageIconBarcode = imageIconBarcode;
    this.imageUserAvatar = imageUserAvatar;
    this.ivCamera = ivCamera;
    this.layoutPhoto = layoutPhoto;
    this.lytChangeFoto = lytChangeFoto;
    this.lytChangeName = lytChangeName;
    this.lytEmail = lytEmail;
    this.lytPhone = lytPhone;
    this.popupMessageView = popupMessageView;
    this.profileBadge = profileBadge;
    this.progressBar = progressBar;
    this.progressBarSubmit = progressBarSubmit;
    this.scenarioView = scenarioView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvEmail = tvEmail;
    this.tvEmailProfile = tvEmailProfile;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  /**
   * Returns the view that bind received, typed as the layout's ConstraintLayout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the caller is responsible for placing the returned root
   * somewhere.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params and returns the
    // layout's own root rather than the parent; bind needs that root.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // A true flag with a null parent throws NullPointerException on addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids. Every lookup except scrollView must succeed,
   * and a failure raises an exception instead of returning null.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error message. If btn_save and tv_name were both absent, the
      // lookups stop at btn_save because it comes earlier, so the message names btn_save alone.
      id = R.id.appBar;
      // findChildViewById returns null when nothing under rootView has the id, and each null check
      // turns that into a break out of the block.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_change_password;
      Button btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_text_name_edit_profile;
      EditText editTextNameEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (editTextNameEditProfile == null) {
        break missingId;
      }

      id = R.id.image_icon_barcode;
      ImageView imageIconBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imageIconBarcode == null) {
        break missingId;
      }

      id = R.id.image_user_avatar;
      ImageView imageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.layout_photo;
      ConstraintLayout layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.lyt_change_foto;
      LinearLayout lytChangeFoto = ViewBindings.findChildViewById(rootView, id);
      if (lytChangeFoto == null) {
        break missingId;
      }

      id = R.id.lyt_change_name;
      LinearLayout lytChangeName = ViewBindings.findChildViewById(rootView, id);
      if (lytChangeName == null) {
        break missingId;
      }

      id = R.id.lyt_email;
      LinearLayout lytEmail = ViewBindings.findChildViewById(rootView, id);
      if (lytEmail == null) {
        break missingId;
      }

      id = R.id.lyt_phone;
      LinearLayout lytPhone = ViewBindings.findChildViewById(rootView, id);
      if (lytPhone == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.profileBadge;
      ProfileBadge profileBadge = ViewBindings.findChildViewById(rootView, id);
      if (profileBadge == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_submit;
      ProgressBar progressBarSubmit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSubmit == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);

      id = R.id.toolbar;
      // Looked up as a plain View, because the field keeps the nested binding built from it on the
      // next line.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown while binding the toolbar's inner views comes from
      // DefaultToolbarBinding.bind and propagates out unchanged. It is not turned into this
      // method's missing-id error.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_profile;
      AppCompatTextView tvEmailProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailProfile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Reached only when every required lookup has succeeded. Here the root must really be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, appBar, btnChangePassword,
          btnSave, editTextNameEditProfile, imageIconBarcode, imageUserAvatar, ivCamera,
          layoutPhoto, lytChangeFoto, lytChangeName, lytEmail, lytPhone, popupMessageView,
          profileBadge, progressBar, progressBarSubmit, scenarioView, scrollView, binding_toolbar,
          tvEmail, tvEmailProfile, tvName, tvPhone, tvPhoneNumber);
    }
    // Reached only through a break. id still holds the failed lookup, and getResourceName turns
    // that number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
