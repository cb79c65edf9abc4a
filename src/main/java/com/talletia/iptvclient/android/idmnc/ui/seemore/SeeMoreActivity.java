/*
 * Shows a paged grid of posters for one homepage section passed in the launching intent, loads
 * pages through a presenter, and sends taps to detail screens or straight to a player. onCreate
 * wires the views and builds the presenter from the current language, token and device id. It then
 * reads the section's API URL and title and requests the first page. Scrolling near the end asks
 * for the next page while page is below totalPage and no load is in flight. Taps that need a
 * player go through getPlayer, checkPrivilege, then getMovie or getSeries, whose callbacks read
 * the stored mContent, mPlayer and mFilm or mSeries. A rating dialog, watchlist deletion with
 * confirmation, and reloads after a token refresh or a continue-watching reset share the same
 * paging fields.
 */
package com.talletia.iptvclient.android.idmnc.ui.seemore;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.ItemTypeView;
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog.AppRatingDialog;
import com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog.AppRatingDialogListener;
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType;
import com.talletia.iptvclient.android.idmnc.data.local.cache.series.CacheSeriesManagement;
import com.talletia.iptvclient.android.idmnc.data.local.cache.series.SeriesDao;
import com.talletia.iptvclient.android.idmnc.data.local.cache.series.SeriesDataBase;
import com.talletia.iptvclient.android.idmnc.databinding.ActivitySeeMoreBinding;
import com.talletia.iptvclient.android.idmnc.databinding.ContentSeeMoreBinding;
import com.talletia.iptvclient.android.idmnc.databinding.DefaultToolbarBinding;
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.helpers.ads.vmap.VODAdsParam;
import com.talletia.iptvclient.android.idmnc.helpers.ads.vmap.VmapImpl;
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentBundleUtils;
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentMetadataMapper;
import com.talletia.iptvclient.android.idmnc.helpers.player.PlayerUtils;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GridItemOffsetDecoration;
import com.talletia.iptvclient.android.idmnc.ui.continuewatching.ContinueWatchingSheetFragment;
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity;
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity;
import com.talletia.iptvclient.android.idmnc.ui.detailtv.DetailTvActivity;
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.ExoPlayerActivity;
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.seriesplayer.SeriesPlayerActivity;

import id.brisaza.exoplayer.model.PlayerConfig;
import id.brisaza.exoplayer.model.PlayerContentType;
import id.brisaza.exoplayer.utils.PositionUtils;
import id.cyvobex.network.api.response.ResponseSaveRating;
import id.cyvobex.network.api.response.ResponseShowRating;
import id.cyvobex.network.models.legacy.ContentType;
import id.cyvobex.network.models.legacy.Episode;
import id.cyvobex.network.models.legacy.Poster;
import id.cyvobex.network.models.legacy.Season;
import id.cyvobex.network.models.legacy.contentdetail.Film;
import id.cyvobex.network.models.legacy.contentdetail.Series;
import id.cyvobex.network.models.legacy.homepage.Homepage;
import id.cyvobex.network.models.legacy.homepage.HomepageTypes;
import id.cyvobex.network.models.legacy.player.Config;
import id.cyvobex.network.models.legacy.player.Player;
import id.cyvobex.network.utils.IntegerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the presenter's view, as the retry target of the negative scenario view, and as the
 * reset callback handed to each continue-watching sheet.
 */
