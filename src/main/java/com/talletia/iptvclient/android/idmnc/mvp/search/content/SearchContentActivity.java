/*
 * Shows a paged list of search results for one content type, found either by a text query or by a
 * tag id taken from the launching intent. initialize reads the extras and picks one adapter and
 * layout manager for the type: a three-column channel grid, a two-column clips or clip-playlist
 * grid, or a linear list with separate tablet and phone adapters. It also builds the endless
 * scroll listener that requests later pages. The presenter answers through onContentSuccess and
 * onContentFailed, and the first successful page sets the page limit. A tapped channel is fetched
 * and then opened with any EPG schedule from the sticky event.
 */
package com.talletia.iptvclient.android.idmnc.mvp.search.content;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.BigSmallRecyclerAdapter;
import com.talletia.iptvclient.android.idmnc.adapters.BigSmallRecyclerLandscapeAdapter;
import com.talletia.iptvclient.android.idmnc.adapters.SearchChannelAdapter;
import com.talletia.iptvclient.android.idmnc.adapters.clips.ShortClipsContentAdapter;
import com.talletia.iptvclient.android.idmnc.api.response.Meta;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv1.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NegativeScenarioManager;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.EndlessRecyclerOnScrollListener;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GridSpacingItemDecoration;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.RecyclerItemClickListener;
import com.talletia.iptvclient.android.idmnc.models.Channel;
import com.talletia.iptvclient.android.idmnc.models.ContentType;
import com.talletia.iptvclient.android.idmnc.models.EPGChannel;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.models.Schedules;
import com.talletia.iptvclient.android.idmnc.models.SearchContent;
import com.talletia.iptvclient.android.idmnc.models.VODModel;
import com.talletia.iptvclient.android.idmnc.models.event.EPGChannelEvent;
import com.talletia.iptvclient.android.idmnc.mvp.detailchannel.DetailChannelActivity;
import com.talletia.iptvclient.android.idmnc.mvp.detailmovie.DetailMovieActivity;
import com.talletia.iptvclient.android.idmnc.mvp.detailseries.DetailSeriesActivity;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.detailshortclips.DetailShortClipsAct;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.playlistshortclips.PlaylistShortClipAct;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.service.SpeedTestService;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view through ISearchContentView, and also handles clicks from the
 * toolbar, the retry button and the VOD list adapters.
 */
public class SearchContentActivity extends BaseAppCompatActivity implements BigSmallRecyclerAdapter.OnItemClickListener, CustomToolbar.OnClickToolbarListener, NegativeScenarioManager.OnActionListener, NegativeScenarioView.OnRetryClickListener, ISearchContentView {

  /**
   * Intent extra keys, written by both newInstance overloads and read back in initialize.
   */
  private static final String SEARCH_QUERY = "query";
  private static final String SEARCH_CONTENT_TYPE = "content_type";
  private static final String SEARCH_TYPE = "type";
  private static final String SEARCH_TAG_ID = "tag_id";
  /**
   * Request code for the permission request in onChannelClicked; onRequestPermissionsResult acts
   * only on this code.
   */
  private final int REQUEST_CODE_PLAY = 212;
  private static final String TAG = "SearchContentActivity";
  @BindView(R.id.recycler_content_list)
  RecyclerView recyclerContent;
  @BindView(R.id.progress_bar)
  ProgressBar progressBar;
  @BindView(R.id.content_layout)
  View contentLayout;
  @BindView(R.id.scenario_view)
  NegativeScenarioView scenarioView;

  @BindView(R.id.custom_toolbar)
  CustomToolbar customToolbar;


