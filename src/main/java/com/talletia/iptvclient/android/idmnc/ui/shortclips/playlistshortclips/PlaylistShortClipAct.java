/*
 * Shows a short-clip playlist as a banner image over a grid of its episodes. The content ID comes
 * from the launch extras or, for a deep link, from the last segment of the URI path; getData then
 * hides banner and grid, shows a progress bar and asks the presenter for the detail. The presenter
 * answers through onDetailPlaylistSuccess, which fills in a missing title or poster and loads the
 * first season's episodes into the adapter, or through onDetailPlaylistFailed or failSync, which
 * show a server-busy screen. Pull-to-refresh, the retry button and a refreshed token all call
 * getData, and tapping an episode opens it in DetailShortClipsAct.
 */
package com.talletia.iptvclient.android.idmnc.ui.shortclips.playlistshortclips;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.clips.ShortClipPlaylistContentAdapter;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.databinding.ActivityPlaylistShortClipBinding;
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GridSpacingItemDecoration;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.ui.shortclips.detailshortclips.DetailShortClipsAct;

import id.cyvobex.network.api.response.Status;
import id.cyvobex.network.models.legacy.shortclips.detail.DetailClip;
import id.cyvobex.network.models.legacy.shortclips.detail.Episode;

public class PlaylistShortClipAct extends BaseAppCompatActivity implements PlaylistShortClipContract.View, NegativeScenarioView.OnRetryClickListener {

    private static final String ARG_CONTENT_ID = "content_id";

    private static final String ARG_TITLE = "title";

    private static final String ARG_IMG_URL = "poster_img";

    /**
     * Request code for the permission asked for on an episode tap; onRequestPermissionsResult
     * plays the stored episode only when the result carries this code.
     */
    private static final int REQUEST_CODE = 212;

