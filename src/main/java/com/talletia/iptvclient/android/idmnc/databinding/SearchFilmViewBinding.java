/*
 * Binds the search_film_view layout: a RelativeLayout root with an ImageView, a nested
 * RelativeLayout, a RecyclerView, a LinearLayout and two TextViews. inflate creates the tree and
 * bind resolves the six children by ID in declaration order. bind returns a holder only when all
 * six are present, and otherwise throws a NullPointerException naming the first absent ID. The IDs
 * looked up here are text_see_more, text_view_total_content and text_view_type, with no film
 * suffix.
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

public final class SearchFilmViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final RelativeLayout headerSection;

  @NonNull
  public final RecyclerView recyclerFilm;

  @NonNull
  public final LinearLayout textSeeMore;

  @NonNull
  public final TextView textViewTotalContent;

  @NonNull
  public final TextView textViewType;

  private SearchFilmViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowRight,
      @NonNull RelativeLayout headerSection, @NonNull RecyclerView recyclerFilm,
      @NonNull LinearLayout textSeeMore, @NonNull TextView textViewTotalContent,
      @NonNull TextView textViewType) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.headerSection = headerSection;
    this.recyclerFilm = recyclerFilm;
    this.textSeeMore = textSeeMore;
    this.textViewTotalContent = textViewTotalContent;
    this.textViewType = textViewType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the result is the inflated root; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.search_film_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilmViewBinding bind(@NonNull View rootView) {
    int id;
    // Each check records its ID in id before breaking, and the code after the block reports that
    // ID.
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

      id = R.id.recycler_film;
      RecyclerView recyclerFilm = rootView.findViewById(id);
      if (recyclerFilm == null) {
        break missingId;
      }

      // For example, if text_see_more is absent, the error names text_see_more and the remaining
      // two lookups are skipped.
      id = R.id.text_see_more;
      LinearLayout textSeeMore = rootView.findViewById(id);
      if (textSeeMore == null) {
        break missingId;
      }

      id = R.id.text_view_total_content;
      TextView textViewTotalContent = rootView.findViewById(id);
      if (textViewTotalContent == null) {
        break missingId;
      }

      id = R.id.text_view_type;
      TextView textViewType = rootView.findViewById(id);
      if (textViewType == null) {
        break missingId;
      }

      // Needs the layout root to be a RelativeLayout, otherwise the cast throws
      // ClassCastException.
      return new SearchFilmViewBinding((RelativeLayout) rootView, arrowRight, headerSection,
          recyclerFilm, textSeeMore, textViewTotalContent, textViewType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
