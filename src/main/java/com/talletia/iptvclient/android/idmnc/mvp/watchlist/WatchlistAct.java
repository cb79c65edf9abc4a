/*
 * An activity that shows the signed-in user's watchlist as groups of posters and lets the user
 * open or remove an entry. onCreate binds the views, reads the user id and token, builds the
 * presenter, sets up the views and then calls getData. getData either shows a full-screen
 * no-internet view or starts the presenter's fetch, which reports back through
 * onWatchlistDataSuccess or onWatchlistDataFailed. A delete, whether it succeeds or fails, a token
 * refresh, failSync and a retry tap all call getData again, so the list is always rebuilt from a
 * fresh fetch. onDestroy cancels the presenter's pending requests.
 */
package com.talletia.iptvclient.android.idmnc.mvp.watchlist;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.watchlist.WatchlistAdapter;
import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlist;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlistStatus;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.models.watchlist.Watchlist;
import com.talletia.iptvclient.android.idmnc.mvp.detailmovie.DetailMovieActivity;
import com.talletia.iptvclient.android.idmnc.mvp.detailseries.DetailSeriesActivity;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.detailshortclips.DetailShortClipsAct;
import com.talletia.iptvclient.android.idmnc.mvp.watchlist.morewatchlist.MoreWatchlistAct;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;

import java.util.ArrayList;
import java.util.List;

public class WatchlistAct extends BaseAppCompatActivity implements WatchlistContract.View, CustomToolbar.OnClickToolbarListener, NegativeScenarioView.OnRetryClickListener {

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
    @BindView(R.id.txtAddWatchlist)
    TextView txtAddWatchlist;
    @BindView(R.id.scenario_view)
    NegativeScenarioView scenarioView;

    /**
     * Created in initViews; its click callbacks open, delete or expand entries.
     */
    private WatchlistAdapter adapter;
    private WatchlistContract.Presenter presenter;
    /**
     * Read once in onCreate and reused by every reload in getData.
     */
    private String userId;

