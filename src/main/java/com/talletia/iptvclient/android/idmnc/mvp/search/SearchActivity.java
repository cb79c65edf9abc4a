/*
 * Runs the search screen: a tag list loads first, and the user either taps a tag or types a query
 * and presses done. Either way, the five result sections are emptied, a spinner is shown and the
 * presenter is asked for content. The presenter answers through one callback per content type
 * (movies, channels, series, clips, clip playlists); each callback fills its adapter and shows or
 * hides its section. After that, onCallRequestFinished chooses between the result layout and the
 * no-content view. isQuery, querySearch and tagId remember the last search so each "see more" link
 * reopens it in SearchContentActivity. A channel tap fetches the full channel, checks storage
 * permission, then opens the channel detail with schedules taken from the last sticky EPG event.
 */
package com.talletia.iptvclient.android.idmnc.mvp.search;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.SearchChannelAdapter;
import com.talletia.iptvclient.android.idmnc.adapters.SearchContentAdapter;
import com.talletia.iptvclient.android.idmnc.adapters.SearchTagAdapter;
import com.talletia.iptvclient.android.idmnc.adapters.clips.ShortClipsContentAdapter;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customnotification.NotificationMessage;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv1.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.ContentBundleUtils;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.RecyclerItemClickListener;
import com.talletia.iptvclient.android.idmnc.models.Channel;
import com.talletia.iptvclient.android.idmnc.models.ContentType;
import com.talletia.iptvclient.android.idmnc.models.EPGChannel;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.models.Schedules;
import com.talletia.iptvclient.android.idmnc.models.Tags;
import com.talletia.iptvclient.android.idmnc.models.event.EPGChannelEvent;
import com.talletia.iptvclient.android.idmnc.mvp.detailchannel.DetailChannelActivity;
import com.talletia.iptvclient.android.idmnc.mvp.detailmovie.DetailMovieActivity;
import com.talletia.iptvclient.android.idmnc.mvp.detailseries.DetailSeriesActivity;
import com.talletia.iptvclient.android.idmnc.mvp.search.content.SearchContentActivity;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.detailshortclips.DetailShortClipsAct;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.playlistshortclips.PlaylistShortClipAct;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.service.SpeedTestService;
import com.talletia.iptvclient.android.idmnc.service.SpeedTestServiceCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseAppCompatActivity implements ISearchView, SpeedTestServiceCallback, CustomToolbar.OnClickToolbarListener {

    /**
     * Runtime simple class name, used only as the tag for this activity's log lines.
     */
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.recycler_tag_search)
    RecyclerView recyclerTagSearch;
    @BindView(R.id.toolbars_search)
    CustomToolbar toolbar;

    @BindView(R.id.svSearch)
    EditText svSearch;

    @BindView(R.id.imgReset)
    ImageView imgReset;

    @BindView(R.id.recycler_series)
    RecyclerView recyclerSearchSeries;

    @BindView(R.id.text_see_more_series)
    View seeMoreSeries;

    @BindView(R.id.text_view_total_content_series)
    TextView textViewTotalSeries;

    @BindView(R.id.layout_search_serial)
    View layoutSeries;

    @BindView(R.id.layout_search_film)
    View layoutMovies;

    @BindView(R.id.layout_search_channel)
    View layoutChannel;


    @BindView(R.id.recycler_film)
    RecyclerView recyclerSearchMovies;

    @BindView(R.id.text_see_more)
    View seeMoreMovies;

    @BindView(R.id.text_view_total_content)
    TextView textViewTotalMovies;

    @BindView(R.id.recycler_channel)
    RecyclerView recyclerSearchChannel;

    @BindView(R.id.text_see_more_channel)
    View seeMoreChannel;

    @BindView(R.id.text_view_total_content_channel)
    TextView textViewTotalChannel;


    @BindView(R.id.recycler_clips)
    RecyclerView recyclerSearchClips;

    @BindView(R.id.text_see_more_clips)
    View seeMoreClips;

    @BindView(R.id.text_view_total_content_clips)
    TextView textViewTotalClips;

    @BindView(R.id.layout_search_clips)
    View layoutClips;

    @BindView(R.id.recycler_clipsplaylist)
    RecyclerView recyclerSearchClipsPlaylist;

    @BindView(R.id.text_see_more_clipsplaylist)
    View seeMoreClipsPlaylist;

    @BindView(R.id.text_view_total_content_clipsplaylist)
    TextView textViewTotalClipsPlaylist;

    @BindView(R.id.layout_search_clipplaylist)
    View layoutClipPlaylist;

    @BindView(R.id.view_no_content)
    LinearLayout viewNoContent;

    @BindView(R.id.layout_result)
    LinearLayout layoutResult;

    @BindView(R.id.progress_bar_search)
    ProgressBar searchProgressBar;

    /**
     * Holds the tag rows shown before any search; tagOnClick reads the tapped tag back out of it
     * by position.
     */
    private SearchTagAdapter tagAdapter;
    private SearchContentAdapter contentAdapterMovies;
    private SearchContentAdapter contentAdapterSeries;
    /**
     * The movies, series and channel adapters take the whole filtered list, while the two clip
     * adapters below receive at most two items.
     */
    private SearchChannelAdapter contentAdapterChannel;

    private ShortClipsContentAdapter contentAdapterClips;
    private ShortClipsContentAdapter contentAdapterClipsPlaylist;


    private SearchPresenter presenter;

    private AnalyticsManagerV2 analyticsManager;

    private NotificationMessage notificationMessage;

    private ProgressDialog progressDialog;

    /**
     * Passed to requestPermissions in onChannelClicked and matched in onRequestPermissionsResult,
     * so playback resumes only for this request.
     */
    private final int REQUEST_CODE_PLAY = 212;

    /**
     * Clip sections show "see more" only when more than this many filtered items arrive;
     * setItemToShownSize uses the same bound to decide when to trim.
     */
    private final int LENGTH_CLIPS = 2;

    /**
     * Channel delivered by the last onChannelClicked, kept so startPlaying can also run later from
     * the permission result.
     */
    private Channel mChannel;

    /**
     * True while the spinner or results replace the tag list; onBackPressed uses it to return to
     * the tags instead of leaving.
     */
    private boolean isSearchClicked = false;
    /**
     * Set when a search starts and cleared one second after onCallRequestFinished; back presses
     * are ignored while it is true.
     */
    private boolean isLoading = false;
    /**
     * True after a typed query, false after a tag tap; the see-more handlers use it to pick
     * querySearch or tagId.
     */
    private boolean isQuery = false;
    private String querySearch="";
    private int tagId=0;
    EditText searchBox;
    /**
     * Latest EPG array from the sticky event, or null until one arrives; startPlaying searches it
     * by channel id.
     */
    private EPGChannel[] epgChannels = null;
    /**
     * Schedules matched for mChannel on the last startPlaying run, or null when no EPG entry
     * matched.
     */
    private Schedules[] schedules = null;
    private boolean isChannelClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView and come before any @BindView field is touched, since
        // it looks the views up in the inflated layout.
        ButterKnife.bind(this);

        AuthSession session = new AuthSession(this);
        String accessToken = session.getToken();
        // The presenter gets the session token and the app language, and reports back to this
        // activity through ISearchView.
        presenter = new SearchPresenter(accessToken, this, LocaleHelper.getLanguage(this));
        setPresenter(presenter);
        analyticsManager = new AnalyticsManagerV2(this);

        RelativeLayout rlPopup = findViewById(R.id.popup_layout);
        // Popup messages are drawn inside popup_layout; poor-connection notices appear there and
        // popup_close dismisses them.
        notificationMessage = new NotificationMessage(this, rlPopup);

        //SET BACK GROUND
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.background_search));

        // Requests the tag list shown before any search; the reply arrives in onTagSuccess,
        // onTagFailed or onNoContentTag.
        presenter.getTag();

        initSearch();
        initialize();
        initProgressDialog();
        initToolbar();
    }

    /**
     * Registering this activity as the toolbar listener routes the up arrow to onHomeAsUpClicked,
     * and so through the same back rules.
     */
    private void initToolbar() {
        toolbar.setTitle(getResources().getString(R.string.string_search));
        toolbar.setBackgroundToolbar(R.color.base_toolbar_white_bg);
        toolbar.setDisplayHomeAsUpEnabled(true);
        toolbar.setOnClickToolbarListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop. Because onEPGChannelEvent is sticky,
        // registering delivers the last posted EPG event at once, so epgChannels is filled even if
        // the event was posted before this screen opened.
        EventBus.getDefault().register(this);

    }

    @OnClick(R.id.popup_close)
    void onPopupCloseClicked() {
        notificationMessage.dismissPopupMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The speed-test service is bound on each resume unless already bound; onPause unbinds it,
        // so it stays bound only while the screen is in front.
        if (!bound) {

            /*
             * Instantiate service
             */
            Intent serviceIntent = new Intent(this, SpeedTestService.class);
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bound) {
            /*
             * Remove the callback from the service before unbinding
             */
            service.setCallback(null);

            // Unbinding only happens when bound is true, and bound is then reset so the next
            // onResume binds again.
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Outstanding presenter requests are cancelled before the activity is torn down.
        presenter.cancelAllRequest();
        super.onDestroy();
    }

    /**
     * Sets up all six lists. Tags use a vertical list; movies, series and channels use
     * three-column grids; both clip lists use two-column grids. The first four get taps through
     * RecyclerItemClickListener with the listener fields below, which are already set because
     * field initializers run before onCreate. The clip adapters take their own click lambdas
     * instead.
     */
    private void initialize() {

        tagAdapter = new SearchTagAdapter(this);
        recyclerTagSearch.setHasFixedSize(false);
        recyclerTagSearch.setLayoutManager(new LinearLayoutManager(this));
        recyclerTagSearch.setNestedScrollingEnabled(false);
        recyclerTagSearch.setAdapter(tagAdapter);
        recyclerTagSearch.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerTagSearch, tagOnClick));

        contentAdapterMovies = new SearchContentAdapter(this);
        recyclerSearchMovies.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerSearchMovies.setHasFixedSize(false);
        recyclerSearchMovies.setAdapter(contentAdapterMovies);
        recyclerSearchMovies.addItemDecoration(new ContentItemDecoration(this));
        recyclerSearchMovies.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerSearchMovies, contentOnClickMovies));

        contentAdapterSeries = new SearchContentAdapter(this);
        recyclerSearchSeries.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerSearchSeries.setHasFixedSize(false);
        recyclerSearchSeries.addItemDecoration(new ContentItemDecoration(this));
        recyclerSearchSeries.setAdapter(contentAdapterSeries);
        recyclerSearchSeries.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerSearchSeries, contentOnClickSeries));

        contentAdapterChannel = new SearchChannelAdapter(this);
        recyclerSearchChannel.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerSearchChannel.setHasFixedSize(false);
        recyclerSearchChannel.addItemDecoration(new ContentItemDecoration(this));
        recyclerSearchChannel.setAdapter(contentAdapterChannel);
        recyclerSearchChannel.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerSearchChannel, contentOnClickChannel));

        contentAdapterClips = new ShortClipsContentAdapter(this, false);
        // A clip tap opens the clip detail screen by poster id.
        contentAdapterClips.setOnClipsItemClickListener(poster -> DetailShortClipsAct.intentClips(this, poster.getId()));
        recyclerSearchClips.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerSearchClips.setHasFixedSize(false);
        recyclerSearchClips.addItemDecoration(new ContentItemDecoration(this));
        recyclerSearchClips.setAdapter(contentAdapterClips);


        contentAdapterClipsPlaylist = new ShortClipsContentAdapter(this, false);
        // A playlist tap opens the playlist screen with the poster's id, title and image URL.
        contentAdapterClipsPlaylist.setOnClipsItemClickListener(poster -> PlaylistShortClipAct.newIntent(this, poster.getId(), poster.getTitle(), poster.getImageUrl()));
        recyclerSearchClipsPlaylist.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerSearchClipsPlaylist.setHasFixedSize(false);
        recyclerSearchClipsPlaylist.addItemDecoration(new ContentItemDecoration(this));
        recyclerSearchClipsPlaylist.setAdapter(contentAdapterClipsPlaylist);
    }

    /**
     * Called before every new search so results from the previous query or tag never mix with the
     * new ones. The first three adapters use removeData. The clip adapters are given a fresh empty
     * list through replaceData. All five sections are hidden until their callbacks show them
     * again.
     */
    private void clearAdapter(){
        contentAdapterMovies.removeData();
        contentAdapterChannel.removeData();
        contentAdapterSeries.removeData();

        contentAdapterClips.replaceData(new ArrayList<>());
        contentAdapterClipsPlaylist.replaceData(new ArrayList<>());

        layoutMovies.setVisibility(View.GONE);
        layoutChannel.setVisibility(View.GONE);
        layoutSeries.setVisibility(View.GONE);
        layoutClips.setVisibility(View.GONE);
        layoutClipPlaylist.setVisibility(View.GONE);


    }

    /**
     * Only the spinner stays visible; the tag list, the no-content view and the results stay
     * hidden until onCallRequestFinished decides which one to show.
     */
    private void showProgressBarSearch(){
        searchProgressBar.setVisibility(View.VISIBLE);
        recyclerTagSearch.setVisibility(View.GONE);
        viewNoContent.setVisibility(View.GONE);
        layoutResult.setVisibility(View.GONE);

    }

    private void initSearch() {

        svSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                // Only the done action starts a search; returning false for other actions leaves
                // them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // All three flags are set before the request goes out, so a back press during
                    // loading is ignored and see-more links use the query rather than the last
                    // tag.
                    isSearchClicked = true;
                    isLoading = true;
                    isQuery=true;
                    clearAdapter();
                    showProgressBarSearch();
                    // The text is stored in querySearch so the see-more handlers can reopen the
                    // same query later.
                    querySearch = svSearch.getText().toString();
                    presenter.getContentByQuery(querySearch,1000);
                    return true;
                }
                return false;
            }
        });
        svSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The reset icon is visible only while the box holds text.
                if (s.toString().equals("")) {
                    imgReset.setVisibility(View.GONE);
                } else {
                    imgReset.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @OnClick(R.id.imgReset)
    void onImgResetClicked() {
        // Clearing the text also hides the reset icon through afterTextChanged; results already on
        // screen are left as they are.
        svSearch.setText("");
    }

    @OnClick(R.id.text_see_more)
    void seeMoreClicked() {
        // Reopens the last search in the full list screen: the stored query with true, or the
        // stored tag id with false, plus the section label.
        if(isQuery){
            SearchContentActivity.newInstance(this, querySearch, getResources().getString(R.string.string_movie),true);

        }else {
            SearchContentActivity.newInstance(this, tagId, getResources().getString(R.string.string_movie),false);
        }
    }

    @OnClick(R.id.text_see_more_series)
    void seeMoreClickedSeries() {
        if(isQuery){
            SearchContentActivity.newInstance(this, querySearch, getResources().getString(R.string.string_series),true);
        }else {
            SearchContentActivity.newInstance(this, tagId, getResources().getString(R.string.string_series),false);
        }
    }

    @OnClick(R.id.text_see_more_clips)
    void seeMoreClipsClicked() {
        if(isQuery){
            // The clip sections pass ContentType names instead of string resources as their
            // section label.
            SearchContentActivity.newInstance(this, querySearch, ContentType.Clips.toString(),true);
        }else {
            SearchContentActivity.newInstance(this, tagId,  ContentType.Clips.toString(),false);
        }
    }

    @OnClick(R.id.text_see_more_clipsplaylist)
    void seeMoreClickedClipplaylist() {
        if(isQuery){
            SearchContentActivity.newInstance(this, querySearch, ContentType.ClipsPlaylist.toString(),true);
        }else {
            SearchContentActivity.newInstance(this, tagId, ContentType.ClipsPlaylist.toString(),false);
        }
    }

    @OnClick(R.id.text_see_more_channel)
    void seeMoreClickedChannel() {
        if(isQuery){
            SearchContentActivity.newInstance(this, querySearch, getResources().getString(R.string.string_channel),true);
        }else {
            SearchContentActivity.newInstance(this, tagId, getResources().getString(R.string.string_channel),false);
        }
    }

    @Override
    public void onTagSuccess(Tags[] tags) {

        // A null tag array keeps whatever rows the adapter already had, but the list is shown
        // either way.
        searchProgressBar.setVisibility(View.GONE);
        recyclerTagSearch.setVisibility(View.VISIBLE);
        if (tags != null) {
            tagAdapter.replaceData(tags);
        }
    }

    @Override
    public void onTagFailed(int code) {
        searchProgressBar.setVisibility(View.GONE);
        // Logged under the tag endpoint path together with the response code.
        analyticsManager.logEventServerBusy(new AuthSession(this).getToken(), "api/v1/tag", code);

        Log.d(TAG, "onTagFailed: ");
    }

    @Override
    public void onContentMoviesSuccess(Poster[] contents, int total) {
        recyclerSearchMovies.setVisibility(View.VISIBLE);
        if (contents != null) {

            if(contents.length==0){
                layoutMovies.setVisibility(View.GONE);
            }else {
                List<Poster> contentList = ContentBundleUtils.filterBundleContent(this, Arrays.asList(contents));

                if (contentList.size() > 3) {
                    seeMoreMovies.setVisibility(View.VISIBLE);
                }else {
                    seeMoreMovies.setVisibility(View.GONE);
                }
                if (contentList.size()!=0){
                    contentAdapterMovies.replaceData(contentList);
                    layoutMovies.setVisibility(View.VISIBLE);
                    textViewTotalMovies.setText("(" + total + ")");
                }else {
                    layoutMovies.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onContentChannelSuccess(Poster[] contents, int total) {
        // Same rule as movies: more than 3 filtered channels shows "see more", and an empty
        // filtered list keeps the section hidden.
        recyclerSearchChannel.setVisibility(View.VISIBLE);
        if (contents != null) {

            if(contents.length==0){
                layoutChannel.setVisibility(View.GONE);
            }else {
                List<Poster> contentList = ContentBundleUtils.filterBundleContent(this, Arrays.asList(contents));
                if (contentList.size() > 3) {
                    seeMoreChannel.setVisibility(View.VISIBLE);
                }else {
                    seeMoreChannel.setVisibility(View.GONE);
                }
                if (contentList.size()!=0){
                    contentAdapterChannel.replaceData(contentList);
                    layoutChannel.setVisibility(View.VISIBLE);
                    textViewTotalChannel.setText("(" + total + ")");
                }else {
                    layoutChannel.setVisibility(View.GONE);
                }

            }

        }
    }

    @Override
    public void onContentSeriesSuccess(Poster[] contents, int total) {
        // Same rule as movies, applied to the series section.
        recyclerSearchSeries.setVisibility(View.VISIBLE);
        if (contents != null) {

            if(contents.length==0){
                layoutSeries.setVisibility(View.GONE);
            }else {
                List<Poster> contentList = ContentBundleUtils.filterBundleContent(this, Arrays.asList(contents));
                if (contentList.size() > 3) {
                    seeMoreSeries.setVisibility(View.VISIBLE);
                }else {
                    seeMoreSeries.setVisibility(View.GONE);
                }
                if (contentList.size()!=0){
                    contentAdapterSeries.replaceData(contentList);
                    layoutSeries.setVisibility(View.VISIBLE);
                    textViewTotalSeries.setText("(" + total + ")");
                }else {
                    layoutSeries.setVisibility(View.GONE);
                }

            }
        }

    }

    @Override
    public void onContentClipsSuccess(Poster[] contents, int total) {
        // Like the other sections, but with the clip bound of 2. For example, 5 filtered clips
        // show "see more" and only the first 2 are displayed, while exactly 2 clips hide "see
        // more" and show both.
        recyclerSearchClips.setVisibility(View.VISIBLE);
        if (contents != null) {

            if(contents.length==0){
                layoutClips.setVisibility(View.GONE);
            }else {
                List<Poster> contentList = ContentBundleUtils.filterBundleContent(this, Arrays.asList(contents));
                if (contentList.size() > LENGTH_CLIPS) {
                    seeMoreClips.setVisibility(View.VISIBLE);
                }else {
                    seeMoreClips.setVisibility(View.GONE);
                }
                if (contentList.size()!=0){
                    // The adapter receives at most two items even though the header shows the full
                    // server total.
                    contentAdapterClips.replaceData(setItemToShownSize(contentList, 2));
                    layoutClips.setVisibility(View.VISIBLE);
                    textViewTotalClips.setText("(" + total + ")");
                }else {
                    layoutClips.setVisibility(View.GONE);
                }

            }
        }

    }

    @Override
    public void onContentPlaylistClipsSuccess(Poster[] contents, int total) {
        recyclerSearchClipsPlaylist.setVisibility(View.VISIBLE);
        if (contents != null) {

            if(contents.length==0){
                layoutClipPlaylist.setVisibility(View.GONE);
            }else {
                List<Poster> contentList = ContentBundleUtils.filterBundleContent(this, Arrays.asList(contents));
                if (contentList.size() > LENGTH_CLIPS) {
                    seeMoreClipsPlaylist.setVisibility(View.VISIBLE);
                }else {
                    seeMoreClipsPlaylist.setVisibility(View.GONE);
                }
                if (contentList.size()!=0){
                    // Same trim to two items as the clips section.
                    contentAdapterClipsPlaylist.replaceData(setItemToShownSize(contentList, 2));
                    layoutClipPlaylist.setVisibility(View.VISIBLE);
                    textViewTotalClipsPlaylist.setText("(" + total + ")");
                }else {
                    layoutClipPlaylist.setVisibility(View.GONE);
                }

            }
        }

    }

    @Override
    public void onContentFailed(String type, int code) {
        // The type string given by the presenter doubles as the analytics label for the failure.
        searchProgressBar.setVisibility(View.GONE);
        analyticsManager.logEventServerBusy(new AuthSession(this).getToken(), type, code);

        Log.d(TAG, "onContentTagFailed: ");
    }

    @Override
    public void onChannelClicked(Channel channel) {
        // This is the reply to presenter.getChannel from a channel tap, so it closes the wait
        // dialog that the tap opened. A null channel ends here without opening anything.
        dismissProgressDialog();
        Log.d(TAG, "onChannelClicked: " + channel);
        if (channel == null) {
            return;
        }

        mChannel = channel;

        // From API 23 on, storage access is a runtime permission. When it is missing, three
        // permissions are requested and playback waits for onRequestPermissionsResult. Below API
        // 23, permissions are granted at install, so playback starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                dismissProgressDialog();
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_CODE_PLAY);
            } else {
                startPlaying();
            }
        } else {
            startPlaying();
        }
    }

    /**
     * Returns a subList view of the first size items when there are more than LENGTH_CLIPS
     * posters, otherwise the list unchanged. For example, 4 posters with size 2 give items 0 and
     * 1; 2 posters are returned as they are.
     */
    private List<Poster> setItemToShownSize(List<Poster> posters, int size) {
        if (posters.size() > LENGTH_CLIPS) {
            return posters.subList(0, size);
        }
        return posters;
    }

    @Override
    public void onChannelFailed(int code) {
        dismissProgressDialog();
        // The endpoint path is logged with its placeholder left as written.
        analyticsManager.logEventServerBusy(new AuthSession(this).getToken(), "api/v/channels/{id_channel}", code);
    }

    /**
     * Finds mChannel's schedules in the EPG data, logs analytics, then opens the channel detail.
     * It is reached from onChannelClicked or from the permission result, and does nothing before a
     * channel has arrived.
     */
    private void startPlaying() {
        if (mChannel == null) return;

        // The schedule for the chosen channel comes from the last sticky EPG event. When no event
        // has arrived yet, or no entry matches the channel id, schedules is null.
        schedules = null;
        if (epgChannels != null) {
            for (int i = 0; i < epgChannels.length; i++) {
                if (epgChannels[i].getId().equals(mChannel.getId())) {
                    schedules = epgChannels[i].getSchedules();
                    break;
                }
            }
        }

        AuthSession session = new AuthSession(this);
        // A logged-in user whose channel has no stream URL gets a watch-failed event; the detail
        // screen is still opened afterwards.
        if(session.isLoggedIn() && (mChannel.getConfig().getUrl() == null || mChannel.getConfig().getUrl().isEmpty())) {
            analyticsManager.logEventWatchChannelFailed(mChannel.getTitle());
        }
        AnalyticsManager.getInstance().logEventTVChannel(this, mChannel);
        // The schedules passed here may be null when no EPG entry matched.
        startActivity(DetailChannelActivity.newIntent(this, mChannel, schedules));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Playback starts only for this request code, and only when the first two results, storage
        // and phone state, are granted; otherwise nothing happens.
        if (requestCode == REQUEST_CODE_PLAY) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startPlaying();
            }
        }
    }

    /**
     * Tag taps run the same reset as a typed search, but with isQuery false. The tag id is text,
     * so it must be numeric to pass Integer.parseInt before being stored in tagId and sent to the
     * presenter.
     */
    private RecyclerItemClickListener.OnItemClickListener tagOnClick = new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            isSearchClicked = true;
            isLoading = true;
            isQuery=false;
            clearAdapter();
            showProgressBarSearch();
            Tags tags = tagAdapter.getItem(position);
            tagId= Integer.parseInt(tags.getId());
            presenter.getContentByTag(tagId);

            Log.d(TAG, "onItemClick: clicked with id : " + tags.getId());
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };

    private RecyclerItemClickListener.OnItemClickListener contentOnClickMovies = new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Poster item = contentAdapterMovies.getItem(position);
            // Opens the movie detail screen by poster id.
            DetailMovieActivity.newIntent(SearchActivity.this, item.getId(), null);
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };

    private RecyclerItemClickListener.OnItemClickListener contentOnClickChannel = new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            Poster item = contentAdapterChannel.getItem(position);
            // A geoblocked channel only gets an information dialog whose close button and back
            // handler do nothing extra. Other channels show the wait dialog and fetch the full
            // channel, whose reply arrives in onChannelClicked or onChannelFailed.
            if (item.isGeoblocked()){
                ConfirmationDialog mConfirmationDialog = new ConfirmationDialog(SearchActivity.this);
                mConfirmationDialog.setInformationConfirmation(getString(R.string.geo_block_text_channel));
                mConfirmationDialog.setIconGeoblockVisible(View.VISIBLE);
                mConfirmationDialog.setConfirmationYa(getResources().getString(R.string.dialog_close), new ConfirmationDialog.OnClickConfirmationHanyaYa() {
                    @Override
                    public void onConfirmationYa() {

                    }

                    @Override
                    public void onBackPressed() {

                    }
                });
                mConfirmationDialog.show();
            }else {
                showProgressDialog(getResources().getString(R.string.please_wait));

                // The poster id string is parsed to an int channel id, so it must hold numeric
                // text.
                presenter.getChannel(Integer.parseInt(item.getId()));
            }
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };

    private RecyclerItemClickListener.OnItemClickListener contentOnClickSeries = new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Poster item = contentAdapterSeries.getItem(position);

            // Opens the series detail screen by poster id.
            DetailSeriesActivity.newIntent(SearchActivity.this, item.getId(), null);
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };

    @Override
    public void onNoContentTag() {
        // Only the spinner is hidden; the tag list is left as it was.
        searchProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void failSync() {
        // Closes the wait dialog opened by a channel tap.
        dismissProgressDialog();
    }

    @Override
    public void onCallRequestFinished() {
        // The Handler is created on the main thread, so it clears isLoading on the main looper one
        // second later; back presses are ignored until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoading = false;
            }
        }, 1000);
        searchProgressBar.setVisibility(View.GONE);
        // The no-content view appears only when all five adapters are empty; otherwise the result
        // layout shows, with empty sections still hidden.
        if(contentAdapterMovies.getItemCount() == 0 && contentAdapterChannel.getItemCount() == 0 && contentAdapterSeries.getItemCount() == 0 && contentAdapterClips.getItemCount() == 0 && contentAdapterClipsPlaylist.getItemCount() == 0){
            viewNoContent.setVisibility(View.VISIBLE);

        }else {
            layoutResult.setVisibility(View.VISIBLE);
        }
    }

    private void initProgressDialog() {
        // Not cancelable, so the dialog stays until onChannelClicked, onChannelFailed or failSync
        // dismisses it.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_ProgressDialog);
        progressDialog.setCancelable(false);
    }

    private void showProgressDialog(String msg) {
        // An already showing dialog keeps its current message, and show is never called twice.
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showPopUpPoorConnection(String msg) {
        // Posted to the main thread so the popup views are only touched there, whichever thread
        // calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (notificationMessage != null) {
                    notificationMessage.showConnectionPopupMessage(msg);
                }
            }
        });
    }

    @Override
    public void hidePopUpMessage() {
        // Same main-thread posting as showPopUpPoorConnection, used to close the popup.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (notificationMessage != null) {
                    notificationMessage.dismissPopupMessage();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackClicked: TRUE");

        // Three cases: on the tag list the activity closes normally; during loading the press is
        // ignored; after loading the screen returns to the tag list and the search box is cleared.
        // The adapters keep their data until the next search clears them.
        if(isSearchClicked){
            if(isLoading){
                return;
            }else {
                isSearchClicked = false;
                viewNoContent.setVisibility(View.GONE);
                layoutResult.setVisibility(View.GONE);
                searchProgressBar.setVisibility(View.GONE);
                recyclerTagSearch.setVisibility(View.VISIBLE);
                svSearch.setText("");
            }

        }else {
            super.onBackPressed();
        }


    }

    @Override
    public void onRefreshTokenSuccess() {

    }

    @Override
    public void onMenuClicked(int id) {

    }

    @Override
    public void onHomeAsUpClicked() {
        // The toolbar's up arrow follows exactly the same back rules.
        onBackPressed();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEPGChannelEvent(EPGChannelEvent event) {
        // Delivered on the main thread; each event replaces the whole array used by startPlaying.
        epgChannels =  event.getEpgChannel();
    }
}
