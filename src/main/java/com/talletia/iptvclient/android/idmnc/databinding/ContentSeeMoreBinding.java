/*
 * Binds the see-more content layout, exposing its RelativeLayout root and five children. These are
 * an inner content layout, a pagination progress bar, the content RecyclerView, and two text views
 * named for adding to the watchlist and for having no content. inflate creates the views and
 * delegates to bind. bind looks the children up in a fixed order and either returns a complete
 * binding or throws naming the first absent id.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ContentSeeMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id among the descendants, so it is a view separate from rootView.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar progressBarPagination;

  @NonNull
  public final RecyclerView recyclerContentList;

  @NonNull
  public final TextView txtAddWatchlist;

  @NonNull
  public final TextView txtNoContent;

  private ContentSeeMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ProgressBar progressBarPagination,
      @NonNull RecyclerView recyclerContentList, @NonNull TextView txtAddWatchlist,
      @NonNull TextView txtNoContent) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBarPagination = progressBarPagination;
    this.recyclerContentList = recyclerContentList;
    this.txtAddWatchlist = txtAddWatchlist;
    this.txtNoContent = txtNoContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params for that parent. The root is then
    // attached only by the explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.content_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSeeMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run content_layout, progress_bar_pagination, recycler_content_list,
      // txtAddWatchlist, txtNoContent. If the RecyclerView and txtNoContent are both absent,
      // recycler_content_list is reported.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        id = R.id.content_layout;
        break missingId;
      }

      ProgressBar progressBarPagination = ViewBindings.findChildViewById(rootView, R.id.progress_bar_pagination);
      if (progressBarPagination == null) {
        id = R.id.progress_bar_pagination;
        break missingId;
      }

      // The generic lookup is cast to RecyclerView, so a view with this id of another class throws
      // ClassCastException rather than reaching the missing-view branch.
      RecyclerView recyclerContentList = ViewBindings.findChildViewById(rootView, R.id.recycler_content_list);
      if (recyclerContentList == null) {
        id = R.id.recycler_content_list;
        break missingId;
      }

      // The ids txtAddWatchlist and txtNoContent are camel case, unlike the others, and must match
      // the layout exactly.
      TextView txtAddWatchlist = ViewBindings.findChildViewById(rootView, R.id.txtAddWatchlist);
      if (txtAddWatchlist == null) {
        id = R.id.txtAddWatchlist;
        break missingId;
      }

      // The last required lookup; a null result stores R.id.txtNoContent and breaks.
      TextView txtNoContent = ViewBindings.findChildViewById(rootView, R.id.txtNoContent);
      if (txtNoContent == null) {
        id = R.id.txtNoContent;
        break missingId;
      }

      // All five looked-up views are non-null here, so every @NonNull field is filled. Only the
      // root is cast from rootView.
      return new ContentSeeMoreBinding((RelativeLayout) rootView, contentLayout,
          progressBarPagination, recyclerContentList, txtAddWatchlist, txtNoContent);
    }
    // Converts the stored id to a name like package:id/txtNoContent for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
