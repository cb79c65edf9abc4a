/*
 * Binds the search_clips_view layout to typed fields: a RelativeLayout root containing an
 * ImageView, a nested RelativeLayout, a RecyclerView, a LinearLayout and two TextViews. Both
 * inflate overloads end in bind, which callers may also use on a view inflated elsewhere. bind
 * treats all six children as required and returns a holder only when each ID resolves; otherwise
 * it throws a NullPointerException naming the first ID it could not find.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class SearchClipsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final RelativeLayout headerSection;

  @NonNull
  public final RecyclerView recyclerClips;

  @NonNull
  public final LinearLayout textSeeMoreClips;

  @NonNull
  public final TextView textViewTotalContentClips;

  @NonNull
  public final TextView textViewTypeClips;

  private SearchClipsViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowRight,
      @NonNull RelativeLayout headerSection, @NonNull RecyclerView recyclerClips,
      @NonNull LinearLayout textSeeMoreClips, @NonNull TextView textViewTotalContentClips,
      @NonNull TextView textViewTypeClips) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.headerSection = headerSection;
    this.recyclerClips = recyclerClips;
    this.textSeeMoreClips = textSeeMoreClips;
    this.textViewTotalContentClips = textViewTotalContentClips;
    this.textViewTypeClips = textViewTypeClips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchClipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchClipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the new root rather than the parent.
    // Attaching is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_clips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchClipsViewBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before the lookup, so a break leaves id pointing at exactly the view that
    // was not found.
    missingId: {
      id = R.id.arrow_right;
      ImageView arrowRight = rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.header_section;
      RelativeLayout headerSection = rootView.findViewById(id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.recycler_clips;
      RecyclerView recyclerClips = rootView.findViewById(id);
      if (recyclerClips == null) {
        break missingId;
      }

      id = R.id.text_see_more_clips;
      LinearLayout textSeeMoreClips = rootView.findViewById(id);
      if (textSeeMoreClips == null) {
        break missingId;
      }

      id = R.id.text_view_total_content_clips;
      TextView textViewTotalContentClips = rootView.findViewById(id);
      if (textViewTotalContentClips == null) {
        break missingId;
      }

      id = R.id.text_view_type_clips;
      TextView textViewTypeClips = rootView.findViewById(id);
      if (textViewTypeClips == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type throws ClassCastException
      // here.
      return new SearchClipsViewBinding((RelativeLayout) rootView, arrowRight, headerSection,
          recyclerClips, textSeeMoreClips, textViewTotalContentClips, textViewTypeClips);
    }
    // A layout missing text_see_more_clips, for example, yields "Missing required view with ID: "
    // followed by the package-qualified name ending in id/text_see_more_clips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
