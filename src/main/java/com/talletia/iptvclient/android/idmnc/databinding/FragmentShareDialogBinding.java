/*
 * Binds the share dialog layout, four LinearLayout rows under a ConstraintLayout root. inflate
 * creates the view tree from R.layout.fragment_share_dialog and passes it to bind, which resolves
 * each row by ID in declaration order. The resulting object is immutable, and it does nothing with
 * the rows beyond holding them, so listeners and visibility are left to whoever keeps the binding.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * Each public field points at a view inside one inflated tree, so a binding belongs to exactly
 * that tree.
 */
public final class FragmentShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFeedInstagram;

  @NonNull
  public final LinearLayout llMoreShare;

  @NonNull
  public final LinearLayout llStoriesFacebook;

  @NonNull
  public final LinearLayout llStoriesInstagram;

  private FragmentShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFeedInstagram, @NonNull LinearLayout llMoreShare,
      @NonNull LinearLayout llStoriesFacebook, @NonNull LinearLayout llStoriesInstagram) {
    this.rootView = rootView;
    this.llFeedInstagram = llFeedInstagram;
    this.llMoreShare = llMoreShare;
    this.llStoriesFacebook = llStoriesFacebook;
    this.llStoriesInstagram = llStoriesInstagram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_share_dialog, parent, false);
    // A true flag with a null parent fails at addView, so the flag must only be set when a parent
    // is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareDialogBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds the ID just tried, and that ID is what the error
    // message reports.
    int id;
    missingId: {
      id = R.id.ll_feed_instagram;
      LinearLayout llFeedInstagram = ViewBindings.findChildViewById(rootView, id);
      if (llFeedInstagram == null) {
        break missingId;
      }

      id = R.id.ll_more_share;
      LinearLayout llMoreShare = ViewBindings.findChildViewById(rootView, id);
      if (llMoreShare == null) {
        break missingId;
      }

      id = R.id.ll_stories_facebook;
      LinearLayout llStoriesFacebook = ViewBindings.findChildViewById(rootView, id);
      if (llStoriesFacebook == null) {
        break missingId;
      }

      id = R.id.ll_stories_instagram;
      LinearLayout llStoriesInstagram = ViewBindings.findChildViewById(rootView, id);
      if (llStoriesInstagram == null) {
        break missingId;
      }

      // All four rows were found at this point. The root must be a ConstraintLayout, or the cast
      // throws.
      return new FragmentShareDialogBinding((ConstraintLayout) rootView, llFeedInstagram,
          llMoreShare, llStoriesFacebook, llStoriesInstagram);
    }
    // The exception carries the resource name. For example, the message is
    // "<package>:id/ll_more_share" when ll_feed_instagram was found but ll_more_share was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
