/*
 * Shows one short-clip playlist: a banner, a title and a grid of episodes. The content id, title
 * and poster URL come from the launch extras, and a deep-link URI's last path segment overrides
 * the id. The presenter fetches the detail asynchronously and answers through
 * onDetailPlaylistSuccess or onDetailPlaylistFailed. The first load, pull-to-refresh, retry and
 * token refresh all run the same check: fetch when the network is up, otherwise show the
 * no-internet view. Tapping an episode may first ask for runtime permissions, and
 * onRequestPermissionsResult then resumes playback using the remembered contentItem.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.playlistshortclips;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.clips.ShortClipPlaylistContentAdapter;
import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GridSpacingItemDecoration;
import com.talletia.iptvclient.android.idmnc.models.shortclips.detail.DetailClip;
import com.talletia.iptvclient.android.idmnc.models.shortclips.detail.Episode;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.detailshortclips.DetailShortClipsAct;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PlaylistShortClipAct extends BaseAppCompatActivity implements PlaylistShortClipContract.View, CustomToolbar.OnClickToolbarListener, NegativeScenarioView.OnRetryClickListener {

    /**
     * Tags the permission request made on an episode tap so onRequestPermissionsResult can tell
     * its answer apart from other requests.
     */
    private static final int REQUEST_CODE_PLAY = 0xD4;

    @BindView(R.id.custom_toolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout refreshLayout;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.fixedAspectRatioFrameLayout)
    FixedAspectRatioFrameLayout fixedAspectRatioFrameLayout;
    @BindView(R.id.imgPlaylistBanner)
    ImageView imgPlaylistBanner;
    @BindView(R.id.rvPlaylistClips)
    RecyclerView rvPlaylistClips;
    @BindView(R.id.pbContentClips)
    ProgressBar pbContentClips;
    @BindView(R.id.pbDetailClip)
    ProgressBar pbDetailClip;
    @BindView(R.id.scenario_view)
    NegativeScenarioView scenarioView;

    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT_ID = "content_id";
    private static final String ARG_IMG_URL = "poster_img";
    private String title;
    private String posterImgUrl;

    private DetailClip detailClip;

    private String contentID;
    /**
     * Starts at two columns and is raised to 6 only after data arrives on a device that isTablet
     * reports as a tablet.
     */
    private int spanCount = 2;
    private ShortClipPlaylistContentAdapter adapter;

    private PlaylistShortClipContract.Presenter presenter;
    private static final String TAG = "PlaylistShortClipAct";
    /**
     * Holds the tapped episode while the permission dialog is open, because the result callback
     * receives no item.
     */
    private Episode contentItem;


    /**
     * Starts the screen directly rather than returning an Intent; onCreate reads the extras back
     * under the same keys.
     */
    public static void newIntent(Context context, String contentId, String title, String posterImgUrl) {
        Intent intent = new Intent(context, PlaylistShortClipAct.class);

        intent.putExtra(ARG_CONTENT_ID, contentId);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_IMG_URL, posterImgUrl);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_short_clip);
        ButterKnife.bind(this);

        // The presenter captures the session token and language once, at creation.
        presenter = new PlaylistShortClipPresenter(new AuthSession(this).getToken(), this, LocaleHelper.getLanguage(this));
        setPresenter(presenter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            contentID = bundle.getString(ARG_CONTENT_ID);
            title = bundle.getString(ARG_TITLE);
            posterImgUrl = bundle.getString(ARG_IMG_URL);

        }

        // For a deep link only the id is taken from the URI, so title and poster stay null unless
        // extras were also sent; onDetailPlaylistSuccess fills them from the server.
        Uri intentData = getIntent().getData();
        if (intentData != null) {
            contentID = intentData.getLastPathSegment();
        }

        // initialize must run before any fetch path, since it wires the retry and refresh
        // listeners those paths rely on.
        initialize();
        if (NetUtils.isNetworkAvailable(this)) {
            presenter.getDetailPlaylist(contentID);
        } else {
            refreshLayout.setEnabled(false);
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }

        // The adapter is built after the request is queued, and onDetailPlaylistSuccess uses it,
        // so the response has to arrive after onCreate returns.
        adapter = new ShortClipPlaylistContentAdapter(this, true, new ShortClipPlaylistContentAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(Episode item) {
                contentItem = item;
                // Below Android M permissions are granted at install time, so the tap plays at
                // once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int cek = ContextCompat.checkSelfPermission(PlaylistShortClipAct.this, WRITE_EXTERNAL_STORAGE);
                    if (cek != PackageManager.PERMISSION_GRANTED) {
                        // Asks for three permissions although only storage is checked; playback
                        // continues in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(
                                PlaylistShortClipAct.this,
                                new String[]{WRITE_EXTERNAL_STORAGE,
                                        READ_PHONE_STATE,
                                        ACCESS_COARSE_LOCATION},
                                REQUEST_CODE_PLAY);
                    } else {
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

        rvPlaylistClips.setHasFixedSize(false);
        rvPlaylistClips.setLayoutManager(new GridLayoutManager(this, spanCount));
        rvPlaylistClips.setNestedScrollingEnabled(false);
        rvPlaylistClips.addItemDecoration(new GridSpacingItemDecoration(this, spanCount));
        rvPlaylistClips.setAdapter(adapter);

        initToolbar();
    }

    private void startPlaying(Episode item) {
        // Passes both the playlist id and the tapped episode id to the player screen.
        DetailShortClipsAct.intentClipsPlaylist(this, contentID, item.getId());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult: ");
        // Plays only when the first two results, storage and phone state in request order, are
        // granted. A denial leaves the tap with no effect, and the location result is not
        // consulted.
        if (requestCode == REQUEST_CODE_PLAY && (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
            startPlaying(contentItem);
        }
    }

    private void initToolbar() {
        // May be null for a deep link at this point; the title is set again once the detail loads.
        customToolbar.setTitle(title);
        customToolbar.setDisplayHomeAsUpEnabled(true);
        customToolbar.setOnClickToolbarListener(this);
    }

    @Override
    public void onRefreshTokenSuccess() {
        // Repeats the initial fetch after the token refresh, with the same offline fallback.
        if (NetUtils.isNetworkAvailable(this)) {
            presenter.getDetailPlaylist(contentID);
        } else {
            refreshLayout.setEnabled(false);
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    private void initialize() {
        scenarioView.setContentLayout(contentLayout);
        scenarioView.setOnRetryClickListener(this);

        refreshLayout.setDistanceToTriggerSync(500);
        refreshLayout.setOnRefreshListener(() -> {
            if (NetUtils.isNetworkAvailable(PlaylistShortClipAct.this)) {
                presenter.getDetailPlaylist(contentID);
            } else {
                // No request will call back, so the spinner is stopped here. Disabling refresh
                // blocks further pulls until a successful load turns it back on.
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(false);
                scenarioView.hidePopupMessage();
                scenarioView.showFullScreenViewNoInternet();
            }
        });
    }

    @Override
    public void onDetailPlaylistSuccess(DetailClip detailClip) {
        this.detailClip = detailClip;
        // A null or empty launch title counts as missing and is replaced by the server's title. An
        // extras title, when present, wins.
        if(title == null || title.equals("")) {
            title = detailClip.getTitle();
            customToolbar.setTitle(title);
        }
        if(posterImgUrl == null || posterImgUrl.equals("")){
            posterImgUrl = detailClip.getThumbUrl();
        }

        scenarioView.clearNegativeScenario();
        contentLayout.setVisibility(View.VISIBLE);
        // Skips Glide entirely when neither the extras nor the server gave a poster, so the banner
        // keeps its layout default.
        if (posterImgUrl != null && !posterImgUrl.equals("")) {
            final RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_thumb_gradient);
            Glide.with(this)
                    .load(posterImgUrl)
                    .apply(options)
                    .into(imgPlaylistBanner);
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        pbDetailClip.setVisibility(View.GONE);
        pbContentClips.setVisibility(View.GONE);
        // Only the first season's episodes are shown. With zero seasons the grid keeps its
        // previous contents and the column count is not touched.
        if(detailClip.getSeasons().size() > 0){
            adapter.replaceData(detailClip.getSeasons().get(0).getEpisodes());
            boolean isTablet = isTablet(this);
            if(isTablet){
                // Changes the existing layout manager's span in place, so the adapter and scroll
                // state are kept.
                spanCount = 6;
                ((GridLayoutManager) rvPlaylistClips.getLayoutManager()).setSpanCount(spanCount);
            }
        }
    }

    @Override
    public void onDetailPlaylistFailed(Status status) {
        refreshLayout.setRefreshing(false);
        pbDetailClip.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        scenarioView.showFullScreenViewServerBusy();
    }

    @Override
    public void failSync() {
        pbDetailClip.setVisibility(View.GONE);
        scenarioView.showFullScreenViewServerBusy();
    }

    @Override
    public void onHomeAsUpClicked() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
    }

    @Override
    public void onMenuClicked(int id) {

    }

    @Override
    public void onRetry() {
        // Retry from the error view follows the same network check as the first load.
        if (NetUtils.isNetworkAvailable(PlaylistShortClipAct.this)) {
            presenter.getDetailPlaylist(contentID);
        } else {
            refreshLayout.setEnabled(false);
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

}
