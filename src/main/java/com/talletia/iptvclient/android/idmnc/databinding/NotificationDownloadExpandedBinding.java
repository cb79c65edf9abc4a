/*
 * Binds the notification_download_expanded layout: a root LinearLayout holding an ImageView, a
 * horizontal ProgressBar and five TextViews, exposed as public final fields. Both inflate
 * overloads end in bind, and the private constructor only stores the views bind found. Nothing
 * here sets text, progress or click handling; that is left to whoever holds the instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class NotificationDownloadExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ProgressBar progressHorizontalDownload;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvProgressSize;

  @NonNull
  public final TextView tvTitle;

  private NotificationDownloadExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContent, @NonNull ProgressBar progressHorizontalDownload,
      @NonNull TextView tvCancel, @NonNull TextView tvPause, @NonNull TextView tvPercentage,
      @NonNull TextView tvProgressSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.progressHorizontalDownload = progressHorizontalDownload;
    this.tvCancel = tvCancel;
    this.tvPause = tvPause;
    this.tvPercentage = tvPercentage;
    this.tvProgressSize = tvProgressSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDownloadExpandedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout_ attributes are not turned into LayoutParams
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDownloadExpandedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; it is added only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_download_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDownloadExpandedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Seven lookups run in this order; a layout lacking only tv_pause passes iv_content,
      // progress_horizontal_download and tv_cancel, then breaks with id set to R.id.tv_pause,
      // skipping the last three.
      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.progress_horizontal_download;
      ProgressBar progressHorizontalDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontalDownload == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_pause;
      TextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_progress_size;
      TextView tvProgressSize = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument was checked non-null above, so the instance's fields are never null; the
      // root cast is the final check and throws ClassCastException for a non-LinearLayout root.
      return new NotificationDownloadExpandedBinding((LinearLayout) rootView, ivContent,
          progressHorizontalDownload, tvCancel, tvPause, tvPercentage, tvProgressSize, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like id/tv_pause rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