  // Adapter
  private BigSmallRecyclerAdapter contentAdapter;
  /**
   * Five adapters are created in initialize, but only the one matching the content type (and
   * tablet mode for VOD) is attached to the list.
   */
  private BigSmallRecyclerLandscapeAdapter contentLandscapeAdapter;
  private SearchChannelAdapter contentChannelAdapter;
  private ShortClipsContentAdapter contentAdapterClips;
  private ShortClipsContentAdapter contentAdapterClipsPlaylist;
  /**
   * Only the layout manager for the current type is created; the preset branches in onResume,
   * onRetry and onRefreshTokenSuccess use the same type checks, so they read that one.
   */
  private GridLayoutManager channelLayoutManager;
  private GridLayoutManager clipsLayoutManager;

  /**
   * Each type gets its own anonymous subclass, so the adapter that shows a progress row on
   * load-more matches that type's branch.
   */
  private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
  private LinearLayoutManager layoutManager;
  private ISearchContentPresenter searchPresenter;
  /**
   * page is the last page requested, and maxpage is the last page allowed. maxpage starts at 2 and
   * is replaced by the server's total once page 1 succeeds.
   */
  private int page = 1;
  private int maxpage = 2;
  private String type = "";
  private String query = "";
  private boolean isQuery = false;
  /**
   * Used only when isQuery is false; otherwise query is sent.
   */
  private int tagId;
  private Context context;
  private Channel mChannel;
  /**
   * Filled only by the sticky EPG event and searched by channel id in startPlaying.
   */
  private EPGChannel[] epgChannels;
  private Schedules[] schedules = null;
  private boolean isChannelClicked = false;
  /**
   * Set once page 1 has been added, so a later resume keeps the loaded items instead of fetching
   * page 1 again.
   */
  private boolean isFirstPageLoaded = false;

  private ProgressDialog progressDialog;
  private AnalyticsManagerV2 analyticsManager;

