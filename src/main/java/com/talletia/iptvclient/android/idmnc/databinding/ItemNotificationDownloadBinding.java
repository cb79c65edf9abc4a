/*
 * Holds typed references to the views of the item_notification_download layout, so callers don't
 * need repeated findViewById calls. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up seven children by ID, checks that each is present, and wraps them with the
 * LinearLayout root. The fields are final and set once in the private constructor, which only bind
 * calls.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemNotificationDownloadBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, the ViewBinding accessor.
   */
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

  private ItemNotificationDownloadBinding(@NonNull LinearLayout rootView,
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
  @CheckResult
  public static ItemNotificationDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  public static ItemNotificationDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // while attaching is left to addView. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static ItemNotificationDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id on the missing view.
    // For example, if tv_pause is absent the block stops there and the three later views are not
    // looked up.
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.progress_horizontal_download;
      ProgressBar progressHorizontalDownload = rootView.findViewById(id);
      if (progressHorizontalDownload == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_pause;
      TextView tvPause = rootView.findViewById(id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = rootView.findViewById(id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_progress_size;
      TextView tvProgressSize = rootView.findViewById(id);
      if (tvProgressSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout fails here with ClassCastException, after all
      // seven lookups pass.
      return new ItemNotificationDownloadBinding((LinearLayout) rootView, ivContent,
          progressHorizontalDownload, tvCancel, tvPause, tvPercentage, tvProgressSize, tvTitle);
    }
    // Reached only through a break. getResourceName turns the stored ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
