/*
 * Binds the download_toolbar layout, whose root is an appcompat Toolbar holding two ImageViews and
 * three TextViews. inflate builds and optionally attaches the tree, then bind resolves every child
 * by id and throws, naming the first one it cannot find. defaultToolbar is not a separate child:
 * bind fills it from the root, so it and getRoot() return the same Toolbar.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class DownloadToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Same reference as rootView; it is set by casting the root, never by a lookup.
   */
  @NonNull
  public final Toolbar defaultToolbar;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitleToolbar;

  private DownloadToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar defaultToolbar,
      @NonNull ImageView ivEnd, @NonNull ImageView ivStart, @NonNull TextView tvAll,
      @NonNull TextView tvDelete, @NonNull TextView tvTitleToolbar) {
    this.rootView = rootView;
    this.defaultToolbar = defaultToolbar;
    this.ivEnd = ivEnd;
    this.ivStart = ivStart;
    this.tvAll = tvAll;
    this.tvDelete = tvDelete;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the Toolbar gets no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the Toolbar root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.download_toolbar, parent, false);
    // Requires parent to be non-null when true; a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // A root that is not a Toolbar throws ClassCastException here, before any id is assigned, so
      // this failure never produces the missing-view message.
      Toolbar defaultToolbar = (Toolbar) rootView;

      // Assigned before the lookup so that, if iv_end is missing, the break carries iv_end to the
      // error message.
      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_title_toolbar;
      TextView tvTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as defaultToolbar.
      return new DownloadToolbarBinding((Toolbar) rootView, defaultToolbar, ivEnd, ivStart, tvAll,
          tvDelete, tvTitleToolbar);
    }
    // Reached only after a break; id then holds the first view, in lookup order, that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
