/*
 * Shows every clip and playlist of one short-clips subcategory in a two-column grid. newIntent
 * starts the screen with the subcategory id and title as extras. onCreate reads them, builds the
 * presenter with the stored token and language, sets up the toolbar and grid, then asks for data.
 * The presenter answers through onMoreDataSuccess, which fills the adapter, or onMoreDataFailed,
 * which shows the full-screen no-internet view; that view's retry clears it and repeats the
 * network check and request. Tapping a tile opens either the clip detail screen or the playlist
 * screen, depending on the poster's type.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.seemoreclips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.clips.ShortClipsContentAdapter;
import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GridSpacingItemDecoration;
import com.talletia.iptvclient.android.idmnc.models.ContentType;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.detailshortclips.DetailShortClipsAct;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.playlistshortclips.PlaylistShortClipAct;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

import java.util.List;

public class MoreShortClipsAct extends BaseAppCompatActivity implements
        MoreShortClipsContract.View, CustomToolbar.OnClickToolbarListener,
        NegativeScenarioView.OnRetryClickListener {

    private static final String TAG = MoreShortClipsAct.class.getSimpleName();

    private MoreShortClipsContract.Presenter presenter;

    /**
     * The extra keys are shared by newIntent and onCreate. Both must use the same strings, or the
     * values read back fall to their defaults.
     */
    private static final String SUB_CAT_ID = "SUB_CAT_ID";
    private int subCategoryID;

    private static final String KEY_TITLE = "title";
    private String title;

    private ShortClipsContentAdapter adapter;

    @BindView(R.id.custom_toolbar)
    CustomToolbar customToolbar;

    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;

    @BindView(R.id.recycler_content_list)
    RecyclerView recyclerContent;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.scenario_view)
    NegativeScenarioView scenarioView;

    /**
     * Starts the screen itself instead of returning the Intent. The subcategory id and title
     * travel as extras that onCreate reads back.
     */
    public static void newIntent(Context context, int currentSubcategory, String title) {
        Intent intent = new Intent(context, MoreShortClipsAct.class);
        intent.putExtra(SUB_CAT_ID, currentSubcategory);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_short_clips);
        ButterKnife.bind(this);

        // get data
        Bundle bundle = getIntent().getExtras();
        // Without extras the fields keep their Java defaults: subCategoryID is 0 and title is
        // null, so the toolbar is given a null title.
        if (bundle != null) {
            // Missing keys fall back to 0 and an empty title.
            subCategoryID = bundle.getInt(SUB_CAT_ID, 0);
            title = bundle.getString(KEY_TITLE, "");
            Log.d(TAG, "onCreate: " + subCategoryID + " " + title);
        }

        // setup presenter
        presenter = new MoreShortClipsPresenter(
                new AuthSession(this).getToken(), MoreShortClipsAct.this,
                LocaleHelper.getLanguage(this));
        // The presenter must exist before getData runs, since getData calls presenter.getMoreData.
        setPresenter(presenter);

        // Toolbar and grid are set up before the request, so the success callback finds the
        // adapter already created in initView.
        initToolbar();
        initView();
        getData();
    }

    private void initToolbar() {
        customToolbar.setTitle(title);
        customToolbar.setDisplayHomeAsUpEnabled(true);
        customToolbar.setOnClickToolbarListener(this);
    }

    private void initView() {
        adapter = new ShortClipsContentAdapter(MoreShortClipsAct.this, true);
        adapter.setOnClipsItemClickListener(poster -> {
            // A poster whose type string equals ContentType.Clips opens the single-clip detail by
            // id. Every other type is treated as a playlist and also passes its title and image
            // URL.
            if (poster.getType().equals(ContentType.Clips.toString())) {
                DetailShortClipsAct.intentClips(MoreShortClipsAct.this, poster.getId());
            } else {
                PlaylistShortClipAct.newIntent(MoreShortClipsAct.this,
                        poster.getId(), poster.getTitle(), poster.getImageUrl());
            }
        });

        recyclerContent.setHasFixedSize(false);
        // Two columns. The spacing decoration below is given the same span count of 2, so change
        // both together.
        recyclerContent.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerContent.setNestedScrollingEnabled(false);
        recyclerContent.addItemDecoration(
                new GridSpacingItemDecoration(MoreShortClipsAct.this, 2));
        recyclerContent.setAdapter(adapter);

        // The scenario view is handed the content layout that it covers when it shows a
        // full-screen state.
        scenarioView.setContentLayout(contentLayout);
        scenarioView.setOnRetryClickListener(this);
    }

    /**
     * Connectivity is checked before each request. When offline, no request is made and the
     * no-internet screen is shown instead.
     */
    private void getData() {
        if (NetUtils.isNetworkAvailable(this)) {
            scenarioView.clearFullScreenView();
            presenter.getMoreData(subCategoryID);
        } else {
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    @Override
    public void onMoreDataSuccess(List<Poster> posters) {
        adapter.replaceData(posters);
    }

    @Override
    public void onMoreDataFailed(Status status) {
        // Any failure status, not only lack of network, is shown as the no-internet screen, which
        // offers the same retry as the offline case.
        scenarioView.hidePopupMessage();
        scenarioView.showFullScreenViewNoInternet();
    }

    @Override
    public void failSync() {
    }

    @Override
    public void onRefreshTokenSuccess() {
    }

    @Override
    public void onMenuClicked(int menuId) {
    }

    @Override
    public void onHomeAsUpClicked() {
        onBackPressed();
    }

    /**
     * Retry clears the negative state first, then reruns getData, which checks the network again
     * before requesting.
     */
    @Override
    public void onRetry() {
        scenarioView.clearNegativeScenario();
        getData();
    }
}
