/*
 * Wraps the notification_download_collapsed layout so callers get its root LinearLayout, a
 * horizontal ProgressBar and two TextViews as typed final fields instead of repeated lookups. Both
 * inflate overloads end in bind, the only caller of the private constructor, so an instance exists
 * only after all three children were found.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class NotificationDownloadCollapsedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressHorizontalDownload;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvTitle;

  private NotificationDownloadCollapsedBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressHorizontalDownload, @NonNull TextView tvPercentage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.progressHorizontalDownload = progressHorizontalDownload;
    this.tvPercentage = tvPercentage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDownloadCollapsedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDownloadCollapsedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and adds the root by hand afterwards, so parent still supplies
    // LayoutParams; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.notification_download_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDownloadCollapsedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks here with id still holding that child's id; if tv_percentage and
    // tv_title are both absent, the message names tv_percentage because it is checked first.
    missingId: {
      id = R.id.progress_horizontal_download;
      ProgressBar progressHorizontalDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontalDownload == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view message.
      return new NotificationDownloadCollapsedBinding((LinearLayout) rootView,
          progressHorizontalDownload, tvPercentage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
