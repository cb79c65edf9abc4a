/*
 * Shows a grid of posters fetched from a URL passed in the launching intent, and lets the user
 * open items or remove them. onCreate reads the URL and sets up the toolbar and the grid, and the
 * grid setup starts the first load through the presenter; results come back through the
 * ISeeMoreView callbacks. Movie and series taps open detail screens directly. Channel taps fetch
 * the channel first and then, unless it is geoblocked, may wait for runtime permissions before
 * playback starts. Watchlist deletions are confirmed in a dialog and followed by a full reload.
 */
package com.talletia.iptvclient.android.idmnc.mvp.seemore;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.genericadapter.GenericContentAdapter;
import com.talletia.iptvclient.android.idmnc.adapters.genericadapter.ItemTypeView;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.helpers.ContentBundleUtils;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GridSpacingItemDecorationEdge;
import com.talletia.iptvclient.android.idmnc.models.Channel;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.mvp.detailchannel.DetailChannelActivity;
import com.talletia.iptvclient.android.idmnc.mvp.detailmovie.DetailMovieActivity;
import com.talletia.iptvclient.android.idmnc.mvp.detailseries.DetailSeriesActivity;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

import java.util.Arrays;
import java.util.List;

public class SeeMoreActivity extends BaseAppCompatActivity implements
        ISeeMoreView,
        CustomToolbar.OnClickToolbarListener {
    private static final String TAG = SeeMoreActivity.class.getCanonicalName();

    /**
     * Created in onCreate before the grid is set up, because initRecyclerview starts the first
     * load through it.
     */
    ISeeMorePresenter presenter;

    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";

    @BindView(R.id.custom_toolbar)
    CustomToolbar customToolbar;

    @BindView(R.id.recycler_content_list)
    RecyclerView recyclerContent;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.scenario_view)
    NegativeScenarioView scenarioView;

    @BindView(R.id.content_layout)
    View contentLayout;

    @BindView(R.id.txtNoContent)
    TextView txtNoContent;

    @BindView(R.id.txtAddWatchlist)
    TextView txtAddWatchlist;

    private GenericContentAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Column count, 6 on tablets and 3 otherwise; it is also passed to the spacing decoration so
     * spacing matches the columns.
     */
    private int span;

    private String url;
    private String title;

    /**
     * Created on the first delete request and reused for later ones.
     */
    private ConfirmationDialog mConfirmationDialog;

    private int page = 1;
    private int maxPage = 100;

    /**
     * Builds and starts the activity at once instead of returning the intent;
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity.
     */
    public static void newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, SeeMoreActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_more);
        ButterKnife.bind(this);

        presenter = new SeeMorePresenter(
                new AuthSession(this).getToken(), this, LocaleHelper.getLanguage(this));

        // initRecyclerview reads url, so the intent must carry these extras; a missing key yields
        // an empty string through the defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString(KEY_URL, "");
            // Below API 21 every "https" in the URL becomes "http" and the host is switched to
            // another one, so an https link turns into an http link on the other host.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                url = url.replace("https", "http");
                url = url.replace("api.media-host.example", "legacy.media-host.example");
            }
            title = bundle.getString(KEY_TITLE, "");
        }

        // Grid setup must follow the URL read, since it picks the item type from url and starts
        // loading it.
        initRecyclerview();
        initToolbar();
        // The label is wrapped in HTML underline tags so it reads as a link; tapping it just
        // closes this screen.
        txtAddWatchlist.setText(Html.fromHtml("<u>" + getString(R.string.text_add_watchlist_activity) + "</u>"));
        txtAddWatchlist.setOnClickListener(view -> {
            finish();
        });
    }

    private void initToolbar() {
        customToolbar.setImageToolbar(R.drawable.ic_brisaza_toolbar);
        customToolbar.setTitle(title);
        customToolbar.setDisplayHomeAsUpEnabled(true);
        customToolbar.setOnClickToolbarListener(this);
    }

    private void initRecyclerview() {
        // The checks run in order, so a URL containing both "watchlist" and "history" gets the
        // watchlist item type.
        if (url.contains("watchlist")) {
            adapter = new GenericContentAdapter(this, ItemTypeView.WATCHLIST);
        } else if (url.contains("history")) {
            adapter = new GenericContentAdapter(this, ItemTypeView.CONTINOUS);
        } else {
            adapter = new GenericContentAdapter(this, ItemTypeView.NORMAL);
        }
        // Movies and series open their detail screens directly with the poster's id and geoblock
        // flag, while a channel is fetched first and its result arrives in onChannelClicked. Any
        // other type does nothing, and a channel id must be a numeric string or parseInt throws.
        adapter.setOnContentClickListener((poster, isGeoblock) -> {
            if (poster.getType().equals("Movies")) {
                DetailMovieActivity.newIntent(SeeMoreActivity.this, poster.getId(), null,isGeoblock);
            } else if (poster.getType().equals("Series")) {
                DetailSeriesActivity.newIntent(SeeMoreActivity.this, poster.getId(),
                        poster.getContentCoreId(), null,isGeoblock);
            } else if (poster.getType().equals("Channel")) {
                presenter.getChannel(Integer.parseInt(poster.getId()));
            }
        });
        adapter.setOnDeleteWatchListClickListener(posterRemove -> {
            if (mConfirmationDialog == null) {
                mConfirmationDialog = new ConfirmationDialog(this);
            }
            // Texts and listener are set again on each request, so the reused dialog acts on the
            // poster just tapped.
            mConfirmationDialog.setNegatifButtonText(getResources().getString(R.string.tidak));
            mConfirmationDialog.setPositifButtonText(getResources().getString(R.string.ya));
            mConfirmationDialog.setInformationConfirmation(getResources().getString(R.string.delete_watchlist));
            mConfirmationDialog.setConfirmationYaAtauTidak(new ConfirmationDialog.OnClickConfirmationYaAtauTidak() {
                @Override
                public void onConfirmationYa() {
                    // Only confirmation triggers the delete; its result reloads the list in
                    // onDeleteWatchlistSuccess or onDeleteWatchlistFailed.
                    presenter.deleteWatchlist(posterRemove.getId());
                }

                @Override
                public void onConfirmationTidak() {
                }

                @Override
                public void onBackPressed() {
                }
            });
            mConfirmationDialog.show();
        });

        span = isTablet(this) ? 6 : 3;
        gridLayoutManager = new GridLayoutManager(this, span);
        recyclerContent.setHasFixedSize(false);
        recyclerContent.setLayoutManager(gridLayoutManager);
        recyclerContent.setNestedScrollingEnabled(false);
        recyclerContent.setHasFixedSize(false);
        // Spacing of 16 with edges included, laid out for span columns.
        recyclerContent.addItemDecoration(new GridSpacingItemDecorationEdge(span, 16, true));
        recyclerContent.setAdapter(adapter);
        // The first load; nothing else in onCreate starts one.
        presenter.getContent(url);
    }

    @Override
    public void onContentLoadSuccess(Poster[] posters) {
        // Posters are filtered through ContentBundleUtils before display. If none survive, the
        // list is hidden and the empty message and close link are shown, for example after the
        // last watchlist item is deleted and the reload returns none.
        hideProgressBar();
        List<Poster> filteredBundle = ContentBundleUtils.filterBundleContent(this, Arrays.asList(posters));
        if (filteredBundle.size() != 0) {
            contentLayout.setVisibility(View.VISIBLE);
            adapter.replaceData(filteredBundle);
        } else {
            contentLayout.setVisibility(View.GONE);
            txtNoContent.setVisibility(View.VISIBLE);
            txtAddWatchlist.setVisibility(View.VISIBLE);
        }
    }

    private void showProgressBar() {
        // isShown also needs every ancestor to be visible, so a bar hidden through its parent is
        // left as it is here.
        if (!progressBar.isShown()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHomeAsUpClicked() {
        finish();
    }

    @Override
    public void onMenuClicked(int id) {
    }

    @Override
    public void onContentLoadFailed(int code) {

    }

    @Override
    public void onRefreshTokenSuccess() {
    }

    /**
     * Links the permission request in onChannelClicked to its answer in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PLAY = 212;
    /**
     * Keeps the fetched channel across the permission prompt, so startPlaying can use it once the
     * answer arrives.
     */
    private Channel mChannel;

    @Override
    public void onChannelClicked(Channel channel) {
        Log.d(TAG, "onChannelClicked: " + channel);
        if (channel == null) return;
        mChannel = channel;
        // A geoblocked channel only shows a single-button notice; nothing plays.
        if (mChannel.getGeoblocked()) {
            ConfirmationDialog dialog = new ConfirmationDialog(this);
            dialog.setInformationConfirmation(getString(R.string.geo_block_text_channel));
            dialog.setIconGeoblockVisible(View.VISIBLE);
            dialog.setConfirmationYa("Tutup", new ConfirmationDialog.OnClickConfirmationHanyaYa() {
                @Override
                public void onConfirmationYa() {

                }

                @Override
                public void onBackPressed() {

                }
            });
            dialog.show();
        } else {
            // From API 23 permissions are granted at runtime. Only the storage permission is
            // checked, but all three are requested, and playback then waits for the result
            // callback. Older versions grant permissions at install, so playback starts at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_PLAY);
                } else {
                    startPlaying();
                }
            } else {
                startPlaying();
            }
        }
    }

    @Override
    public void onChannelFailed(int code) {

    }

    @Override
    public void onDeleteWatchlistSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Success and failure both reload the whole list from url, so the grid follows what the
        // server now holds.
        presenter.getContent(url);
    }

    @Override
    public void onDeleteWatchlistFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        presenter.getContent(url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PLAY) {
            // Playback needs the first two results, storage and phone state, to be granted; the
            // location result is not checked, and a denial leaves the channel unplayed.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startPlaying();
            }
        }
    }

    private void startPlaying() {
        // Null until a channel fetch succeeds; a permission result without a prior fetch does
        // nothing.
        if(mChannel != null) {
            // Logs the stream URL and DRM flag from the channel's config, then opens the channel
            // detail screen with that channel.
            Log.i(TAG, "startPlaying: " + mChannel.getConfig().getUrl() + " , is drm: " + mChannel.getConfig().getDrm());
            startActivity(DetailChannelActivity.newIntent(this, mChannel));
        }
    }

    @Override
    public void failSync() {
        // Network errors are only logged; the screen keeps what it already shows.
        Log.d(TAG, "failSync: ");
    }
}
