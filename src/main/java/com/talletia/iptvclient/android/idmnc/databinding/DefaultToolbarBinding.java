/*
 * Binds the default_toolbar layout, exposing its Toolbar root, an action button with its wrapping
 * layout and progress bar, four images and two text views as typed fields. inflate builds the tree
 * and hands it to bind, and bind alone serves a tree inflated elsewhere. Instances come only from
 * bind, which checks eight child IDs in a fixed order and fails on the first one absent.
 * defaultToolbar and rootView end up as the same Toolbar object.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class DefaultToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view the caller places in a hierarchy.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Button btnAction;

  /**
   * Not a child view: bind fills it with the root itself, cast to Toolbar.
   */
  @NonNull
  public final Toolbar defaultToolbar;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivLogoToolbar;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final RelativeLayout lytBtnAction;

  @NonNull
  public final ProgressBar progressActionButton;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvTitleToolbar;

  /**
   * Private, so every instance passes through bind, which hands in only views it has already
   * found.
   */
  private DefaultToolbarBinding(@NonNull Toolbar rootView, @NonNull Button btnAction,
      @NonNull Toolbar defaultToolbar, @NonNull ImageView ivEnd, @NonNull ImageView ivLogoToolbar,
      @NonNull ImageView ivSearch, @NonNull ImageView ivStart,
      @NonNull RelativeLayout lytBtnAction, @NonNull ProgressBar progressActionButton,
      @NonNull TextView tvConnect, @NonNull TextView tvTitleToolbar) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.defaultToolbar = defaultToolbar;
    this.ivEnd = ivEnd;
    this.ivLogoToolbar = ivLogoToolbar;
    this.ivSearch = ivSearch;
    this.ivStart = ivStart;
    this.lytBtnAction = lytBtnAction;
    this.progressActionButton = progressActionButton;
    this.tvConnect = tvConnect;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's own
    // layout_width and layout_height take effect only once the caller adds it with parameters of
    // its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the toolbar itself while parent still supplies
    // layout parameters. Attaching is left to the addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.default_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the ID in id before its lookup, so when a lookup returns null the break
      // leaves id naming exactly that view.
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The cast runs after btn_action is found. A root that is not a Toolbar but lacks btn_action
      // therefore reports the missing view rather than throwing ClassCastException.
      Toolbar defaultToolbar = (Toolbar) rootView;

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_logo_toolbar;
      ImageView ivLogoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoToolbar == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.lyt_btn_action;
      RelativeLayout lytBtnAction = ViewBindings.findChildViewById(rootView, id);
      if (lytBtnAction == null) {
        break missingId;
      }

      id = R.id.progress_action_button;
      ProgressBar progressActionButton = ViewBindings.findChildViewById(rootView, id);
      if (progressActionButton == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_title_toolbar;
      TextView tvTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      return new DefaultToolbarBinding((Toolbar) rootView, btnAction, defaultToolbar, ivEnd,
          ivLogoToolbar, ivSearch, ivStart, lytBtnAction, progressActionButton, tvConnect,
          tvTitleToolbar);
    }
    // For example, a layout without iv_search arrives here with id equal to R.id.iv_search, after
    // btn_action, iv_end and iv_logo_toolbar were found. The message then ends with that ID's
    // package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
