/*
 * Shows one watchlist in a grid, fetches it through the presenter and lets the user open or delete
 * items. The int extra passed to newIntent picks the list: 0 gives the WATCHLIST item type with 3
 * columns, and any other value gives CLIPS_WATCHLIST with 2. The same value picks the toolbar
 * title and is sent as the presenter's second argument. onCreate binds the views and builds the
 * presenter, then runs initViews before getData. Presenter callbacks update the views, and a
 * successful delete, a retry, a token refresh or failSync runs getData again to reload the list.
 */
package com.talletia.iptvclient.android.idmnc.mvp.watchlist.morewatchlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.genericadapter.GenericContentAdapter;
import com.talletia.iptvclient.android.idmnc.adapters.genericadapter.ItemTypeView;
import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlist;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlistStatus;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.helpers.ContentBundleUtils;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GridSpacingItemDecorationEdge;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.models.watchlist.Watchlist;
import com.talletia.iptvclient.android.idmnc.mvp.detailmovie.DetailMovieActivity;
import com.talletia.iptvclient.android.idmnc.mvp.detailseries.DetailSeriesActivity;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.detailshortclips.DetailShortClipsAct;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;

import java.util.List;

/**
 * this class act
 * for see all
 * content Watchlist
 */
public class MoreWatchlistAct extends BaseAppCompatActivity implements MoreWatchlistContract.View, NegativeScenarioView.OnRetryClickListener, CustomToolbar.OnClickToolbarListener {
    /**
     * Extra key under which newIntent stores the list selector that onCreate reads back.
     */
    private static final String ARG_DATE_VIEW = "DATE_VIEW";

