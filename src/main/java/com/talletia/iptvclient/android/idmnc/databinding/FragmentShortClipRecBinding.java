/*
 * Binds the short-clip layout: a FrameLayout root holding a content LinearLayout, a progress bar
 * and a RecyclerView. inflate builds it from R.layout.fragment_short_clip_rec, and bind resolves
 * the three children by ID or throws naming the first missing one. Unlike the other layouts shown,
 * these IDs use camelCase names, so the R.id constants in bind must keep that spelling.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentShortClipRecBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar pbContentClips;

  @NonNull
  public final RecyclerView rvData;

  private FragmentShortClipRecBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar pbContentClips,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.pbContentClips = pbContentClips;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortClipRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortClipRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is a separate step so that the returned
    // binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_short_clip_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortClipRecBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it at the first missing ID in the order
    // contentLayout, pbContentClips, rvData.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pbContentClips;
      ProgressBar pbContentClips = ViewBindings.findChildViewById(rootView, id);
      if (pbContentClips == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException, even though
      // all lookups succeeded.
      return new FragmentShortClipRecBinding((FrameLayout) rootView, contentLayout, pbContentClips,
          rvData);
    }
    // For instance, a layout that lacks rvData produces "Missing required view with ID:
    // <package>:id/rvData".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
