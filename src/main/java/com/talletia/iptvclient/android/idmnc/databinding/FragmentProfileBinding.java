/*
 * Gives typed references to the nineteen child views of the fragment_profile layout, including
 * five action rows, avatar and camera images, and the name, email, phone and version texts.
 * Control enters through either inflate method, which inflates the layout and passes the result to
 * bind. bind looks up each view in turn and calls the private constructor only after all nineteen
 * were found. A finished instance holds only non-null, unchanging references. The first missing
 * view aborts with a NullPointerException carrying its resource name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ProfileBadge;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerAds;

  @NonNull
  public final ImageView imageIconBarcode;

  @NonNull
  public final ImageView imageUserAvatar;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ConstraintLayout layoutPhoto;

  @NonNull
  public final LinearLayout linearActionPackage;

  @NonNull
  public final LinearLayout linearActionPaytv;

  @NonNull
  public final LinearLayout linearActionProfile;

  @NonNull
  public final LinearLayout linearActionSetting;

  @NonNull
  public final LinearLayout linearActionSupport;

  /**
   * Typed with the PopupMessageView from the customviews package. FragmentPhoneOtpRegisterBinding
   * uses the class of the same name from customviews.negativescenario, so the two fields are not
   * interchangeable.
   */
  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProfileBadge profileBadge;

  @NonNull
  public final ProgressBar progressBarEditProfile;

  @NonNull
  public final NegativeScenarioView scenarioView;

  /**
   * The three AppCompatTextView fields are typed more narrowly than tvVersion. The layout views
   * behind tv_email, tv_name and tv_phone must be AppCompatTextView or a subclass, or bind throws
   * ClassCastException at their lookups.
   */
  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout viewGroupEditProfile;

  /**
   * Reachable only from bind, once every view has passed its null check. All nineteen references
   * are kept for the life of the binding.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerAds, @NonNull ImageView imageIconBarcode,
      @NonNull ImageView imageUserAvatar, @NonNull ImageView ivCamera,
      @NonNull ConstraintLayout layoutPhoto, @NonNull LinearLayout linearActionPackage,
      @NonNull LinearLayout linearActionPaytv, @NonNull LinearLayout linearActionProfile,
      @NonNull LinearLayout linearActionSetting, @NonNull LinearLayout linearActionSupport,
      @NonNull PopupMessageView popupMessageView, @NonNull ProfileBadge profileBadge,
      @NonNull ProgressBar progressBarEditProfile, @NonNull NegativeScenarioView scenarioView,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPhone, @NonNull TextView tvVersion,
      @NonNull LinearLayout viewGroupEditProfile) {
    this.rootView = rootView;
    this.containerAds = containerAds;
    this.imageIconBarcode = imageIconBarcode;
    this.imageUserAvatar = imageUserAvatar;
    this.ivCamera = ivCamera;
    this.layoutPhoto = layoutPhoto;
    this.linearActionPackage = linearActionPackage;
    this.linearActionPaytv = linearActionPaytv;
    this.linearActionProfile = linearActionProfile;
    this.linearActionSetting = linearActionSetting;
    this.linearActionSupport = linearActionSupport;
    this.popupMessageView = popupMessageView;
    this.profileBadge = profileBadge;
    this.progressBarEditProfile = progressBarEditProfile;
    this.scenarioView = scenarioView;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvVersion = tvVersion;
    this.viewGroupEditProfile = viewGroupEditProfile;
  }

  /**
   * Returns the view passed to bind, cast to ConstraintLayout. It contains every view the public
   * fields refer to, so it is what the caller attaches.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent. The root's layout_ attributes then have no container to resolve
   * against, and attaching is left to the caller.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The optional parent.addView does so instead, and it throws
    // NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because the lookups stop at the first miss, their order decides which ID is reported. With
   * both iv_camera and tv_phone absent, the message names iv_camera.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each looked-up ID is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The IDs mix camelCase (containerAds, layoutPhoto, profileBadge) and snake_case. Each
      // lookup needs the layout to use exactly the spelling written here.
      id = R.id.containerAds;
      LinearLayout containerAds = ViewBindings.findChildViewById(rootView, id);
      if (containerAds == null) {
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

      id = R.id.layoutPhoto;
      ConstraintLayout layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.linear_action_package;
      LinearLayout linearActionPackage = ViewBindings.findChildViewById(rootView, id);
      if (linearActionPackage == null) {
        break missingId;
      }

      id = R.id.linear_action_paytv;
      LinearLayout linearActionPaytv = ViewBindings.findChildViewById(rootView, id);
      if (linearActionPaytv == null) {
        break missingId;
      }

      id = R.id.linear_action_profile;
      LinearLayout linearActionProfile = ViewBindings.findChildViewById(rootView, id);
      if (linearActionProfile == null) {
        break missingId;
      }

      id = R.id.linear_action_setting;
      LinearLayout linearActionSetting = ViewBindings.findChildViewById(rootView, id);
      if (linearActionSetting == null) {
        break missingId;
      }

      id = R.id.linear_action_support;
      LinearLayout linearActionSupport = ViewBindings.findChildViewById(rootView, id);
      if (linearActionSupport == null) {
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

      id = R.id.progress_bar_edit_profile;
      ProgressBar progressBarEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (progressBarEditProfile == null) {
        break missingId;
      }

      // scenario_view is also looked up by FragmentPaymentHistoryBinding. Each search stays inside
      // its own rootView, so the shared ID does not make the two bindings interfere.
      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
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

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_group_edit_profile;
      LinearLayout viewGroupEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupEditProfile == null) {
        break missingId;
      }

      // Reached only after all nineteen views were found. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, containerAds, imageIconBarcode,
          imageUserAvatar, ivCamera, layoutPhoto, linearActionPackage, linearActionPaytv,
          linearActionProfile, linearActionSetting, linearActionSupport, popupMessageView,
          profileBadge, progressBarEditProfile, scenarioView, tvEmail, tvName, tvPhone, tvVersion,
          viewGroupEditProfile);
    }
    // id still holds the lookup that broke out of the block. getResourceName converts it to a
    // package:type/entry name, and it throws Resources.NotFoundException if the ID is unknown to
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