    /**
     * Created on the first delete tap and reused; its texts and listener are set again on every
     * tap.
     */
    private ConfirmationDialog mConfirmationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watchlist);
        // Must run before initViews and getData, which use the @BindView fields this call fills.
        ButterKnife.bind(this);
        UserSession userSession = new UserSession(this);
        userId = userSession.getUserId();
        presenter = new WatchlistPresenter(new AuthSession(this).getToken(), this, LocaleHelper.getLanguage(this));
        setPresenter(presenter);
        initViews();
        // Runs after initViews because getData touches the scenario view and progress bar set up
        // there.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any watchlist or delete call still running, so no result is handled after the
        // screen is gone.
        presenter.cancelAllRequest();
    }

    private void initToolbar() {
        customToolbar.setTitle(R.string.watchlist);
        customToolbar.setDisplayHomeAsUpEnabled(true);
        customToolbar.setOnClickToolbarListener(this);
    }

    private void initScenario() {
        scenarioView.setContentLayout(contentLayout);
        scenarioView.setOnRetryClickListener(this);
    }

    private void initViews() {
        initToolbar();
        initScenario();

        // The string is wrapped in <u> tags so Html.fromHtml renders it underlined.
        txtAddWatchlist.setText(
                Html.fromHtml(
                        "<u>" + getString(R.string.text_add_watchlist_activity) + "</u>"
                )
        );

        // Tapping the empty-state link closes this screen and goes back to the previous one.
        txtAddWatchlist.setOnClickListener(v -> {
            finish();
        });

        adapter = new WatchlistAdapter(this, new WatchlistAdapter.OnItemClickListener() {
            @Override
            public void onContentItemClicked(Poster poster) {
                final String type = poster.getType();

                // The type string picks the detail screen; a type outside these four cases does
                // nothing when tapped.
                switch (type) {
                    case "Movies":
                        DetailMovieActivity.newIntent(WatchlistAct.this, poster.getId(), null);
                        break;
                    case "Series":
                        DetailSeriesActivity.newIntent(WatchlistAct.this, poster.getId(), null);
                        break;
                    case "Clips":
                        DetailShortClipsAct.intentClips(WatchlistAct.this, poster.getId());
                        break;
                    case "ClipsPlaylist":
                        // A playlist needs both its own id and its core content id.
                        DetailShortClipsAct.intentClipsPlaylist(WatchlistAct.this, poster.getId(), poster.getContentCoreId());
                        break;
                }
            }

            @Override
            public void onDeleteContentClicked(Poster poster) {

                if (mConfirmationDialog == null)
                    mConfirmationDialog = new ConfirmationDialog(WatchlistAct.this);

                mConfirmationDialog.setNegatifButtonText(getResources().getString(R.string.tidak));
                mConfirmationDialog.setPositifButtonText(getResources().getString(R.string.ya));
                mConfirmationDialog.setInformationConfirmation(getResources().getString(R.string.delete_watchlist));
                // The listener is replaced on every tap, so onConfirmationYa acts on the poster
                // from the most recent tap.
                mConfirmationDialog.setConfirmationYaAtauTidak(new ConfirmationDialog.OnClickConfirmationYaAtauTidak() {

                    @Override
                    public void onConfirmationYa() {
                        final String type = poster.getType();

                        // Clips are removed by their core content id, movies and series by their own id
                        switch (type) {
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

                    // Declining or backing out leaves the watchlist unchanged.
                    @Override
                    public void onConfirmationTidak() {

                    }

                    @Override
                    public void onBackPressed() {

                    }
                });
                mConfirmationDialog.show();
            }

            @Override
            public void onSeeMoreClicked(Watchlist watchlist) {
                // Opens the full list for this group's type.
                MoreWatchlistAct.newIntent(WatchlistAct.this, watchlist.getType());
            }
        });

        recyclerContentList.setHasFixedSize(false);
        recyclerContentList.setLayoutManager(new LinearLayoutManager(this));
        recyclerContentList.addItemDecoration(new ContentItemDecoration(this));
        recyclerContentList.setNestedScrollingEnabled(false);
        recyclerContentList.setAdapter(adapter);
    }

    private void getData() {
        // Without a network no request is sent: any popup and the spinner are hidden and the
        // no-internet view offers a retry, which comes back through onRetry.
        if (!NetUtils.isNetworkAvailable(this)) {
            scenarioView.hidePopupMessage();
            hideProgressBar();
            scenarioView.showFullScreenViewNoInternet();
        } else {
            // The spinner stays up until a success or failure callback hides it.
            showProgressBar();
            scenarioView.clearFullScreenView();
            presenter.getWatchlist(userId);
        }
    }

    @Override
    public void onRefreshTokenSuccess() {
        // Reloads with the refreshed token.
        getData();
    }

    private void showProgressBar() {
        // The isShown guards skip a visibility change that is already in effect.
        if (!progressBar.isShown())
            progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        if (progressBar.isShown())
            progressBar.setVisibility(View.GONE);
    }

    /**
     * Groups with no contents are dropped. If none remain, the content area is hidden and the
     * empty-state texts are shown; those texts are hidden again when later data arrives.
     */
    @Override
    public void onWatchlistDataSuccess(WrapperResponseWatchlist response) {
        hideProgressBar();
        final List<Watchlist> data = new ArrayList<>();

        // For example, groups holding 3, 0 and 2 items leave two groups, so the first branch below
        // runs.
        for (int i = 0; i < response.getWatchlist().size(); i++) {
            Watchlist watchlist = response.getWatchlist().get(i);
            if (watchlist.getContents().size() > 0) {
                data.add(watchlist);
            }
        }

        if (data.size() != 0) {
            txtNoContent.setVisibility(View.GONE);
            txtAddWatchlist.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            adapter.replaceData(data);
        } else {
            contentLayout.setVisibility(View.GONE);
            txtNoContent.setVisibility(View.VISIBLE);
            txtAddWatchlist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWatchlistDataFailed(Status status) {
        // The message is shown as a popup and the list already on screen is left as it was.
        scenarioView.showNegativePopupMessage(status.getMessageClient());
        hideProgressBar();
    }

    @Override
    public void onDeleteWatchlistSuccess(WrapperResponseWatchlistStatus response) {
        // The list is fetched again, so the deleted entry goes away only once the server's new
        // data arrives.
        scenarioView.showPopupMessage(response.getStatus().getMessageClient());
        getData();
    }

    @Override
    public void onDeleteWatchlistFailed(Status status) {
        scenarioView.showNegativePopupMessage(status.getMessageClient());
        // Reloads even on failure, so the list matches the server again.
        getData();
    }

    @Override
    public void failSync() {
        getData();
    }

    @Override
    public void onHomeAsUpClicked() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
    }

    @Override
    public void onMenuClicked(int itemId) {

    }

    @Override
    public void onRetry() {
        // Reruns getData, including its network check.
        getData();
    }
}
