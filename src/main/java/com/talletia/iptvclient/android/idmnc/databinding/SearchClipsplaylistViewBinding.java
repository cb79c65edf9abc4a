/*
 * Binds the search_clipsplaylist_view layout: a RelativeLayout root holding an ImageView, a nested
 * RelativeLayout, a RecyclerView, a LinearLayout and two TextViews, all exposed as public final
 * fields. inflate builds the view tree and passes its root to bind, the single place where the
 * holder is constructed. bind requires all six children, checking them in declaration order. It
 * returns a holder only when every one is present, and otherwise throws a NullPointerException
 * naming the first missing ID, so any instance that exists has every field set.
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

public final class SearchClipsplaylistViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final RelativeLayout headerSection;

  @NonNull
  public final RecyclerView recyclerClipsplaylist;

  @NonNull
  public final LinearLayout textSeeMoreClipsplaylist;

  @NonNull
  public final TextView textViewTotalContentClipsplaylist;

  @NonNull
  public final TextView textViewTypeClipsplaylist;

  private SearchClipsplaylistViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowRight, @NonNull RelativeLayout headerSection,
      @NonNull RecyclerView recyclerClipsplaylist,
      @NonNull LinearLayout textSeeMoreClipsplaylist,
      @NonNull TextView textViewTotalContentClipsplaylist,
      @NonNull TextView textViewTypeClipsplaylist) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.headerSection = headerSection;
    this.recyclerClipsplaylist = recyclerClipsplaylist;
    this.textSeeMoreClipsplaylist = textSeeMoreClipsplaylist;
    this.textViewTotalContentClipsplaylist = textViewTotalContentClipsplaylist;
    this.textViewTypeClipsplaylist = textViewTypeClipsplaylist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchClipsplaylistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchClipsplaylistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attach is false so the returned view is
    // the inflated root, and a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.search_clipsplaylist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchClipsplaylistViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks to the code after it with id still set, while the normal
    // path returns from inside and never reaches the throw.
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

      // For example, if recycler_clipsplaylist is absent, the two views already found are
      // discarded and the error names recycler_clipsplaylist, even if later IDs are also missing.
      id = R.id.recycler_clipsplaylist;
      RecyclerView recyclerClipsplaylist = rootView.findViewById(id);
      if (recyclerClipsplaylist == null) {
        break missingId;
      }

      id = R.id.text_see_more_clipsplaylist;
      LinearLayout textSeeMoreClipsplaylist = rootView.findViewById(id);
      if (textSeeMoreClipsplaylist == null) {
        break missingId;
      }

      id = R.id.text_view_total_content_clipsplaylist;
      TextView textViewTotalContentClipsplaylist = rootView.findViewById(id);
      if (textViewTotalContentClipsplaylist == null) {
        break missingId;
      }

      id = R.id.text_view_type_clipsplaylist;
      TextView textViewTypeClipsplaylist = rootView.findViewById(id);
      if (textViewTypeClipsplaylist == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout root and throws ClassCastException for any other
      // root type.
      return new SearchClipsplaylistViewBinding((RelativeLayout) rootView, arrowRight, headerSection,
          recyclerClipsplaylist, textSeeMoreClipsplaylist, textViewTotalContentClipsplaylist,
          textViewTypeClipsplaylist);
    }
    // getResourceName produces the package:id/entry name used in the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
