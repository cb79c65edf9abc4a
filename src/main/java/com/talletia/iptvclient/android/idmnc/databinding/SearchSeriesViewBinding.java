/*
 * Binds the search_series_view layout: a RelativeLayout root with an ImageView, a nested
 * RelativeLayout, a RecyclerView, a LinearLayout and two TextViews. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up all six children by ID and constructs the
 * holder only when each is present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first ID it failed to find, so the public fields are never null on a
 * returned instance.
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

public final class SearchSeriesViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final RelativeLayout headerSection;

  @NonNull
  public final RecyclerView recyclerSeries;

  @NonNull
  public final LinearLayout textSeeMoreSeries;

  @NonNull
  public final TextView textViewTotalContentSeries;

  @NonNull
  public final TextView textViewTypeSeries;

  private SearchSeriesViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowRight,
      @NonNull RelativeLayout headerSection, @NonNull RecyclerView recyclerSeries,
      @NonNull LinearLayout textSeeMoreSeries, @NonNull TextView textViewTotalContentSeries,
      @NonNull TextView textViewTypeSeries) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.headerSection = headerSection;
    this.recyclerSeries = recyclerSeries;
    this.textSeeMoreSeries = textSeeMoreSeries;
    this.textViewTotalContentSeries = textViewTotalContentSeries;
    this.textViewTypeSeries = textViewTypeSeries;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSeriesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSeriesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attach stays false so the
    // inflated root is returned and then added by hand. A null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.search_series_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSeriesViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the searched ID, while
    // full success returns from within the block.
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

      id = R.id.recycler_series;
      RecyclerView recyclerSeries = rootView.findViewById(id);
      if (recyclerSeries == null) {
        break missingId;
      }

      id = R.id.text_see_more_series;
      LinearLayout textSeeMoreSeries = rootView.findViewById(id);
      if (textSeeMoreSeries == null) {
        break missingId;
      }

      // For example, if only text_view_total_content_series is absent, the four earlier lookups
      // succeed and the error names that ID.
      id = R.id.text_view_total_content_series;
      TextView textViewTotalContentSeries = rootView.findViewById(id);
      if (textViewTotalContentSeries == null) {
        break missingId;
      }

      id = R.id.text_view_type_series;
      TextView textViewTypeSeries = rootView.findViewById(id);
      if (textViewTypeSeries == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new SearchSeriesViewBinding((RelativeLayout) rootView, arrowRight, headerSection,
          recyclerSeries, textSeeMoreSeries, textViewTotalContentSeries, textViewTypeSeries);
    }
    // getResourceName turns the numeric ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
