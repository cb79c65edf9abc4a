/*
 * Binds the edit-password layout, whose root is a RelativeLayout, to an object with one final
 * field per required view. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds each view by id and, for the first one it can't find, throws a NullPointerException
 * built by missingId; only when all are found does it call the private constructor. The toolbar is
 * held as a nested DefaultToolbarBinding built from the included view, and it is required here, so
 * a missing toolbar also stops binding.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;

// ============================================================
// ActivityEditPasswordBinding
//
// View binding class for the Edit Password screen layout
// (activity_edit_password.xml).
// ============================================================
public final class ActivityEditPasswordBinding implements ViewBinding {

  /**
   * Typed as RelativeLayout because bind casts its argument to that type; a root of any other type
   * fails with a ClassCastException after every lookup has passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  // ----------------------------------------------------------
  // App Bar Layout
  // ----------------------------------------------------------

  @NonNull
  public final AppBarLayout appBarLayout;

  // ----------------------------------------------------------
  // Default Toolbar — uses DefaultToolbarBinding.
  // ----------------------------------------------------------

  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  // ----------------------------------------------------------
  // Password Input Fields
  // ----------------------------------------------------------

  @NonNull
  public final AppCompatEditText editTextPasswordChange;

  /**
   * Three fields share the AppCompatEditText type, so the compiler cannot catch them being swapped
   * in the constructor call; bind must pass them in parameter order.
   */
  @NonNull
  public final AppCompatEditText editTextPasswordChangeVerification;

  @NonNull
  public final AppCompatEditText editTextPasswordCurrent;

  // ----------------------------------------------------------
  // Save Button
  // ----------------------------------------------------------

  @NonNull
  public final Button buttonSavePassword;

  // ----------------------------------------------------------
  // Popup and Progress
  // ----------------------------------------------------------

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  // ============================================================
  // Private constructor
  // ============================================================

  private ActivityEditPasswordBinding(
      @NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull Button buttonSavePassword,
      @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull AppCompatEditText editTextPasswordChange,
      @NonNull AppCompatEditText editTextPasswordChangeVerification,
      @NonNull AppCompatEditText editTextPasswordCurrent,
      @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar) {

    // The parameters after rootView are in alphabetical order, unlike the grouped field
    // declarations, and bind's final call must follow that parameter order.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonSavePassword = buttonSavePassword;
    this.defaultToolbar = defaultToolbar;
    this.editTextPasswordChange = editTextPasswordChange;
    this.editTextPasswordChangeVerification = editTextPasswordChangeVerification;
    this.editTextPasswordCurrent = editTextPasswordCurrent;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
  }

  // ============================================================
  // ViewBinding contract
  // ============================================================

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Returns the root that bind received, so getRoot and the fields always refer to the same view
    // tree.
    return rootView;
  }

  // ============================================================
  // inflate()
  // ============================================================

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches through the inflater, so the call returns the layout root instead of parent,
    // and bind searches and casts that root.
    View root = inflater.inflate(R.layout.activity_edit_password, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent and stays there.
    return bind(root);
  }

  // ============================================================
  // bind()
  // Resolves all IDs from rootView in this order; the first
  // missing one is reported:
  //
  // 1. appBarLayout
  // 2. buttonSavePassword
  // 3. defaultToolbar — delegates to DefaultToolbarBinding
  // 4. editTextPasswordChange
  // 5. editTextPasswordChangeVerification
  // 6. editTextPasswordCurrent
  // 7. popupMessageView
  // 8. progressBar
  // ============================================================

  @NonNull
  public static ActivityEditPasswordBinding bind(@NonNull View rootView) {
    // ----------------------------------------------------------
    // App Bar Layout
    // ----------------------------------------------------------
    int id = R.id.app_bar_layout;
    // findChildViewById returns null when the id is absent, and each step checks that before the
    // next, so the order of the steps decides which id an error names.
    AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
    if (appBarLayout == null) {
      throw missingId(rootView, id);
    }

    // ----------------------------------------------------------
    // Save Button
    // ----------------------------------------------------------
    id = R.id.button_save_password;
    Button buttonSavePassword = ViewBindings.findChildViewById(rootView, id);
    if (buttonSavePassword == null) {
      throw missingId(rootView, id);
    }

    // ----------------------------------------------------------
    // Toolbar (included layout, bound by DefaultToolbarBinding)
    // ----------------------------------------------------------
    id = R.id.default_toolbar;
    View defaultToolbarView = ViewBindings.findChildViewById(rootView, id);
    if (defaultToolbarView == null) {
      throw missingId(rootView, id);
    }
    // Built only from a non-null view; anything the nested bind throws passes straight out of this
    // method.
    DefaultToolbarBinding defaultToolbar = DefaultToolbarBinding.bind(defaultToolbarView);

    // ----------------------------------------------------------
    // Password Input Fields
    // ----------------------------------------------------------
    id = R.id.edit_text_password_change;
    AppCompatEditText editTextPasswordChange = ViewBindings.findChildViewById(rootView, id);
    if (editTextPasswordChange == null) {
      throw missingId(rootView, id);
    }

    id = R.id.edit_text_password_change_verification;
    AppCompatEditText editTextPasswordChangeVerification = ViewBindings.findChildViewById(rootView,
        id);
    if (editTextPasswordChangeVerification == null) {
      throw missingId(rootView, id);
    }

    id = R.id.edit_text_password_current;
    AppCompatEditText editTextPasswordCurrent = ViewBindings.findChildViewById(rootView, id);
    if (editTextPasswordCurrent == null) {
      throw missingId(rootView, id);
    }

    // ----------------------------------------------------------
    // Popup and Progress
    // ----------------------------------------------------------
    id = R.id.popup_message_view;
    PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
    if (popupMessageView == null) {
      throw missingId(rootView, id);
    }

    id = R.id.progress_bar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw missingId(rootView, id);
    }

    // Reached only after all eight lookups succeed. For example, if only progress_bar is missing,
    // the seven earlier views are found first and the error names progress_bar.
    return new ActivityEditPasswordBinding(
        (RelativeLayout) rootView,
        appBarLayout,
        buttonSavePassword,
        defaultToolbar,
        editTextPasswordChange,
        editTextPasswordChangeVerification,
        editTextPasswordCurrent,
        popupMessageView,
        progressBar);
  }

  // ============================================================
  // Error helper
  // Builds the exception for a required view that is missing.
  // ============================================================

  @NonNull
  private static NullPointerException missingId(@NonNull View rootView,
      int id) {
    // getResourceName turns the integer id into a readable name, such as one ending in
    // id/edit_text_password_current.
    String resourceName = rootView.getResources()
        .getResourceName(id);
    // Returned rather than thrown, so each call site can write throw missingId(...) and the
    // compiler treats that branch as ending there.
    return new NullPointerException(
        "Missing required view with ID: " + resourceName);
  }
}