  /**
   * Opens a text search; no tag id is stored, so tagId reads back as 0 in initialize.
   */
  public static void newInstance(Context context, String query, String contentType, boolean isQuery) {
    Intent intent = new Intent(context, SearchContentActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString(SEARCH_QUERY, query);
    bundle.putString(SEARCH_CONTENT_TYPE, contentType);
    bundle.putBoolean(SEARCH_TYPE, isQuery);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  /**
   * Opens a tag search; no query is stored, so query reads back as "" and isQuery should be false
   * for the tag to be used.
   */
  public static void newInstance(Context context, int tagId, String contentType, boolean isQuery) {
    Intent intent = new Intent(context, SearchContentActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt(SEARCH_TAG_ID, tagId);
    bundle.putString(SEARCH_CONTENT_TYPE, contentType);
    bundle.putBoolean(SEARCH_TYPE, isQuery);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_content);
    // Views must be bound before initialize, which configures the toolbar, the list and
    // scenarioView.
    ButterKnife.bind(this);
    context = this;
    initialize();
    initProgressDialog();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registering here delivers the last sticky EPGChannelEvent to onEPGChannelEvent at once;
    // onStop unregisters so events stop while the screen is hidden.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onRefreshTokenSuccess() {
    boolean isOnline = NetUtils.isNetworkAvailable(context);
    if (isOnline) {
      if (page == 1) {
        showProgressBar();
        if (isQuery) {
          searchPresenter.getContentByQuery(query, getType(type), page);
        } else {
          searchPresenter.getContentById(tagId, getType(type), page);
        }

      } else {
        // The preset count comes from the layout manager for this type, so the listener resumes
        // after the items already shown.
        if (type.equals(getResources().getString(R.string.string_channel))) {
          mEndlessRecyclerOnScrollListener.preset(page, false, channelLayoutManager.getItemCount());
        } else if (type.equals(ContentType.Clips.toString()) || type.equals(ContentType.ClipsPlaylist.toString())) {
          mEndlessRecyclerOnScrollListener.preset(page, false, clipsLayoutManager.getItemCount());
        } else {
          mEndlessRecyclerOnScrollListener.preset(page, false, layoutManager.getItemCount());
        }
        setScrollListener();
      }
    } else {
      // Offline with items already in the VOD adapter for this device, a popup is shown over the
      // list; with none, the full-screen no-internet view replaces it.
      if (isTablet(this)) {
        if (contentLandscapeAdapter.getItemCount() > 0) {
          scenarioView.showPopupMessage(getString(R.string.oops_kamu_sedang_offline));
        } else {
          scenarioView.showFullScreenViewNoInternet();
        }
      } else {
        if (contentAdapter.getItemCount() > 0) {
          scenarioView.showPopupMessage(getString(R.string.oops_kamu_sedang_offline));
        } else {
          scenarioView.showFullScreenViewNoInternet();
        }
      }
    }
  }

  private void initialize() {
    AuthSession session = new AuthSession(context);
    // The token and language are read once here, so the presenter keeps them for the life of this
    // screen.
    searchPresenter = new SearchContentPresenter(session.getToken(), this, LocaleHelper.getLanguage(context));
    setPresenter(searchPresenter);
    analyticsManager = new AnalyticsManagerV2(this);

    // With no extras, type stays "", which matches no branch below and falls through to the plain
    // VOD list.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      isQuery = bundle.getBoolean(SEARCH_TYPE, false);
      type = bundle.getString(SEARCH_CONTENT_TYPE, "");
      tagId = bundle.getInt(SEARCH_TAG_ID, 0);
      query = bundle.getString(SEARCH_QUERY, "");
    }

    // Set first to the raw type; the clips branches replace it with their own title resources.
    customToolbar.setTitle(type);
    customToolbar.setDisplayHomeAsUpEnabled(true);
    customToolbar.setOnClickToolbarListener(this);

    contentAdapter = new BigSmallRecyclerAdapter(context);
    contentLandscapeAdapter = new BigSmallRecyclerLandscapeAdapter(context);
    contentChannelAdapter = new SearchChannelAdapter(context);
    contentAdapterClips = new ShortClipsContentAdapter(this, false);
    contentAdapterClipsPlaylist = new ShortClipsContentAdapter(this, false);
    // The channel label comes from a string resource, so the match depends on the resource text
    // equalling the type passed in.
    if (type.equals(getResources().getString(R.string.string_channel))) {
      channelLayoutManager = new GridLayoutManager(this, 3);
      recyclerContent.setLayoutManager(channelLayoutManager);
      recyclerContent.setHasFixedSize(false);
      recyclerContent.addItemDecoration(new GridSpacingItemDecoration(this, 2));
      recyclerContent.setAdapter(contentChannelAdapter);
      recyclerContent.addOnItemTouchListener(
          new RecyclerItemClickListener(this, recyclerContent, contentOnClickChannel));
      // Each onLoadMore stores current_page before the check, so when the limit is 3 and
      // current_page is 4, page becomes 4 and no request is made.
      mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(channelLayoutManager) {
        @Override
        public void onLoadMore(int current_page) {
          page = current_page;
          if (page <= maxpage) {
            contentAdapter.addProgressView();
            if (isQuery) {
              searchPresenter.getContentByQuery(query, getType(type), page);
            } else {
              searchPresenter.getContentById(tagId, getType(type), page);
            }
          }
        }
      };
    } else if (type.equals(ContentType.Clips.toString())) {
      // The clips listeners below show no progress row before loading.
      customToolbar.setTitle(R.string.bottom_bar_clips);
      clipsLayoutManager = new GridLayoutManager(this, 2);
      recyclerContent.setLayoutManager(clipsLayoutManager);
      recyclerContent.setHasFixedSize(false);
      recyclerContent.addItemDecoration(new GridSpacingItemDecoration(this, 2));
      // A clip opens its detail screen by id; a clip playlist instead opens the playlist screen
      // with id, title and image.
      contentAdapterClips.setOnClipsItemClickListener(poster -> DetailShortClipsAct.intentClips(this, poster.getId()));
      mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(clipsLayoutManager) {
        @Override
        public void onLoadMore(int current_page) {
          page = current_page;
          if (page <= maxpage) {
            if (isQuery) {
              searchPresenter.getContentByQuery(query, getType(type), page);
            } else {
              searchPresenter.getContentById(tagId, getType(type), page);
            }
          }
        }
      };
      recyclerContent.setAdapter(contentAdapterClips);
    } else if (type.equals(ContentType.ClipsPlaylist.toString())) {
      customToolbar.setTitle(R.string.clips_playlist);
      clipsLayoutManager = new GridLayoutManager(this, 2);
      recyclerContent.setLayoutManager(clipsLayoutManager);
      recyclerContent.setHasFixedSize(false);
      recyclerContent.addItemDecoration(new GridSpacingItemDecoration(this, 2));
      contentAdapterClipsPlaylist.setOnClipsItemClickListener(poster -> {
        PlaylistShortClipAct.newIntent(this, poster.getId(), poster.getTitle(), poster.getImageUrl());
      });
      mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(clipsLayoutManager) {
        @Override
        public void onLoadMore(int current_page) {
          page = current_page;
          if (page <= maxpage) {
            if (isQuery) {
              searchPresenter.getContentByQuery(query, getType(type), page);
            } else {
              searchPresenter.getContentById(tagId, getType(type), page);
            }
          }
        }
      };
      recyclerContent.setAdapter(contentAdapterClipsPlaylist);
    } else {
      // Tablets use the landscape adapter, phones the standard one; onContentSuccess,
      // onContentFailed and the offline branches make the same isTablet choice.
      layoutManager = new LinearLayoutManager(context);
      recyclerContent.setLayoutManager(layoutManager);
      recyclerContent.setHasFixedSize(false);

      if (isTablet(this)) {
        contentLandscapeAdapter.setListener(this);
        recyclerContent.setAdapter(contentLandscapeAdapter);
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
          @Override
          public void onLoadMore(int current_page) {
            page = current_page;
            if (page <= maxpage) {
              contentLandscapeAdapter.addProgressView();
              if (isQuery) {
                searchPresenter.getContentByQuery(query, getType(type), page);
              } else {
                searchPresenter.getContentById(tagId, getType(type), page);
              }

            }
          }
        };
      } else {
        contentAdapter.setListener(this);
        recyclerContent.setAdapter(contentAdapter);
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
          @Override
          public void onLoadMore(int current_page) {
            page = current_page;
            if (page <= maxpage) {
              contentAdapter.addProgressView();
              if (isQuery) {
                searchPresenter.getContentByQuery(query, getType(type), page);
              } else {
                searchPresenter.getContentById(tagId, getType(type), page);
              }
            }
          }
        };
      }

    }


