/*
 * Binds the views of the detail-profile self-care layout to typed, non-null fields, so callers
 * reach each one without repeated lookups. Callers get an instance through one of the inflate
 * overloads, which build the view tree and hand its root to bind, or by calling bind directly on a
 * tree that is already inflated. bind finds every required child by id in a fixed order and only
 * then calls the private constructor, so a returned instance holds a value for each of its
 * thirty-one public fields. If any lookup fails, no instance is created and a NullPointerException
 * naming the first missing id is thrown instead.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ExpandableTextViewNew;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ProfileBadgeSelfcare;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivityDetailProfileSelfCareBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object passed to bind, cast to
   * ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view found under the default_toolbar id, not that view
   * itself; reach the toolbar's own children through it.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final LinearLayout lLUserInfo;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final CardView layoutCustomerId;

  @NonNull
  public final CardView layoutDetailProfile;

  @NonNull
  public final CardView layoutStatusMember;

  @NonNull
  public final LinearLayout lytContentMember;

  @NonNull
  public final LinearLayout lytCustomerId;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProfileBadgeSelfcare profileBagdeSelfcare;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final ScrollView scrollViewMember;

  @NonNull
  public final TextView tvCustomerIdMember;

  @NonNull
  public final TextView tvEmailMember;

  @NonNull
  public final TextView tvEmailTitleMember;

  @NonNull
  public final TextView tvMemberCard;

  @NonNull
  public final TextView tvMemberJoined;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtherPhone;

  @NonNull
  public final TextView tvPeriode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitleCustomerIdMember;

  @NonNull
  public final TextView tvTitleOtherPhone;

  @NonNull
  public final TextView tvTitlePhone;

  @NonNull
  public final TextView tvTitleUniqueCodeMember;

  /**
   * Typed as ExpandableTextViewNew rather than TextView, so callers get that type's members
   * without casting; the view under tv_unique_code_member must be of this class.
   */
  @NonNull
  public final ExpandableTextViewNew tvUniqueCodeMember;

  @NonNull
  public final TextView txtDescSelfcare;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
   * parameter order must match the argument order in bind's return statement, because most
   * parameters share the TextView type and a swap would still compile.
   */
  private ActivityDetailProfileSelfCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull ImageView ivMember,
      @NonNull LinearLayout lLUserInfo, @NonNull ConstraintLayout layoutContent,
      @NonNull CardView layoutCustomerId, @NonNull CardView layoutDetailProfile,
      @NonNull CardView layoutStatusMember, @NonNull LinearLayout lytContentMember,
      @NonNull LinearLayout lytCustomerId, @NonNull PopupMessageView popupMessageView,
      @NonNull ProfileBadgeSelfcare profileBagdeSelfcare, @NonNull ProgressBar progressBar,
      @NonNull NegativeScenarioView scenarioView, @NonNull ScrollView scrollViewMember,
      @NonNull TextView tvCustomerIdMember, @NonNull TextView tvEmailMember,
      @NonNull TextView tvEmailTitleMember, @NonNull TextView tvMemberCard,
      @NonNull TextView tvMemberJoined, @NonNull TextView tvMemberName,
      @NonNull TextView tvMemberStatus, @NonNull TextView tvName, @NonNull TextView tvOtherPhone,
      @NonNull TextView tvPeriode, @NonNull TextView tvPhone,
      @NonNull TextView tvTitleCustomerIdMember, @NonNull TextView tvTitleOtherPhone,
      @NonNull TextView tvTitlePhone, @NonNull TextView tvTitleUniqueCodeMember,
      @NonNull ExpandableTextViewNew tvUniqueCodeMember, @NonNull TextView txtDescSelfcare) {
    // Every field is final, so the bound views and the nested toolbar binding cannot be replaced
    // after construction.
    this.rootView = rootView;
    this.defaultToolbar = defaultToolbar;
    this.ivMember = ivMember;
    this.lLUserInfo = lLUserInfo;
    this.layoutContent = layoutContent;
    this.layoutCustomerId = layoutCustomerId;
    this.layoutDetailProfile = layoutDetailProfile;
    this.layoutStatusMember = layoutStatusMember;
    this.lytContentMember = lytContentMember;
    this.lytCustomerId = lytCustomerId;
    this.popupMessageView = popupMessageView;
    this.profileBagdeSelfcare = profileBagdeSelfcare;
    this.progressBar = progressBar;
    this.scenarioView = scenarioView;
    this.scrollViewMember = scrollViewMember;
    this.tvCustomerIdMember = tvCustomerIdMember;
    this.tvEmailMember = tvEmailMember;
    this.tvEmailTitleMember = tvEmailTitleMember;
    this.tvMemberCard = tvMemberCard;
    this.tvMemberJoined = tvMemberJoined;
    this.tvMemberName = tvMemberName;
    this.tvMemberStatus = tvMemberStatus;
    this.tvName = tvName;
    this.tvOtherPhone = tvOtherPhone;
    this.tvPeriode = tvPeriode;
    this.tvPhone = tvPhone;
    this.tvTitleCustomerIdMember = tvTitleCustomerIdMember;
    this.tvTitleOtherPhone = tvTitleOtherPhone;
    this.tvTitlePhone = tvTitlePhone;
    this.tvTitleUniqueCodeMember = tvTitleUniqueCodeMember;
    this.tvUniqueCodeMember = tvUniqueCodeMember;
    this.txtDescSelfcare = txtDescSelfcare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view passed to bind. After the single-argument inflate it has no parent yet, so
    // the caller must attach it before it can appear on screen.
    return rootView;
  }

  @NonNull
  public static ActivityDetailProfileSelfCareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout_* attributes on the layout's root
    // element, because there is no parent to build layout parameters from.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException. When it is false, parent may be null and, if given, only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityDetailProfileSelfCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so that inflate returns the layout's own root rather than parent.
    // Attaching is done separately below, and bind needs that root, because it searches beneath it
    // and casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_detail_profile_self_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws; when attachToParent is true, the root has already been
    // added to parent by that point.
    return bind(root);
  }

  /**
   * Works on any view tree that holds the required ids, not only one inflated here. rootView
   * itself must be a ConstraintLayout, or the constructor call fails with a ClassCastException
   * after all lookups pass.
   */
  @NonNull
  public static ActivityDetailProfileSelfCareBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and left unchanged on failure, so after a break it still
    // names the view that was not found, and the message below reports it.
    int id;
    // The labeled block gives every failed lookup a single exit: break jumps past the return to
    // the error path, so reaching the code after the block always means a lookup failed.
    missingId: {
      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      // This check is inverted relative to the others. A missing toolbar skips the whole if body,
      // falls out of the block and reaches the same error path with id still set to
      // default_toolbar.
      if (defaultToolbar != null) {
        // The nested binding is created before the remaining lookups, so it is built even when a
        // later view turns out to be missing and the call then throws.
        DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);
        id = R.id.iv_member;
        // findChildViewById returns null when no descendant of rootView carries the id. Its
        // generic result is assigned to the declared type, so a view of another class under this
        // id causes a ClassCastException rather than a null.
        ImageView ivMember = ViewBindings.findChildViewById(rootView, id);
        if (ivMember == null) {
          break missingId;
        }

        // Lookups are checked in a fixed order and only the first missing id is reported, so
        // restoring one view in the layout may expose the next missing one.
        id = R.id.lL_user_info;
        LinearLayout lLUserInfo = ViewBindings.findChildViewById(rootView, id);
        if (lLUserInfo == null) {
          break missingId;
        }

        id = R.id.layout_content;
        ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutContent == null) {
          break missingId;
        }

        id = R.id.layout_customer_id;
        CardView layoutCustomerId = ViewBindings.findChildViewById(rootView, id);
        if (layoutCustomerId == null) {
          break missingId;
        }

        id = R.id.layout_detail_profile;
        CardView layoutDetailProfile = ViewBindings.findChildViewById(rootView, id);
        if (layoutDetailProfile == null) {
          break missingId;
        }

        id = R.id.layout_status_member;
        CardView layoutStatusMember = ViewBindings.findChildViewById(rootView, id);
        if (layoutStatusMember == null) {
          break missingId;
        }

        id = R.id.lyt_content_member;
        LinearLayout lytContentMember = ViewBindings.findChildViewById(rootView, id);
        if (lytContentMember == null) {
          break missingId;
        }

        id = R.id.lyt_customer_id;
        LinearLayout lytCustomerId = ViewBindings.findChildViewById(rootView, id);
        if (lytCustomerId == null) {
          break missingId;
        }

        id = R.id.popup_message_view;
        PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
        if (popupMessageView == null) {
          break missingId;
        }

        id = R.id.profile_bagde_selfcare;
        ProfileBadgeSelfcare profileBagdeSelfcare = ViewBindings.findChildViewById(rootView, id);
        if (profileBagdeSelfcare == null) {
          break missingId;
        }

        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        id = R.id.scenario_view;
        NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
        if (scenarioView == null) {
          break missingId;
        }

        id = R.id.scroll_view_member;
        ScrollView scrollViewMember = ViewBindings.findChildViewById(rootView, id);
        if (scrollViewMember == null) {
          break missingId;
        }

        id = R.id.tv_customer_id_member;
        TextView tvCustomerIdMember = ViewBindings.findChildViewById(rootView, id);
        if (tvCustomerIdMember == null) {
          break missingId;
        }

        id = R.id.tv_email_member;
        TextView tvEmailMember = ViewBindings.findChildViewById(rootView, id);
        if (tvEmailMember == null) {
          break missingId;
        }

        id = R.id.tv_email_title_member;
        TextView tvEmailTitleMember = ViewBindings.findChildViewById(rootView, id);
        if (tvEmailTitleMember == null) {
          break missingId;
        }

        id = R.id.tv_member_card;
        TextView tvMemberCard = ViewBindings.findChildViewById(rootView, id);
        if (tvMemberCard == null) {
          break missingId;
        }

        id = R.id.tv_member_joined;
        TextView tvMemberJoined = ViewBindings.findChildViewById(rootView, id);
        if (tvMemberJoined == null) {
          break missingId;
        }

        id = R.id.tv_member_name;
        TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
        if (tvMemberName == null) {
          break missingId;
        }

        id = R.id.tv_member_status;
        TextView tvMemberStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvMemberStatus == null) {
          break missingId;
        }

        id = R.id.tv_name;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
          break missingId;
        }

        id = R.id.tv_other_phone;
        TextView tvOtherPhone = ViewBindings.findChildViewById(rootView, id);
        if (tvOtherPhone == null) {
          break missingId;
        }

        id = R.id.tv_periode;
        TextView tvPeriode = ViewBindings.findChildViewById(rootView, id);
        if (tvPeriode == null) {
          break missingId;
        }

        id = R.id.tv_phone;
        TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
        if (tvPhone == null) {
          break missingId;
        }

        id = R.id.tv_title_customer_id_member;
        TextView tvTitleCustomerIdMember = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleCustomerIdMember == null) {
          break missingId;
        }

        id = R.id.tv_title_other_phone;
        TextView tvTitleOtherPhone = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleOtherPhone == null) {
          break missingId;
        }

        id = R.id.tv_title_phone;
        TextView tvTitlePhone = ViewBindings.findChildViewById(rootView, id);
        if (tvTitlePhone == null) {
          break missingId;
        }

        id = R.id.tv_title_unique_code_member;
        TextView tvTitleUniqueCodeMember = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleUniqueCodeMember == null) {
          break missingId;
        }

        id = R.id.tv_unique_code_member;
        ExpandableTextViewNew tvUniqueCodeMember = ViewBindings.findChildViewById(rootView, id);
        if (tvUniqueCodeMember == null) {
          break missingId;
        }

        id = R.id.txt_desc_selfcare;
        TextView txtDescSelfcare = ViewBindings.findChildViewById(rootView, id);
        if (txtDescSelfcare == null) {
          break missingId;
        }

        // Reached only when all thirty-one lookups returned non-null. Argument positions here must
        // line up with the constructor's parameters one for one.
        return new ActivityDetailProfileSelfCareBinding((ConstraintLayout) rootView,
            binding_defaultToolbar, ivMember, lLUserInfo, layoutContent, layoutCustomerId,
            layoutDetailProfile, layoutStatusMember, lytContentMember, lytCustomerId,
            popupMessageView, profileBagdeSelfcare, progressBar, scenarioView, scrollViewMember,
            tvCustomerIdMember, tvEmailMember, tvEmailTitleMember, tvMemberCard, tvMemberJoined,
            tvMemberName, tvMemberStatus, tvName, tvOtherPhone, tvPeriode, tvPhone,
            tvTitleCustomerIdMember, tvTitleOtherPhone, tvTitlePhone, tvTitleUniqueCodeMember,
            tvUniqueCodeMember, txtDescSelfcare);
      }
    }
    // Example: if tv_phone is absent, id still holds that entry, getResourceName yields a name of
    // the form package:id/tv_phone, and the message becomes "Missing required view with ID: "
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and therefore also from both inflate overloads; no partly filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
