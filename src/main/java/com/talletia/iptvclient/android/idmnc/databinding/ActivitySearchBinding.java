/*
 * Binds the search layout: a LinearLayout root holding a toolbar, a search field with search and
 * reset icons, a tag list, a progress bar, a no-content view, a result area and five included
 * result sections. For the toolbar and each section, bind hands the found subtree to that part's
 * own binding class, so their widgets are reached through nested bindings. All fourteen lookups
 * are required. The first absent id stops binding with a NullPointerException, so a finished
 * instance has no null fields.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; bind casts the given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ImageView imgReset;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final RelativeLayout layoutSearch;

  /**
   * Nested binding over the channel section subtree. Its children are reached through this
   * object's own fields. The four other section fields follow the same pattern with their own
   * binding classes.
   */
  @NonNull
  public final SearchChannelViewBinding layoutSearchChannel;

  @NonNull
  public final SearchClipsplaylistViewBinding layoutSearchClipplaylist;

  @NonNull
  public final SearchClipsViewBinding layoutSearchClips;

  @NonNull
  public final SearchFilmViewBinding layoutSearchFilm;

  @NonNull
  public final SearchSeriesViewBinding layoutSearchSerial;

  @NonNull
  public final ProgressBar progressBarSearch;

  @NonNull
  public final RecyclerView recyclerTagSearch;

  /**
   * Holds an EditText. bind casts the view under R.id.svSearch to EditText, so that view must be
   * an EditText or a subclass.
   */
  @NonNull
  public final EditText svSearch;

  @NonNull
  public final LinearLayout viewNoContent;

  /**
   * Private: only bind calls it, after every lookup succeeded and every nested binding was built.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull ImageView imgReset,
      @NonNull ImageView imgSearch, @NonNull LinearLayout layoutResult,
      @NonNull RelativeLayout layoutSearch, @NonNull SearchChannelViewBinding layoutSearchChannel,
      @NonNull SearchClipsplaylistViewBinding layoutSearchClipplaylist,
      @NonNull SearchClipsViewBinding layoutSearchClips,
      @NonNull SearchFilmViewBinding layoutSearchFilm,
      @NonNull SearchSeriesViewBinding layoutSearchSerial, @NonNull ProgressBar progressBarSearch,
      @NonNull RecyclerView recyclerTagSearch, @NonNull EditText svSearch,
      @NonNull LinearLayout viewNoContent) {
    this.rootView = rootView;
    this.defaultToolbar = defaultToolbar;
    this.imgReset = imgReset;
    this.imgSearch = imgSearch;
    this.layoutResult = layoutResult;
    this.layoutSearch = layoutSearch;
    this.layoutSearchChannel = layoutSearchChannel;
    this.layoutSearchClipplaylist = layoutSearchClipplaylist;
    this.layoutSearchClips = layoutSearchClips;
    this.layoutSearchFilm = layoutSearchFilm;
    this.layoutSearchSerial = layoutSearchSerial;
    this.progressBarSearch = progressBarSearch;
    this.recyclerTagSearch = recyclerTagSearch;
    this.svSearch = svSearch;
    this.viewNoContent = viewNoContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does. Passing attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Views are resolved in declaration order, toolbar first and viewNoContent last. The first
    // absent one is the one reported.
    missingId: {
      id = R.id.default_toolbar;
      View defaultToolbar = rootView.findViewById(id);
      if (defaultToolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.imgReset;
      ImageView imgReset = (ImageView) rootView.findViewById(id);
      if (imgReset == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = (ImageView) rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = (LinearLayout) rootView.findViewById(id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = (RelativeLayout) rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_search_channel;
      // Looked up as a plain View because only its binding is stored. The null check runs before
      // SearchChannelViewBinding.bind so that call never receives null.
      View layoutSearchChannel = rootView.findViewById(id);
      if (layoutSearchChannel == null) {
        break missingId;
      }
      SearchChannelViewBinding binding_layoutSearchChannel = SearchChannelViewBinding.bind(layoutSearchChannel);

      id = R.id.layout_search_clipplaylist;
      View layoutSearchClipplaylist = rootView.findViewById(id);
      if (layoutSearchClipplaylist == null) {
        break missingId;
      }
      SearchClipsplaylistViewBinding binding_layoutSearchClipplaylist = SearchClipsplaylistViewBinding.bind(layoutSearchClipplaylist);

      id = R.id.layout_search_clips;
      View layoutSearchClips = rootView.findViewById(id);
      if (layoutSearchClips == null) {
        break missingId;
      }
      SearchClipsViewBinding binding_layoutSearchClips = SearchClipsViewBinding.bind(layoutSearchClips);

      id = R.id.layout_search_film;
      View layoutSearchFilm = rootView.findViewById(id);
      if (layoutSearchFilm == null) {
        break missingId;
      }
      SearchFilmViewBinding binding_layoutSearchFilm = SearchFilmViewBinding.bind(layoutSearchFilm);

      id = R.id.layout_search_serial;
      View layoutSearchSerial = rootView.findViewById(id);
      if (layoutSearchSerial == null) {
        break missingId;
      }
      SearchSeriesViewBinding binding_layoutSearchSerial = SearchSeriesViewBinding.bind(layoutSearchSerial);

      id = R.id.progress_bar_search;
      ProgressBar progressBarSearch = (ProgressBar) rootView.findViewById(id);
      if (progressBarSearch == null) {
        break missingId;
      }

      id = R.id.recycler_tag_search;
      RecyclerView recyclerTagSearch = (RecyclerView) rootView.findViewById(id);
      if (recyclerTagSearch == null) {
        break missingId;
      }

      id = R.id.svSearch;
      EditText svSearch = (EditText) rootView.findViewById(id);
      if (svSearch == null) {
        break missingId;
      }

      id = R.id.view_no_content;
      LinearLayout viewNoContent = (LinearLayout) rootView.findViewById(id);
      if (viewNoContent == null) {
        break missingId;
      }

      // The root cast happens only here, after all fourteen lookups, so a root that is not a
      // LinearLayout fails late with ClassCastException.
      return new ActivitySearchBinding((LinearLayout) rootView, binding_defaultToolbar, imgReset,
          imgSearch, layoutResult, layoutSearch, binding_layoutSearchChannel,
          binding_layoutSearchClipplaylist, binding_layoutSearchClips, binding_layoutSearchFilm,
          binding_layoutSearchSerial, progressBarSearch, recyclerTagSearch, svSearch,
          viewNoContent);
    }
    // For example, if layout_search_film is absent, the toolbar, channel, clip playlist and clips
    // bindings are already built but are dropped. The message then names the layout_search_film
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