    /**
     * Starts the screen directly instead of returning an intent. Title and imgUrl may be null or
     * empty, in which case onDetailPlaylistSuccess takes them from the server's detail.
     */
    public static void newIntent(Context context, String id, String title, String imgUrl) {
        Intent intent = new Intent(context, PlaylistShortClipAct.class);
        intent.putExtra(ARG_CONTENT_ID, id);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_IMG_URL, imgUrl);
        context.startActivity(intent);
    }

    Toolbar toolbar;
    TextView titleToolbar;
    CustomSwipeRefreshLayout refreshLayout;
    LinearLayout contentLayout;
    FixedAspectRatioFrameLayout fixedAspectRatioFrameLayout;
    ImageView imgPlaylistBanner;
    RecyclerView rvPlaylistClips;
    ProgressBar pbContentClips;
    ProgressBar pbDetailClip;
    NegativeScenarioView scenarioView;

    private ActivityPlaylistShortClipBinding binding;

    private PlaylistShortClipContract.Presenter presenter;
    private ShortClipPlaylistContentAdapter adapter;
    private String contentID;
    /**
     * Last tapped episode, kept so playback can continue after the permission dialog; it is null
     * until the first tap.
     */
    private Episode contentItem;
    private String title;
    private String posterImgUrl;
    private DetailClip detailClip;
    /**
     * Grid columns: 2 by default, raised to 6 on tablets in onCreate before the layout manager and
     * the spacing decoration are built from it.
     */
    private int spanCount = 2;

    private void initView() {
        refreshLayout = binding.refreshLayout;
        contentLayout = binding.contentLayout;
        fixedAspectRatioFrameLayout = binding.fixedAspectRatioFrameLayout;
        imgPlaylistBanner = binding.imgPlaylistBanner;
        rvPlaylistClips = binding.rvPlaylistClips;
        pbContentClips = binding.pbContentClips;
        pbDetailClip = binding.pbDetailClip;
        scenarioView = binding.scenarioView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlaylistShortClipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        // The session token is read once here and kept by the presenter, which sends it with each
        // detail request.
        setPresenter(presenter = new PlaylistShortClipPresenter(new AuthSession(this).getToken(), this, LocaleHelper.getLanguage(this)));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            contentID = bundle.getString(ARG_CONTENT_ID);
            title = bundle.getString(ARG_TITLE);
            posterImgUrl = bundle.getString(ARG_IMG_URL);
        }
        // A deep-link URI wins over the extras for the content ID; for a path ending in /123 the
        // ID becomes "123", while title and poster stay as the extras gave them.
        Uri data = getIntent().getData();
        if (data != null) {
            contentID = data.getLastPathSegment();
        }
        // initialize must run before getData, which uses the refresh layout and scenario view it
        // sets up. The adapter and toolbar title below are built after the request is sent, and
        // onDetailPlaylistSuccess uses both.
        initialize();
        getData();
        adapter = new ShortClipPlaylistContentAdapter(this, true, new ShortClipPlaylistContentAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(Episode item) {
                contentItem = item;
                // Before Android M there are no runtime permissions, so the episode plays at once;
                // from M on it plays here only when checkAndRequestPermission returns true, and
                // the request path ends in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityUtils.checkAndRequestPermission(/*context = */PlaylistShortClipAct.this, /*activity = */ PlaylistShortClipAct.this, REQUEST_CODE)) {
                        startPlaying(item);
                    }
                } else {
                    startPlaying(item);
                }
            }

            @Override
            public void onItemLongClick(Episode item) {

            }
        });
        if (isTablet()) {
            spanCount = 6;
        }
        rvPlaylistClips.setHasFixedSize(false);
        rvPlaylistClips.setLayoutManager(new GridLayoutManager(this, spanCount));
        rvPlaylistClips.setNestedScrollingEnabled(false);
        // The spacing decoration gets the same spanCount as the layout manager, so the gaps match
        // the column count.
        rvPlaylistClips.addItemDecoration(new GridSpacingItemDecoration(this, spanCount));
        rvPlaylistClips.setAdapter(adapter);
        initToolbar();
    }

    private void startPlaying(Episode content) {
        // Opens the player in playlist mode with this playlist's contentID and the chosen
        // episode's ID, so the detail screen gets both.
        DetailShortClipsAct.intentClipsPlaylist(this, contentID, content.getId());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Once the request code matches, the clip opens whatever the grant result. It opens in
        // playlist mode through startPlaying, like the normal path. contentItem was set by the
        // click that led to the request.
        ActivityUtils.checkOnRequestPermissionResult(grantResults);
        if (requestCode == REQUEST_CODE) {
            startPlaying(contentItem);
        }
    }

    private void initToolbar() {
        toolbar = binding.defaultToolbar.defaultToolbar;
        titleToolbar = binding.defaultToolbar.tvTitleToolbar;
        // title may still be null or empty here; onDetailPlaylistSuccess sets the text again once
        // the server's title is known.
        titleToolbar.setText(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onRefreshTokenSuccess() {
        getData();
    }

    private void initialize() {
        scenarioView.setContentLayout(contentLayout);
        scenarioView.setOnRetryClickListener(this);

        refreshLayout.setDistanceToTriggerSync(500);
        // The refresh listener reuses getData, so a pull goes through the same network check as
        // the first load.
        refreshLayout.setOnRefreshListener(this::getData);
    }

    @Override
    public void onDetailPlaylistSuccess(DetailClip detailClip) {
        onSetDetailVisibility(true);
        this.detailClip = detailClip;
        // Values from the launch extras take precedence; server values fill in only when they are
        // null or empty, and only the title updates the toolbar text here.
        if (title == null || title.equals("")) {
            title = detailClip.getTitle();
            titleToolbar.setText(title);
        }
        if (posterImgUrl == null || posterImgUrl.equals("")) {
            posterImgUrl = detailClip.getThumbUrl();
        }
        scenarioView.clearNegativeScenario();
        contentLayout.setVisibility(View.VISIBLE);
        // With no poster from either source the Glide load is skipped and the banner keeps
        // whatever it already showed.
        if (posterImgUrl != null && !posterImgUrl.equals("")) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder_banner);
            Glide.with(this)
                    .load(posterImgUrl)
                    .apply(requestOptions)
                    .into(imgPlaylistBanner);
        }
        refreshLayout.setRefreshing(false);
        pbDetailClip.setVisibility(View.GONE);
        pbContentClips.setVisibility(View.GONE);
        // Only the first season's episodes are shown. With no seasons the adapter is not touched,
        // so after a refresh it keeps the episodes from the previous load.
        if (detailClip.getSeasons().size() > 0) {
            adapter.replaceData(detailClip.getSeasons().get(0).getEpisodes());
        }
    }

    private void onSetDetailVisibility(boolean isDetail) {
        if (isDetail) {
            imgPlaylistBanner.setVisibility(View.VISIBLE);
            rvPlaylistClips.setVisibility(View.VISIBLE);
        } else {
            imgPlaylistBanner.setVisibility(View.GONE);
            rvPlaylistClips.setVisibility(View.GONE);
        }
    }

    private void getData() {
        // Online: pull-to-refresh is enabled again, since an earlier offline attempt may have
        // disabled it, then the progress bar is shown and the detail requested.
        if (NetUtils.isNetworkAvailable(this)) {
            refreshLayout.setEnabled(true);
            pbDetailClip.setVisibility(View.VISIBLE);
            onSetDetailVisibility(false);
            presenter.getDetailPlaylist(contentID);
        } else {
            // Offline: no request is sent; refresh is stopped and disabled, any popup is hidden
            // and the no-internet screen is shown, from which onRetry calls getData again.
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(false);
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }

    }

    @Override
    public void onDetailPlaylistFailed(Status status) {
        // The refresh indicator is stopped here too, so after a pull-to-refresh it does not keep
        // spinning on failure.
        refreshLayout.setRefreshing(false);
        pbDetailClip.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        scenarioView.showFullScreenViewServerBusy();
    }

    @Override
    public void failSync() {
        // Banner and grid stay hidden as getData left them, and unlike onDetailPlaylistFailed the
        // content layout's visibility is not changed.
        refreshLayout.setRefreshing(false);
        pbDetailClip.setVisibility(View.GONE);
        scenarioView.showFullScreenViewServerBusy();
    }

    @Override
    public void onRetry() {
        getData();
    }
}