    // Gives scenarioView the layout it covers when a full-screen error view is shown.
    scenarioView.setContentLayout(contentLayout);
    scenarioView.setOnRetryClickListener(this);
  }

  /**
   * Maps the displayed type label to the type sent to the API, for example "Film" and "Movies"
   * both give "Movies" and "TV" gives "Channel". Any other label gives "".
   */
  private String getType(String type) {
    String typeAll = "";
    switch (type) {
      case "Clips":
        typeAll = ContentType.Clips.toString();
        break;
      case "ClipsPlaylist":
        typeAll = ContentType.ClipsPlaylist.toString();
        break;
      case "Film":
      case "Movies":
        typeAll = "Movies";
        break;
      case "Serial":
      case "Series":
        typeAll = "Series";
        break;
      case "TV":
        typeAll = "Channel";
        break;
    }
    return typeAll;
  }

  /**
   * Removing before adding keeps a single registration, since this runs from onResume, onRetry,
   * onRefreshTokenSuccess and onContentSuccess.
   */
  private void setScrollListener() {
    recyclerContent.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    recyclerContent.addOnScrollListener(mEndlessRecyclerOnScrollListener);
  }

  private void showProgressBar() {
    // isShown is false while an ancestor is hidden too, in which case visibility is set again;
    // that is harmless.
    if (!progressBar.isShown())
      progressBar.setVisibility(View.VISIBLE);
  }

  private void hideProgressBar() {
    if (progressBar.isShown())
      progressBar.setVisibility(View.GONE);
  }

  @Override
  protected void onResume() {
    super.onResume();
    boolean isOnline = NetUtils.isNetworkAvailable(context);
    if (isOnline) {
      // The first page is fetched only until it has loaded. Otherwise the loaded items are kept:
      // the endless listener is reset to the current page and item count, and the next load
      // continues from there.
      if (page == 1 && !isFirstPageLoaded) {
        showProgressBar();
        if (isQuery) {
          searchPresenter.getContentByQuery(query, getType(type), page);
        } else {
          searchPresenter.getContentById(tagId, getType(type), page);
        }
      } else {
        if (type.equals(getResources().getString(R.string.string_channel))) {
          mEndlessRecyclerOnScrollListener.preset(page, false, channelLayoutManager.getItemCount());
        } else if (type.equals(ContentType.Clips.toString()) || type.equals(ContentType.ClipsPlaylist.toString())) {
          mEndlessRecyclerOnScrollListener.preset(page, false, clipsLayoutManager.getItemCount());
        } else {
          mEndlessRecyclerOnScrollListener.preset(page, false, layoutManager.getItemCount());
        }
        // setScrollListener removes the listener before adding it, so repeated resumes attach it
        // only once.
        setScrollListener();
      }
    } else {
      if (isTablet(this)) {
        if (contentLandscapeAdapter.getItemCount() > 0) {
          scenarioView.showPopupMessage(getString(R.string.oops_kamu_sedang_offline));
        } else {
          scenarioView.showFullScreenViewNoInternet();
        }
      } else {
        if (contentAdapter.getItemCount() > 0) {
          scenarioView.showPopupMessage(getString(R.string.oops_kamu_sedang_offline));
        } else {
          scenarioView.showFullScreenViewNoInternet();
        }
      }
    }
    // Binds SpeedTestService on every resume while not bound; onPause clears its callback and
    // unbinds, so a binding lasts from one resume to the next pause.
    if (!bound) {
      Intent intent = new Intent(this, SpeedTestService.class);
      bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The callback is cleared before unbinding, so the service no longer calls into this activity
    // once it is paused.
    if (bound) {
      service.setCallback(null);
      unbindService(serviceConnection);
      bound = false;
    }
  }

  @Override
  public void onRetry() {
    // The error view is cleared first, so each retry starts from the plain list before the result
    // decides what to show again.
    scenarioView.clearNegativeScenario();
    boolean isOnline = NetUtils.isNetworkAvailable(context);
    if (isOnline) {
      if (page == 1) {
        showProgressBar();
        if (isQuery) {
          searchPresenter.getContentByQuery(query, getType(type), page);
        } else {
          searchPresenter.getContentById(tagId, getType(type), page);
        }
      } else {
        if (type.equals(getResources().getString(R.string.string_channel))) {
          mEndlessRecyclerOnScrollListener.preset(page, false, channelLayoutManager.getItemCount());
        } else if (type.equals(ContentType.Clips.toString()) || type.equals(ContentType.ClipsPlaylist.toString())) {
          mEndlessRecyclerOnScrollListener.preset(page, false, clipsLayoutManager.getItemCount());
        } else {
          mEndlessRecyclerOnScrollListener.preset(page, false, layoutManager.getItemCount());
        }
        setScrollListener();
      }
    } else {
      // Unlike onResume, a retry while offline always shows the full-screen view, whatever is
      // already listed.
      scenarioView.showFullScreenViewNoInternet();
    }
  }

  @Override
  public void onHomeAsUpClicked() {
    finish();
  }

  @Override
  public void onItemClicked(VODModel vodModel) {
    // Only "Movies" and "Series" open a detail screen; any other type is ignored.
    if (vodModel.getType().equals("Movies")) {
      DetailMovieActivity.newIntent(context, vodModel.getId(), null);
    } else if (vodModel.getType().equals("Series")) {
      DetailSeriesActivity.newIntent(context, vodModel.getId(), null);
    }
  }

  @Override
  public void onContentSuccess(SearchContent[] contents, Meta meta) {
    // Also runs for later pages, where the spinner is already hidden and the call has no effect.
    hideProgressBar();

    // Results go to the adapter chosen by the same type and tablet checks as in initialize, so
    // they land in the attached list.
    if (type.equals(getResources().getString(R.string.string_channel))) {
      contentChannelAdapter.addData(contents);
    } else if (type.equals(ContentType.Clips.toString())) {
      contentAdapterClips.addData(Arrays.asList(contents));
    } else if (type.equals(ContentType.ClipsPlaylist.toString())) {
      contentAdapterClipsPlaylist.addData(Arrays.asList(contents));
    } else if (isTablet(this)) {
      contentLandscapeAdapter.addData(contents);
    } else {
      contentAdapter.addData(contents);
    }
    // Only page 1 sets the limit. For example, a total of 5 lets onLoadMore request pages 2 to 5.
    // The listener is attached only now, so scrolling can't ask for page 2 before the limit is
    // known.
    if (page == 1) {
      maxpage = meta.getPagination().getTotalPage();
      isFirstPageLoaded = true;
      setScrollListener();
    }
  }

  @Override
  public void onContentFailed(String url, int statusCode) {
    hideProgressBar();
    AuthSession session = new AuthSession(this);
    analyticsManager.logEventServerBusy(session.getToken(), url, statusCode);
    if (isTablet(this)) {
      contentLandscapeAdapter.removeProgressView();
      // The decision uses the adapter attached to the list, so earlier items stay visible under a
      // popup, and an empty list gets the full-screen server-busy view.
      if (recyclerContent.getAdapter().getItemCount() > 0) {
        scenarioView.showPopupMessage(getString(R.string.server_kami_sedang_sibuk));
      } else {
        scenarioView.showFullScreenViewServerBusy();
      }
    } else {
      contentAdapter.removeProgressView();
      if (recyclerContent.getAdapter().getItemCount() > 0) {
        scenarioView.showPopupMessage(getString(R.string.server_kami_sedang_sibuk));
      } else {
        scenarioView.showFullScreenViewServerBusy();
      }
    }
  }

  @Override
  public void onChannelClicked(Channel mChannel) {
    // Closes the wait dialog opened by the channel item click, whatever the result.
    dismissProgressDialog();
    Log.d(TAG, "onChannelClicked: " + mChannel);

    // A null channel ends the flow; mChannel keeps the previous value.
    if (mChannel == null){
      return;
    }
    this.mChannel = mChannel;
    // From API 23, only the storage permission is checked, but all three permissions are requested
    // together; startPlaying then runs from onRequestPermissionsResult.
    if (Build.VERSION.SDK_INT >= 23) {
      int read = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

      if (read != PackageManager.PERMISSION_GRANTED) {
        dismissProgressDialog();
        ActivityCompat.requestPermissions(this,
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION},
            REQUEST_CODE_PLAY);
      } else {
        startPlaying();
      }
    } else {
      startPlaying();
    }
  }

  @Override
  public void onChannelFailed(int statusCode) {
    dismissProgressDialog();
    AuthSession session = new AuthSession(this);
    analyticsManager.logEventServerBusy(session.getToken(), "api/v/channels/{id_channel}", statusCode);
  }

  @Override
  public void failSync() {
    dismissProgressDialog();
  }

  @Override
  public boolean isTab() {
    return isTablet(this);
  }

  /**
   * Uses the last channel set by onChannelClicked and looks for its schedule in the EPG list
   * received from the sticky event. If no EPG entry matches, schedules is passed on as null.
   */
  private void startPlaying() {
    if (mChannel == null){
      return;
    }
    // Cleared first so a schedule found for a previous channel is not passed with this one.
    schedules = null;
    if (epgChannels != null) {
      for (int i = 0; i < epgChannels.length; i++) {
        // Matching is by equals on ids, and the first match wins.
        if (epgChannels[i].getId().equals(mChannel.getId())) {
          schedules = epgChannels[i].getSchedules();
          break;
        }
      }
    }
    // Logs the channel event before the detail screen is opened.
    AnalyticsManager.getInstance().logEventTVChannel(this, mChannel);
    startActivity(DetailChannelActivity.newIntent(this, mChannel, schedules));
  }

  @Override
  public void onMenuClicked(int menuId) {

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Requires the first two results, storage and phone state, to be granted; the location result
    // is not checked, and a denial leaves the user on this screen.
    if (requestCode == REQUEST_CODE_PLAY && grantResults.length > 0) {
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
        startPlaying();
      }
    }
  }

  private void initProgressDialog() {
    // Not cancelable, so it stays until a channel result, a channel failure or failSync dismisses
    // it.
    progressDialog = new ProgressDialog(this, R.style.AppTheme_ProgressDialog);
    progressDialog.setCancelable(false);
  }

  private void showProgressDialog(String message) {
    // An already visible dialog keeps its message and is not shown a second time.
    if (!progressDialog.isShowing()) {
      progressDialog.setMessage(message);
      progressDialog.show();
    }
  }

  private void dismissProgressDialog() {
    if (progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  /**
   * Channel taps are handled through a touch listener on the list rather than by the adapter.
   */
  private RecyclerItemClickListener.OnItemClickListener contentOnClickChannel = new RecyclerItemClickListener.OnItemClickListener() {
    @Override
    public void onItemClick(View view, int position) {
      // Reads the tapped item by adapter position in the channel adapter, the one attached for the
      // channel type.
      Poster poster = contentChannelAdapter.getItem(position);
      // Geoblocked channels only show an information dialog; its close action and back press do
      // nothing beyond closing it.
      if (poster.isGeoblocked()) {
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(SearchContentActivity.this);
        confirmationDialog.setInformationConfirmation(getString(R.string.geo_block_text_channel));
        confirmationDialog.setConfirmationYa(getResources().getString(R.string.dialog_close), new ConfirmationDialog.OnClickConfirmationHanyaYa() {
          @Override
          public void onConfirmationYa() {

          }

          @Override
          public void onBackPressed() {
          }
        });
        confirmationDialog.show();
      } else {
        // The poster id must be numeric, since Integer.parseInt throws on any other text; the
        // dialog stays up until the presenter reports back.
        showProgressDialog(getResources().getString(R.string.please_wait));
        searchPresenter.getChannel(Integer.parseInt(poster.getId()));
      }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
  };

  @Override
  public void showPopUpPoorConnection(String message) {
    // Posted to the UI thread, so the presenter may call this from another thread; the null check
    // covers a call made before the views are bound.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (scenarioView != null) {
          scenarioView.showPopupMessage(message);
        }
      }
    });

  }

  @Override
  public void hidePopUpMessage() {
    // Same threading and null handling as showPopUpPoorConnection.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (scenarioView != null) {
          scenarioView.hidePopupMessage();
        }
      }
    });

  }

  /**
   * Sticky and on the main thread, so the latest EPG list arrives as soon as onStart registers,
   * even if it was posted earlier.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEPGChannelEvent(EPGChannelEvent epgChannelEvent) {
    // Replaces the previous list; startPlaying reads whatever list is current when a channel
    // opens.
    epgChannels = epgChannelEvent.getEpgChannel();
  }
}