    @BindView(R.id.custom_toolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.recycler_content_list)
    RecyclerView recyclerContentList;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.txtNoContent)
    TextView txtNoContent;
    @BindView(R.id.scenario_view)
    NegativeScenarioView scenarioView;

    private GenericContentAdapter adapter;
    /**
     * List selector from the extra, 0 when absent; it also indexes title and is sent to the
     * presenter.
     */
    private int dataView;
    private String userId;
    /**
     * Toolbar titles indexed by dataView; initToolbar leaves the title unset for a selector of 2
     * or more.
     */
    private static int[] title = {
            R.string.text_watchlist_item_0,
            R.string.text_watchlist_item_1
    };

    /**
     * Stays null when the activity starts without extras, so the adapter is then built with a null
     * type.
     */
    private ItemTypeView typeView;
    /**
     * Created on the first delete request and reused; each request sets its texts and listener
     * again.
     */
    private ConfirmationDialog mConfirmationDialog;
    /**
     * Column count for both the grid and its spacing decoration; 3 unless a non-zero selector
     * makes it 2.
     */
    private int spanCount =3;

    MoreWatchlistContract.Presenter presenter;

    /**
     * Starts this screen; dateView 0 gives the first title and three columns, and 1 gives the
     * second title and two columns.
     */
    public static void newIntent(Context context, int dateView) {
        Intent intent = new Intent(context, MoreWatchlistAct.class);
        intent.putExtra(ARG_DATE_VIEW, dateView);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_watchlist);
        ButterKnife.bind(this);

        UserSession userSession = new UserSession(this);
        userId = userSession.getUserId();
        AuthSession session = new AuthSession(this);
        presenter = new MoreWatchlistPresenter(session.getToken(), this, LocaleHelper.getLanguage(this));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dataView = bundle.getInt(ARG_DATE_VIEW, 0);
            // For example, dateView 1 gives CLIPS_WATCHLIST and a 2-column grid.
            typeView = dataView== 0 ? ItemTypeView.WATCHLIST :ItemTypeView.CLIPS_WATCHLIST;
            spanCount = dataView== 0 ? 3 :2;
        }

        setPresenter(presenter);
        // initViews must run before getData, because the list callback writes into the adapter
        // created there.
        initViews(typeView);
        getData();
    }

    private void initToolbar() {
        // Guards the array lookup, so any selector past the last title keeps the toolbar's default
        // title.
        if (dataView < title.length) {
            customToolbar.setTitle(title[dataView]);
        }

        customToolbar.setDisplayHomeAsUpEnabled(true);
        customToolbar.setOnClickToolbarListener(this);
    }

    private void initScenario() {
        // Gives the scenario view the content layout and routes its retry button to onRetry, which
        // reloads the data.
        scenarioView.setContentLayout(contentLayout);
        scenarioView.setOnRetryClickListener(this);
    }

    private void initViews(ItemTypeView item) {
        initToolbar();
        initScenario();
        adapter = new GenericContentAdapter(this,item);
        // Opens the detail screen that matches the poster's type string; any other type does
        // nothing.
        adapter.setOnContentClickListener((poster, position) -> {
            switch (poster.getType()) {
                case "Movies":
                    DetailMovieActivity.newIntent(this, poster.getId(), null);
                    break;
                case "Series":
                    DetailSeriesActivity.newIntent(this, poster.getId(), null);
                    break;
                case "Clips":
                    DetailShortClipsAct.intentClips(this, poster.getId());
                    break;
                case "ClipsPlaylist":
                    // Playlists need both the poster id and the content core id.
                    DetailShortClipsAct.intentClipsPlaylist(this, poster.getId(), poster.getContentCoreId());
                    break;
            }
        });
        // Deletion asks for confirmation first; only the yes button calls the presenter.
        adapter.setOnDeleteWatchListClickListener(poster -> {
            if (mConfirmationDialog == null) {
                mConfirmationDialog = new ConfirmationDialog(this);
            }
            mConfirmationDialog.setNegatifButtonText(getResources().getString(R.string.tidak));
            mConfirmationDialog.setPositifButtonText(getResources().getString(R.string.ya));
            mConfirmationDialog.setInformationConfirmation(getResources().getString(R.string.delete_watchlist));
            mConfirmationDialog.setConfirmationYaAtauTidak(new ConfirmationDialog.OnClickConfirmationYaAtauTidak() {
                @Override
                public void onConfirmationYa() {
                    // Movies and series are deleted by id, and clips and playlists by content core
                    // id; other types send no request.
                    switch (poster.getType()) {
                        case "Movies":
                        case "Series":
                            presenter.deleteWatchlist(poster.getId(), poster.getType());
                            break;
                        case "Clips":
                        case "ClipsPlaylist":
                            presenter.deleteWatchlist(poster.getContentCoreId(), poster.getType());
                            break;
                    }
                }

                @Override
                public void onBackPressed() {
                    //nothing todo
                }

                @Override
                public void onConfirmationTidak() {
                    //nothing todo
                }
            });
            mConfirmationDialog.show();
        });
        recyclerContentList.setHasFixedSize(false);
        // Layout manager and decoration share spanCount, so the spacing matches the number of
        // columns.
        recyclerContentList.setLayoutManager(new GridLayoutManager(this, spanCount));
        recyclerContentList.setNestedScrollingEnabled(false);
        recyclerContentList.addItemDecoration(new GridSpacingItemDecorationEdge(spanCount, 16, true));
        recyclerContentList.setAdapter(adapter);
    }

    private void showProgressBar() {
        // isShown also checks ancestors, so visibility is set only when the bar is not already on
        // screen.
        if (!progressBar.isShown()) {
            progressBar.setVisibility(android.view.View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (progressBar.isShown()) {
            progressBar.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Loads the list when a network is available; otherwise hides popups and the bar and shows the
     * full-screen no-internet state.
     */
    private void getData() {

        if (NetUtils.isNetworkAvailable(this)) {
            showProgressBar();
            scenarioView.clearFullScreenView();
            // The selector is sent as a string; for example, 0 becomes "0".
            presenter.getWatchlist(userId, String.valueOf(dataView));
        } else {
            scenarioView.hidePopupMessage();
            hideProgressBar();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    @Override
    public void onHomeAsUpClicked() {
        onBackPressed();
    }

    @Override
    public void onMenuClicked(int menu) {

    }

    @Override
    public void onRefreshTokenSuccess() {
        getData();
    }

    @Override
    public void onWatchlistDataSuccess(WrapperResponseWatchlist data) {
        hideProgressBar();
        // Only the first watchlist group is shown; an empty list changes nothing but the hidden
        // progress bar.
        if (data.getWatchlist().size() > 0) {
            Watchlist watchlist = data.getWatchlist().get(0);
            // Posters are filtered by ContentBundleUtils before display; if none remain, the
            // empty-state text replaces the grid.
            List<Poster> contents = ContentBundleUtils.filterBundleContent(this, watchlist.getContents());
            if (contents.size() == 0) {
                contentLayout.setVisibility(android.view.View.GONE);
                txtNoContent.setVisibility(android.view.View.VISIBLE);
            } else {
                contentLayout.setVisibility(android.view.View.VISIBLE);
                txtNoContent.setVisibility(android.view.View.GONE);
                adapter.replaceData(contents);
            }
        }
    }

    @Override
    public void onWatchlistDataFailed(Status status) {
        scenarioView.showNegativePopupMessage(status.getMessageClient());
        hideProgressBar();
    }

    @Override
    public void onDeleteWatchlistSuccess(WrapperResponseWatchlistStatus data) {
        // Shows the server message, then reloads so the deleted item leaves the grid.
        scenarioView.showPopupMessage(data.getStatus().getMessageClient());
        getData();
    }

    @Override
    public void onDeleteWatchlistFailed(Status status) {
        scenarioView.showNegativePopupMessage(status.getMessageClient());
        hideProgressBar();
    }

    @Override
    public void failSync() {
        getData();
    }

    @Override
    public void onRetry() {
        getData();
    }
}
