/*
 * Gives typed access to the clips pager item layout: a RelativeLayout root holding a nested scroll
 * content section, a progress bar and a no-content view. Both inflate overloads end in bind, and a
 * root that was inflated elsewhere can go straight to bind. bind looks up each child under the
 * root in a fixed order. It either returns a holder with every field filled or throws, naming the
 * first id it could not find.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentClipsPagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Child holder for the included content section, built over the view found under clips_layout.
   */
  @NonNull
  public final ContentLayoutNestedScrollBinding clipsLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout viewNoContent;

  private FragmentClipsPagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLayoutNestedScrollBinding clipsLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout viewNoContent) {
    this.rootView = rootView;
    this.clipsLayout = clipsLayout;
    this.progressBar = progressBar;
    this.viewNoContent = viewNoContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClipsPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until one
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClipsPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes LayoutInflater return the layout's own root rather
    // than the parent, while a non-null parent still supplies layout parameters. Attaching by hand
    // afterwards keeps that return value; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_clips_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClipsPagerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clips_layout;
      View clipsLayout = rootView.findViewById(id);
      if (clipsLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the later ids are checked, and
      // nothing here catches what it throws.
      ContentLayoutNestedScrollBinding binding_clipsLayout = ContentLayoutNestedScrollBinding.bind(clipsLayout);

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_no_content;
      LinearLayout viewNoContent = rootView.findViewById(id);
      if (viewNoContent == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException here rather than at the caller.
      return new FragmentClipsPagerItemBinding((RelativeLayout) rootView, binding_clipsLayout,
          progressBar, viewNoContent);
    }
    // id still holds the last id tried, so a missing progress_bar yields a message ending in the
    // package name followed by ":id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
