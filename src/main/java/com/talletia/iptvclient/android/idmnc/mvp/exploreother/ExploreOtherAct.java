/*
 * Shows a single-column list of promoted apps fetched by ExploreOtherPresenter, and opens the app
 * the user taps. onCreate binds the views, builds the presenter from the stored token and the
 * current language, then sets up the toolbar and RecyclerView. Every onResume asks the presenter
 * to fetch again, and the presenter answers through the IExploreOtherView callbacks. On success
 * the progress bar is hidden and the adapter data is replaced. onDestroy cancels the pending
 * request so no callback reaches a closed screen.
 */
package com.talletia.iptvclient.android.idmnc.mvp.exploreother;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.PromotedAppsAdapter;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.models.PromotedApp;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

public class ExploreOtherAct extends BaseAppCompatActivity implements
        View.OnClickListener,
        IExploreOtherView, CustomToolbar.OnClickToolbarListener {

    private IExploreOtherPresenter presenter;
    private PromotedAppsAdapter promotedAppsAdapter;
    private AuthSession authSession;
    private AnalyticsManagerV2 analyticsManager;

    @BindView(R.id.custom_toolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.progress_bar_explore)
    ProgressBar progressBarExplore;
    @BindView(R.id.recycler_exploreother)
    RecyclerView recyclerExploreother;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_other);
        // Views must be bound before initialize(), which uses the toolbar and RecyclerView fields;
        // without this they would still be null there.
        ButterKnife.bind(this);

        authSession = new AuthSession(this);
        String token = authSession.getToken();
        // The presenter keeps this activity as its view and uses the token for authenticated API
        // calls; LocaleHelper supplies the language that is sent along.
        presenter = new ExploreOtherPresenter(token, this, LocaleHelper.getLanguage(this));
        setPresenter(presenter);
        analyticsManager = new AnalyticsManagerV2(this);

        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to this screen fetches the list
        // again.
        presenter.getPromotedApp();
    }

    private void setCustomToolbar() {
        customToolbar.setTitle(getResources().getString(R.string.other_apps));
        customToolbar.setDisplayHomeAsUpEnabled(true);
        customToolbar.setOnClickToolbarListener(this);
    }

    private void initialize() {
        setCustomToolbar();
        promotedAppsAdapter = new PromotedAppsAdapter(this);
        promotedAppsAdapter.setOnPromotedAppsClickListener(new PromotedAppsAdapter.OnClickPromotedAppsListener() {
            @Override
            public void onPromotedAppsClicked(String packageName) {
                // Open the app if installed, otherwise its store page
                Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent == null) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + packageName));
                }
                // NEW_TASK lets either the other app's launch intent or the store intent start in
                // its own task instead of on top of this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        recyclerExploreother.setHasFixedSize(false);
        // A span count of 1 makes the grid act as a single vertical column.
        recyclerExploreother.setLayoutManager(new GridLayoutManager(ExploreOtherAct.this, 1));
        recyclerExploreother.setNestedScrollingEnabled(false);
        recyclerExploreother.setAdapter(promotedAppsAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the presenter's onFailure from calling failSync for a request torn
        // down with the activity.
        presenter.cancel();
    }

    @Override
    public void onRefreshTokenSuccess() {
    }

    @Override
    public void failSync() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPromotedAppLoadSuccess(PromotedApp[] promotedApps) {
        // The progress bar is hidden only on a successful load.
        progressBarExplore.setVisibility(View.GONE);
        promotedAppsAdapter.replaceData(promotedApps);
    }

    @Override
    public void onPromotedAppLoadFailed(String message, int code) {

    }

    @Override
    public void onHomeAsUpClicked() {
        // The toolbar's up arrow takes the same path as the system back key, exit animation
        // included.
        onBackPressed();
    }

    @Override
    public void onMenuClicked(int menu) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() so the slide-out animation applies to the finish that
        // just happened.
        overridePendingTransition(R.anim.activity_anim_stay, R.anim.slide_out_left);
    }
}