public class SeeMoreActivity extends BaseAppCompatActivity implements SeeMoreContract.ISeeMoreView,
    NegativeScenarioView.OnRetryClickListener, ContinueWatchingSheetFragment.OnDeleteLastWatch {

  /**
   * Extra key for the Homepage parcelable, written by newIntent and read back in initTitle.
   */
  private static final String KEY_HOME_PAGE = "home_page";

  private ActivitySeeMoreBinding binding;

  Toolbar toolbar;
  TextView toolbarTitle;
  ConstraintLayout imagePoster;
  ImageView imageViewPoster;
  RecyclerView recyclerContent;
  RelativeLayout layoutSeeMore;
  ProgressBar progressBar;
  ProgressBar pbPagination;
  NegativeScenarioView scenarioView;
  View contentLayout;
  TextView txtNoContent, txtAddWatchlist;
  private BottomSheetDialogFragment bsPicker;

  private String url;
  private String title;

  /**
   * Season index found by searchIndexEpisode; it picks which season setSelectedSeries caches and
   * is passed to SeriesPlayerActivity.
   */
  private int indexSessionAutoPlay = 0;

  /**
   * Episode index within that season, set by the same search and passed with the season index to
   * SeriesPlayerActivity.
   */
  private int indexEpisodeAutoPlay = 0;

  /**
   * Column count for the grid, read from the span_seemore integer resource so it can differ per
   * configuration.
   */
  private int span;

  /**
   * page is 1-based and is the page requested next; totalPage comes from the last successful
   * response and caps scroll paging.
   */
  private int page = 1;
  private int totalPage = 1;
  /**
   * True from the moment a request is sent until a success or non-token failure clears it; it
   * blocks duplicate scroll loads and tells onRefreshTokenSuccess whether a load must be retried.
   */
  private boolean isLoading = false;

  /**
   * Stored with mContent so that the permission callback can reopen the same item with the same
   * autoplay choice.
   */
  private boolean mIsAutoPlay = false;

  private GridLayoutManager gridLayoutManager;
  private GenericContentAdapter adapter;
  /**
   * Last tapped poster; getPlayer and every player and privilege callback read its ids and type,
   * so it must be set before getPlayer runs.
   */
  private Poster mContent;
  /**
   * Set by onGetPlayerSuccess; the movie and series callbacks return early while it is null.
   */
  private Player mPlayer;
  private Film mFilm;
  private Series mSeries;
  /**
   * Created in onCreate from the series database DAO; onGetSeriesSuccess stores the selected
   * series through it before the series player starts.
   */
  private CacheSeriesManagement cacheSeriesManagement;
  private ConfirmationDialog mConfirmationDialog;
  PopupMessageView popupMessageView;
  private boolean isSwipeRefreing = false;
  CustomSwipeRefreshLayout refreshLayout;
  private AppRatingDialog appRatingDialog;

  private SeeMoreContract.ISeeMorePresenter presenter;

  /**
   * The NEW_TASK flag lets a caller that is not an activity start this screen.
   */
  public static void newIntent(Context context, Homepage homepage) {
    Intent intent = new Intent(context, SeeMoreActivity.class);
    intent.putExtra(KEY_HOME_PAGE, homepage);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivitySeeMoreBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    initView();
    initAppRating();
    presenter = new SeeMorePresenter(this, LocaleHelper.getLanguage(this), authSession.getToken(), authSession.getDeviceId());
    // initTitle must run before initRecyclerview and initToolbar, since the adapter type depends
    // on url and the toolbar shows title.
    initTitle();
    refreshLayout.setDistanceToTriggerSync(500);
    // A swipe clears the grid first; with a network it reloads with isRefresh true, which resets
    // page to 1. Without one it shows a popup and stops the spinner. Both paths hide the
    // full-screen progress bar because the swipe indicator is the feedback.
    refreshLayout.setOnRefreshListener(() -> {
      isSwipeRefreing = true;
      adapter.clearData();
      if (NetUtils.isNetworkAvailable(this)) {
        getData(true);
      } else {
        scenarioView.showNegativePopupMessage(getString(R.string.no_network));
        ActivityUtils.hidePopup(this, scenarioView);
        refreshLayout.setRefreshing(false);
      }
      progressBar.setVisibility(View.GONE);
    });
    initRecyclerview();
    initToolbar();
    // The label is wrapped in an underline tag to look like a link; tapping it only closes this
    // screen.
    txtAddWatchlist.setText(Html.fromHtml("<u>" + getString(R.string.text_add_watchlist_activity) + "</u>"));
    txtAddWatchlist.setOnClickListener(view -> finish());
    // The full-screen bar stays until onContentLoadSuccess hides it or a failure path sets it to
    // GONE.
    showProgressBar();
    scenarioView.setOnRetryClickListener(this);

    SeriesDao cacheDao = SeriesDataBase.Companion.getDatabase(this).getCacheDao();
    cacheSeriesManagement = new CacheSeriesManagement(cacheDao);
    // page is still 1 here, so this loads the first page without resetting anything.
    getData(false);
    AnalyticsManager.getInstance(this).logEventScreenViewSeeMore(
        userSession.getUserId(),
        userSession.getUser().getId(),
        "Not Found",
        "Not Found"
    );
  }

  private void initView() {
    // Copies binding children into fields so the rest of the class works with plain view
    // references.
    ContentSeeMoreBinding bindingseeMore = binding.layoutSeeMore;
    layoutSeeMore = bindingseeMore.contentLayout;
    recyclerContent = binding.layoutSeeMore.recyclerContentList;
    progressBar = binding.progressBar;
    pbPagination = binding.layoutSeeMore.progressBarPagination;
    scenarioView = binding.scenarioView;
    popupMessageView = binding.popupMessageView;
    popupMessageView.setTag(R.id.evdezo_ignore_view, true);
    contentLayout = binding.layoutSeeMore.contentLayout;
    txtNoContent = binding.layoutSeeMore.txtNoContent;
    txtAddWatchlist = binding.layoutSeeMore.txtAddWatchlist;
    DefaultToolbarBinding defaultToolbar = binding.toolbar;
    toolbar = defaultToolbar.defaultToolbar;
    toolbarTitle = binding.toolbar.tvTitleToolbar;
    imagePoster = binding.farfImagePoster;
    imageViewPoster = binding.imagePoster;
    refreshLayout = binding.refreshLayout;
  }

  private void initTitle() {
    Bundle bundle = getIntent().getExtras();
    // With no extras, url and title stay null; initRecyclerview then falls back to the NORMAL
    // adapter and the toolbar shows no title.
    if (bundle != null) {
      Homepage itemContent = bundle.getParcelable(KEY_HOME_PAGE);
      url = itemContent.getApiUrl(userSession.getUserId());
      title = itemContent.getTitle();
      // Only sections of type ads get the poster header; for the others it keeps its layout
      // visibility.
      if (itemContent.getType() == HomepageTypes.ads) {
        loadImagePoster(itemContent);
      }
    }
  }

  /**
   * The header is made visible before loading, and the same placeholder drawable covers both the
   * pending load and a failed one.
   */
  private void loadImagePoster(Homepage itemContent) {
    RequestOptions options = new RequestOptions()
        .centerInside()
        .placeholder(R.drawable.ic_placeholder_poster)
        .error(R.drawable.ic_placeholder_poster);

    imagePoster.setVisibility(View.VISIBLE);
    Glide.with(this)
        .load(imagePosterUrl(itemContent))
        .apply(options)
        .into(imageViewPoster);
  }

  /**
   * Large and extra-large screens get the tablet background image, all others the default one.
   */
  private String imagePosterUrl(Homepage itemContent) {
    return isLarge() ? itemContent.getBackgroundAdsTablet() :
        itemContent.getBackgroundAds();
  }

  private boolean isLarge() {
    boolean isLarge = (getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE));
    boolean isXLarge = (getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_XLARGE));
    return isLarge || isXLarge;
  }

  private void initToolbar() {
    toolbarTitle.setText(title);
    setSupportActionBar(toolbar);
    // The built-in action bar title is hidden because toolbarTitle already shows the section
    // title.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    toolbar.setNavigationOnClickListener(v -> {
      onBackPressed();
    });
  }

  private void initRecyclerview() {
    // The adapter layout is chosen by substrings of the section URL, checked in order: a URL
    // containing both watchlist and history gets WATCHLIST, one with only history gets CONTINOUS,
    // and any other URL or a null one gets NORMAL.
    if (url != null) {
      if (url.contains("watchlist")) {
        adapter = new GenericContentAdapter(ItemTypeView.WATCHLIST, true);
      } else if (url.contains("history")) {
        adapter = new GenericContentAdapter(ItemTypeView.CONTINOUS, true);
      } else {
        adapter = new GenericContentAdapter(ItemTypeView.NORMAL, true);
      }
    } else {
      adapter = new GenericContentAdapter(ItemTypeView.NORMAL, true);
    }
    // The tap is stored before the permission check; content opens at once only when
    // checkAndRequestPermission returns true, and otherwise onRequestPermissionsResult with
    // request code 212 reopens mContent.
    adapter.setOnContentClickListener((content, isAutoPlay, imageView, position) -> {
      mContent = content;
      mIsAutoPlay = isAutoPlay;
      if (ActivityUtils.checkAndRequestPermission(getApplicationContext(), this, 212)) {
        openContent(content, isAutoPlay);
      }
    });
    // Passing this activity as the sheet's listener routes a reset back to resetLastWatch;
    // bsPicker is kept so that callback can dismiss the sheet.
    adapter.setMoreActionListener(poster -> {
      bsPicker = new ContinueWatchingSheetFragment(poster, this);
      bsPicker.show(getSupportFragmentManager(), null);
    });
    // The dialog is created once and reused, but its texts and listener are set again on every
    // tap, so Yes deletes the id of the item tapped most recently.
    adapter.setOnDeleteWatchListClickListener(content -> {
      if (mConfirmationDialog == null) {
        mConfirmationDialog = new ConfirmationDialog(this, R.style.DialogThemeForCustomBackground);
      }
      mConfirmationDialog.setNegativeButtonText(getResources().getString(R.string.tidak));
      mConfirmationDialog.setPositiveButtonText(getResources().getString(R.string.ya));
      mConfirmationDialog.setInformationConfirmation(getResources().getString(R.string.delete_watchlist));
      mConfirmationDialog.setConfirmationTwoButton(new ConfirmationDialog.OnClickConfirmationTwoButton() {
        @Override
        public void onConfirmationYes() {
          presenter.deleteWatchlist(content.getId());
        }

        @Override
        public void onConfirmationNo() {

        }

        @Override
        public void onBackPressed() {

        }
      });
      mConfirmationDialog.show();
    });
    span = getResources().getInteger(R.integer.span_seemore);
    gridLayoutManager = new GridLayoutManager(this, span);

    // Loads the next page when the last item comes into view. Example: 4 children visible from
    // position 8 in a 12-item list gives 4 + 8 >= 12, so page 2 is requested if totalPage is at
    // least 2 and no load is running.
    recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = gridLayoutManager.getChildCount();
        int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
        int total = adapter.getItemCount();
        if (!isLoading && page < totalPage && visibleItemCount + firstVisibleItem >= total
            && NetUtils.isNetworkAvailable(SeeMoreActivity.this)) {
          // page is advanced before the request, and only when a network is available.
          page++;
          getData(false);
        }
        super.onScrolled(recyclerView, dx, dy);
      }
    });
    recyclerContent.setHasFixedSize(false);
    recyclerContent.setLayoutManager(gridLayoutManager);
    recyclerContent.setNestedScrollingEnabled(false);
    recyclerContent.setHasFixedSize(false);
    recyclerContent.addItemDecoration(new GridItemOffsetDecoration(this, R.dimen.item_seemore_padding));
    // The adapter is attached last, after the layout manager and item spacing are set.
    recyclerContent.setAdapter(adapter);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result with request code 919 rebuilds the rating dialog and asks the presenter whether
    // it should be shown.
    if (requestCode == 919) {
      initAppRating();
      getShowRatingStatus();
    }
  }

  /**
   * Needs url and presenter set. With a network it marks a load in flight and slides the
   * pagination bar 50 pixels right over 200 ms, keeping it there through fillAfter. It then clears
   * any error view and requests page, resetting it to 1 first on a refresh.
   */
  private void getData(boolean isRefresh) {
    if (NetUtils.isNetworkAvailable(this)) {
      isLoading = true;
      TranslateAnimation transform = new TranslateAnimation(0, 50, 0, 0);
      transform.setDuration(200);
      transform.setFillEnabled(true);
      transform.setFillAfter(true);
      pbPagination.startAnimation(transform);
      scenarioView.clearNegativeScenario();
      if (isRefresh) {
        page = 1;
      }
      presenter.getContent(url, page);
    } else {
      // Without a network it shows the full-screen offline view and disables swipe refresh,
      // leaving the retry button as the way to load again.
      progressBar.setVisibility(View.GONE);
      scenarioView.showFullScreenViewNoInternet();
      refreshLayout.setRefreshing(false);
      refreshLayout.setEnabled(false);
    }
  }

  private void openContent(Poster content, boolean isAutoPlay) {
    // The history check comes first, so in a history section every tap goes to the player flow
    // whatever its type; types other than Movies, Series and Channel do nothing.
    if (url != null && url.contains("history")) {
      getPlayer();
    } else if (content.getType().equals("Movies")) {
      DetailMovieActivity.Companion.newIntent(this, content.getId(), null, isAutoPlay);
    } else if (content.getType().equals("Series")) {
      DetailSeriesActivity.Companion.newIntent(this, content.getId(), content.getContentCoreId(), null, isAutoPlay);
    } else if (content.getType().equals("Channel")) {
      getPlayer();
    }
  }

  /**
   * Uses the id of mContent, not a parameter, so it depends on the click listener having stored
   * the tapped poster.
   */
  private void getPlayer() {
    if (NetUtils.isNetworkAvailable(this)) {
      presenter.getPlayer(mContent.getId());
    } else {
      popupMessageView.showPopupMessage(PopupViewType.ERROR, getString(R.string.msg_error_desc_no_internet), true);
    }
  }

  @Override
  public void onGetPlayerSuccess(Player data) {
    // The player response is held until the movie or series details arrive, then the privilege
    // check decides which of them is requested.
    this.mPlayer = data;
    presenter.checkPrivilege(mContent.getId(), mContent.getContentCoreId());
  }

  @Override
  public void onGetPlayerFailed(String msg, int errorCode) {
    // Code 1 shows the no-package dialog; every other code, 30006 included, still runs the
    // privilege check. For 30006, visitors also get the dialog and other users trigger a
    // visitor-token request. commitAllowingStateLoss lets the dialog be added even after the
    // activity state is saved.
    if (errorCode == 1) {
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      NoPacketDialog newFragment = NoPacketDialog.Companion.newInstance(msg, String.valueOf(errorCode), true);
      fragmentTransaction.add(newFragment, null);
      fragmentTransaction.commitAllowingStateLoss();
    } else {
      presenter.checkPrivilege(mContent.getId(), mContent.getContentCoreId());
    }
    if (errorCode == 30006) {
      if (authSession.isVisitorUser()) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        NoPacketDialog newFragment = NoPacketDialog.Companion.newInstance(msg, String.valueOf(errorCode), true);
        fragmentTransaction.add(newFragment, null);
        fragmentTransaction.commitAllowingStateLoss();
      } else {
        presenter.onGetTokenVisitor();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    ActivityUtils.checkOnRequestPermissionResult(grantResults);

    // For request code 212 the stored poster is reopened whenever one is set; the grant results go
    // only to the helper call above.
    if (requestCode == 212) {
      if (mContent != null) {
        openContent(mContent, mIsAutoPlay);
      }
    }
  }

  /**
   * Clears the loading flag, and reloads the current page if a load was still pending.
   */
  @Override
  public void onRefreshTokenSuccess() {
    // The flag is read before it is cleared, so only a load that was still in flight when the
    // token expired is repeated. The new presenter is built so it carries the refreshed token from
    // authSession.
    boolean reload = isLoading;
    isLoading = false;
    refreshLayout.setRefreshing(false);
    if (reload) {
      presenter = new SeeMorePresenter(this, LocaleHelper.getLanguage(this), authSession.getToken(), authSession.getDeviceId());
      getData(false);
    }
  }

  @Override
  public void onContentLoadSuccess(Poster[] data, int totalPage) {
    // Stored on every success so the scroll listener knows when paging must stop.
    this.totalPage = totalPage;
    analyticsManager.logEventSeeMore(title);
    hideProgressBar();
    pbPagination.setVisibility(View.GONE);
    // The bundle filter may drop items, so an empty result after filtering shows the no-content
    // text and the add-watchlist link instead of the grid.
    List<Poster> content = Arrays.asList(data);
    //bundle filter
    List<Poster> listContent = ContentBundleUtils.filterBundleContent(this, content);
    if (listContent.size() != 0) {
      // Track the "more" click by the type of the first item
      Poster item = listContent.get(0);
      if (item.getType().equals("Movies")) {
        nowAnalyticsImpl.trackMoreClicked(ContentType.Movies, title);
      } else if (item.getType().equals("Series")) {
        nowAnalyticsImpl.trackMoreClicked(ContentType.Series, title);
      } else if (item.getType().equals("Channel")) {
        nowAnalyticsImpl.trackMoreClicked(ContentType.Channel, title);
      }

      contentLayout.setVisibility(View.VISIBLE);
      // The adapter receives the current page and the swipe flag together with the filtered items.
      adapter.addData(listContent, isSwipeRefreing, page);
    } else {
      contentLayout.setVisibility(View.GONE);
      txtNoContent.setVisibility(View.VISIBLE);
      txtAddWatchlist.setVisibility(View.VISIBLE);
    }
    // Clearing the flag and re-enabling swipe last lets the scroll listener request the following
    // page.
    isLoading = false;
    refreshLayout.setRefreshing(false);
    refreshLayout.setEnabled(true);
  }

  @Override
  public void onContentLoadFailed(int errorCode) {
    // Both branches ask for a token refresh. An expired token leaves isLoading true, so
    // onRefreshTokenSuccess repeats the load. Other errors clear isLoading and show the
    // server-busy view, so the same refresh does not reload.
    if (IntegerUtil.isExpiredToken(errorCode)) {
      presenter.onRefreshToken();
    } else {
      presenter.onRefreshToken();
      contentLayout.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
      scenarioView.showFullScreenViewServerBusy();
      refreshLayout.setEnabled(false);
      refreshLayout.setRefreshing(false);
      isLoading = false;
    }
  }

  private void showProgressBar() {
    // Only switches the bar on if it is not already shown.
    if (!progressBar.isShown()) {
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  private void hideProgressBar() {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onPrivilegeAllow(String contentCoreId) {
    // Type strings are compared with the ContentType enum names; any type other than Movies and
    // Series opens the TV detail screen.
    if (mContent.getType().equals(ContentType.Movies.toString())) {
      presenter.getMovie(contentCoreId);
    } else if (mContent.getType().equals(ContentType.Series.toString())) {
      presenter.getSeries(contentCoreId);
    } else {
      DetailTvActivity.Companion.newIntent(this, mContent.getId());
    }
  }

  @Override
  public void onPrivilegeDenied(String msg, String statusCode) {
    // Shows the no-package dialog with the server message and status code; nothing else is
    // requested.
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    NoPacketDialog newFragment = NoPacketDialog.Companion.newInstance(msg, statusCode, true);
    fragmentTransaction.add(newFragment, null);
    fragmentTransaction.commitAllowingStateLoss();
  }

  @Override
  public void onGetMovieSuccess(Film data) {
    // The film is stored before the player check because getPlayerConfig reads mFilm. A null
    // config does nothing, and an empty stream URL shows a toast instead of starting the player.
    this.mFilm = data;
    if (mPlayer == null)
      return;
    Config config = mPlayer.getConfig();
    if (mPlayer.getConfig() != null) {
      if (!config.getMpd().isEmpty()) {
        ExoPlayerActivity.newIntent(this, PlayerUtils.mappingPlayerData(getPlayerConfig(config)), 0);
      } else {
        Toast.makeText(this, "Data source not found", Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Builds the movie player setup. The key is turned into plain form by the application before
   * use, and the last position is converted through PositionUtils.getMsFromSec. The DRM URL is
   * that key only when the config's DRM flag is true and null otherwise. The ad URL is built from
   * the session and the film.
   */
  private PlayerConfig getPlayerConfig(Config config) {
    String key = config.getKey();
    String contentId = config.getContentCoreId();
    String stringBuilderMPD = config.getMpd();
    key = ((CyvoBexApplication) this.getApplication()).getKeyPlain(key);
    int posLong = PositionUtils.getMsFromSec(config.getLastDuration());

    return new PlayerConfig.Companion.Builder()
        .withUserId(userSession.getUserId())
        .withUserType(authSession.getUserTypeLabel())
        .withContentId(config.getContentId())
        .withContentCoreId(contentId)
        .withTitle(mFilm.getTitle())
        .withCustomPos(posLong)
        .withContentMetaData(ContentMetadataMapper.INSTANCE.movieToContentMetadata(mFilm))
        .withUrlContent(stringBuilderMPD)
        .withPlayerMode(PlayerContentType.VOD_MOVIE)
        .withDrmUrl(!config.getDrm() ? null : key)
        .withUrlVast(VmapImpl.INSTANCE.vastUrlVod(new VODAdsParam(authSession, mFilm, null, null, true)))
        .build();
  }

  @Override
  public void onGetMovieFailed(String msg, String statusCode) {

  }

  @Override
  public void onGetSeriesSuccess(Series data) {
    this.mSeries = data;
    // Like the movie path, a series result that arrives without player data is kept but not played.
    if (mPlayer == null)
      return;
    Config config = mPlayer.getConfig();
    // The details are stored before the player check, as on the movie path; playback needs a
    // config with a non-empty stream URL.
    if (config != null) {
      if (!config.getMpd().isEmpty()) {
        // The episode search must run before addCache, since setSelectedSeries reads
        // indexSessionAutoPlay to pick the season.
        searchIndexEpisode();
        cacheSeriesManagement.addCache(setSelectedSeries());
        SeriesPlayerActivity.newIntent(this, indexEpisodeAutoPlay, indexSessionAutoPlay);
      } else {
        Toast.makeText(this, "Data source not found", Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void onGetSeriesFailed(String msg, String code) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  private void searchIndexEpisode() {
    // With no seasons the indexes are not reset and keep the values of the previous lookup.
    // Because later seasons are still scanned, the last matching season wins. Example: if episode
    // e3 sits at position 0 of the second season, the result is season 1, episode 0.
    if (mSeries != null && mSeries.getSeasons() != null && mSeries.getSeasons().size() > 0) {
      // Nested scan for the episode whose id equals mContent's content core id. The break leaves
      // only the inner loop, so the outer loop keeps going through later seasons. If no episode
      // matches, both indexes stay at 0, as they are reset before each lookup.
      indexSessionAutoPlay = 0;
      indexEpisodeAutoPlay = 0;
      for (int i = 0; i < mSeries.getSeasons().size(); i++) {
        Season season = mSeries.getSeasons().get(i);
        if (season.getEpisodes() != null && season.getEpisodes().size() > 0) {
          for (int x = 0; x < season.getEpisodes().size(); x++) {
            if (season.getEpisodes().get(x).getId().equals(mContent.getContentCoreId())) {
              indexSessionAutoPlay = i;
              indexEpisodeAutoPlay = x;
              break;
            }
          }
        }
      }
    }
  }

  /**
   * Builds a reduced copy of mSeries holding its metadata and only the selected season. Each
   * episode of that season is copied field by field with its synopsis set to an empty string, so
   * the cached object holds no long texts.
   */
  private Series setSelectedSeries() {
    Series seriesDetail = new Series();
    seriesDetail.setTitle(mSeries.getTitle());
    seriesDetail.setId(mSeries.getId());
    seriesDetail.setContentCoreId(mSeries.getContentCoreId());
    seriesDetail.setTag(mSeries.getTag());
    seriesDetail.setViewsCount(mSeries.getViewsCount());
    seriesDetail.setSynopsis(mSeries.getSynopsis());
    seriesDetail.setThumbUrl(mSeries.getThumbUrl());
    seriesDetail.setCategoryId(mSeries.getCategoryId());
    seriesDetail.setCategoryName(mSeries.getCategoryName());
    seriesDetail.setSubcategoryId(mSeries.getSubcategoryId());
    seriesDetail.setSubcategoryName(mSeries.getSubcategoryName());
    ArrayList<Season> seasons = new ArrayList<>();
    Season season = new Season();
    final String seasonTitle = mSeries.getSeasons().get(indexSessionAutoPlay).getTitle();
    season.setTitle(seasonTitle);
    seasons.add(season);
    ArrayList<Episode> listEpisodesSeason =
        new ArrayList<>();
    for (Episode episode : mSeries.getSeasons().get(indexSessionAutoPlay).getEpisodes()) {
      Episode item = new Episode();
      item.setId(episode.getId());
      item.setImageUrl(episode.getImageUrl());
      item.setTag(episode.getTag());
      item.setTitle(episode.getTitle());
      item.setConfig(episode.getConfig());
      item.setPlayUrl(episode.getPlayUrl());
      item.setSynopsis("");
      listEpisodesSeason.add(item);
    }
    // Index 0 is the single season added above.
    seasons.get(0).setEpisodes(listEpisodesSeason);
    seriesDetail.setSeasons(seasons);

    return seriesDetail;
  }

  /**
   * After a delete, success or failure, the current page is requested again straight from the
   * presenter, without the loading flag or animation that getData sets.
   */
  @Override
  public void onDeleteWatchlistSuccess(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    presenter.getContent(url, page);
  }

  @Override
  public void onDeleteWatchlistFailed(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    presenter.getContent(url, page);
  }

  /**
   * Hides the error and content views, shows the spinner, and repeats the load for the current
   * page.
   */
  @Override
  public void onRetry() {
    progressBar.setVisibility(View.VISIBLE);
    scenarioView.setVisibility(View.GONE);
    contentLayout.setVisibility(View.GONE);
    getData(false);
  }

  /**
   * Switches to the full-screen offline view without touching the swipe or loading state.
   */
  @Override
  public void failSync() {
    contentLayout.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);
    scenarioView.showFullScreenViewNoInternet();
  }

  @Override
  public void onGetShowRatingSuccess(ResponseShowRating data) {
    // The timeout from the server is saved whether or not the dialog is shown; the isAdded check
    // keeps the same fragment from being added twice.
    userSession.setShowRatingTimeout(data.getTimeout());
    if (data.is_shown()) {
      //Open app rating dialog
      if (appRatingDialog.isAdded()) {
        return;
      }
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      appRatingDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeForCustomBackground);
      fragmentTransaction.add(appRatingDialog, null);
      fragmentTransaction.commitAllowingStateLoss();
    }
  }

  @Override
  public void onGetShowRatingFailed(int code, String message) {
    userSession.setShowRatingTimeout(0L);//Simply reset timeout value to 0
  }

  @Override
  public void onSaveRatingSuccess(ResponseSaveRating data) {
    // On an ok status the input dialog is closed and a fresh dialog instance built with true and
    // no listener is shown in its place.
    if (data.getStatus().equals("ok")) {
      appRatingDialog.dismiss();
      AppRatingDialog appRatingDialog;
      appRatingDialog = AppRatingDialog.Companion.newInstance(true, null);
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      appRatingDialog.setStyle(DialogFragment.STYLE_NO_TITLE,
          R.style.DialogThemeForCustomBackground);

      if (appRatingDialog.isAdded()) {
        return;
      }
      fragmentTransaction.add(appRatingDialog, null);
      fragmentTransaction.commitAllowingStateLoss();
    }
  }

  @Override
  public void onSaveRatingFailed(int code, String message) {
    userSession.setShowRatingTimeout(0L);//Simply reset timeout value to 0
  }

  /**
   * Rebuilds the rating dialog with a listener that saves the rating, replacing an empty comment
   * with a dash. Ratings above 3 also open the store page for the app, using the market scheme if
   * no activity handles the web link. Example: a 4 saves and opens the store, a 3 only saves.
   */
  private void initAppRating() {
    appRatingDialog =
        AppRatingDialog.Companion.newInstance(false, new AppRatingDialogListener() {
          @Override
          public void onSubmitButtonClicked(int appRating, String appRatingComment) {
            if (appRatingComment.isEmpty()) {
              appRatingComment = "-";
            }
            presenter.saveRating(appRating, appRatingComment);
            if (appRating > 3) {
              final String appPackageName = "com.talletia.iptvclient.android.idmnc";
              Uri uri;
              try {
                uri = Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName);
                Intent gotoPlaystore = new Intent(Intent.ACTION_VIEW, uri);
                // The store page opens in its own task and document and is left out of history, so
                // returning lands back on this screen.
                gotoPlaystore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(gotoPlaystore);
              } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
              }
            }
          }

          @Override
          public void onCancelClicked() {
            //no-op
          }

          @Override
          public void onRedirectPlaystore() {
            //no-op
          }
        });
  }

  /**
   * After a continue-watching entry is reset, the sheet is closed and the list reloads from
   * page 1.
   */
  @Override
  public void resetLastWatch(int itemId) {
    bsPicker.dismiss();
    // Clearing the adapter before the reload means the first page replaces the old list instead of
    // being appended to it.
    adapter.clearData();
    showProgressBar();
    getData(true);
  }

  /**
   * Called after a 919 result; the answer arrives in onGetShowRatingSuccess or
   * onGetShowRatingFailed.
   */
  private void getShowRatingStatus() {
    presenter.getShowRatingStatus();
  }
}
