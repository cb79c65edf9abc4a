/*
 * One tab of a channel pager shows a grid of channels for the id passed in its arguments and loads
 * pages from ChannelV2PagerItemPresenter as the user scrolls. onViewCreated builds the presenter
 * and grid, then fetches page 1 if the network is up. The page-1 response sets maxPage from the
 * pagination meta and only then attaches the endless scroll listener, which requests later pages
 * up to maxPage. Failures show a full-screen busy view while the adapter is empty and a popup
 * otherwise. Tapping a channel checks geoblocking and, from Android M on, runtime permissions
 * before opening the channel detail screen with any schedules from the latest sticky EPG event.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channelsv2.pageritem;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.channels.ChannelAdapter;
import com.talletia.iptvclient.android.idmnc.api.response.Meta;
import com.talletia.iptvclient.android.idmnc.base.BaseFragmentInjection;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv1.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.EndlessRecyclerOnScrollListener;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GridSpacingItemDecorationEdge;
import com.talletia.iptvclient.android.idmnc.models.Channel;
import com.talletia.iptvclient.android.idmnc.models.EPGChannel;
import com.talletia.iptvclient.android.idmnc.models.Schedules;
import com.talletia.iptvclient.android.idmnc.models.event.EPGChannelEvent;
import com.talletia.iptvclient.android.idmnc.mvp.detailchannel.DetailChannelActivity;
import com.talletia.iptvclient.android.idmnc.mvp.main.MainActivity;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelV2ViewPagerItemFragment extends BaseFragmentInjection implements ChannelV2PagerContract.View,
        NegativeScenarioView.OnRetryClickListener, ChannelAdapter.RecyclerViewChannelListener {


    private static final String KEY_ID = "id";

    private String TAG = getClass().getSimpleName();
    private final int REQUEST_CODE_PLAY = 212;
    /**
     * page is the last page requested and starts at 1. maxPage stays at 100 until the first
     * response replaces it. span is the grid column count and is set in onViewCreated before
     * initialize uses it.
     */
    private int page = 1, maxPage = 100, span;
    private ChannelAdapter channelAdapter;
    private GridLayoutManager gridLayoutManager;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private ProgressDialog progressDialog;
    private ChannelV2PagerContract.Presenter channelPresenter;

    private Schedules[] schedules = null;
    /**
     * Remembers the tapped channel so startPlaying can still use it after the asynchronous
     * permission request returns.
     */
    private Channel mChannel;
    /**
     * Filled only by the sticky EventBus subscriber; it stays null until an EPG event arrives.
     */
    private EPGChannel[] epgChannels;
    private boolean isClicked = false;
    String authToken, id;
    private AnalyticsManagerV2 analyticsManager;


    @BindView(R.id.recycler_content_list)
    RecyclerView recyclerTvChannel;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.scenario_view)
    NegativeScenarioView scenarioView;
    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(R.id.channel_layout)
    View channelLayout;
    @BindView(R.id.view_no_content)
    LinearLayout noContentLayout;


    public ChannelV2ViewPagerItemFragment() {

    }

    /**
     * Stores the channel id under KEY_ID, and onViewCreated reads it back as id.
     */
    public static ChannelV2ViewPagerItemFragment newInstance(String channelId) {
        ChannelV2ViewPagerItemFragment fragment = new ChannelV2ViewPagerItemFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The column count comes from a tablet or phone integer resource. It must be set before
        // initialize, because the layout manager, span lookup and spacing decoration all use it.
        span = isTablet(getActivity()) ? getContext().getResources().getInteger(R.integer.span_count_channel_tablet) :
                getContext().getResources().getInteger(R.integer.span_count_channel);
        authToken = new AuthSession(appContext).getToken();
        analyticsManager = new AnalyticsManagerV2(getActivity());

        if (getArguments() != null)
            id = getArguments().getString(KEY_ID);

        // The presenter is created after id is read so the first fetch can use that id.
        channelPresenter = new ChannelV2PagerItemPresenter(authToken, this, LocaleHelper.getLanguage(appContext));
        setPresenter(channelPresenter);

        // initialize must run before any fetch, since the response callbacks use channelAdapter
        // and the scroll listener.
        initialize();

        if (NetUtils.isNetworkAvailable(appContext)) {
            showProgressBar();
            channelPresenter.fetchChannel(id, page);
        } else {
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    /**
     * Repeats the fetch for the current page after a token refresh, with the same network check as
     * the first load, so a later page such as page 3 is retried rather than page 1.
     */
    @Override
    public void onRefreshTokenSuccess() {
        if (NetUtils.isNetworkAvailable(appContext)) {
            showProgressBar();
            channelPresenter.fetchChannel(id, page);
        } else {
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_channel_v2_view_pager_item, container, false);
        // The views are bound here, so scenarioView is non-null only from this point on.
        ButterKnife.bind(this, view);
        scenarioView.setOnRetryClickListener(this);

        return view;
    }

    @Override
    public void onChannelsLoaded(Channel[] channels, Meta meta) {
        hideProgressBar();
        // Each page is appended to the adapter, so page 2 adds to page 1's items.
        channelAdapter.addData(channels);

        // Only the first page decides the layout and the paging limit. An empty first page swaps
        // in the no-content layout, and a total of 3 pages makes onLoadMore stop fetching after
        // page 3. The scroll listener is attached only now, so no later page can be requested
        // before maxPage is known.
        if (page == 1) {
            if (channels.length == 0) {
                noContentLayout.setVisibility(View.VISIBLE);
                channelLayout.setVisibility(View.GONE);
            }
            maxPage = meta.getPagination().getTotalPage();
            setScrollListener();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to start and stop. Because the subscriber is sticky, it receives
        // the last EPG event posted even before this registration.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initProgressDialog() {
        // The dialog cannot be dismissed by the user, only by dismissProgressDialog.
        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_ProgressDialog);
        progressDialog.setCancelable(false);
    }

    private void showProgressDialog(String s) {
        progressDialog.setMessage(s);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    private void initialize() {

        initProgressDialog();
        channelAdapter = new ChannelAdapter(
                appContext, this);

        gridLayoutManager = new GridLayoutManager(appContext, span);
        // Items whose view type is 0 take the whole row, and all others take one column; with span
        // 3, a type-0 item fills a row alone.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return channelAdapter.getItemViewType(position) == 0 ? span : 1;
            }
        });

        recyclerTvChannel.setLayoutManager(gridLayoutManager);
        recyclerTvChannel.setHasFixedSize(false);

        // The spacing decoration uses the same span so that its gaps line up with the grid
        // columns.
        recyclerTvChannel.addItemDecoration(new GridSpacingItemDecorationEdge(span,
                16, true));
        recyclerTvChannel.setAdapter(channelAdapter);

        // Created here but attached only after page 1 loads. page is updated before the limit
        // check so a failed load can later be retried at that same page. With maxPage 3,
        // current_page 4 removes the adapter's progress view instead of fetching.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                page = current_page;

                if (page <= maxPage)
                    channelPresenter.fetchChannel(id, page);
                else
                    channelAdapter.removeProgressView();

            }
        };

        // The scenario view hides or restores this content layout when it shows or clears a
        // negative screen.
        scenarioView.setContentLayout(contentLayout);
        scenarioView.setOnRetryClickListener(this);

    }

    @Override
    public void onFailedLoaded(String message, int code) {
        hideProgressBar();


        // Every load failure is logged with the token, the endpoint path and the code passed to
        // the view.
        analyticsManager.logEventServerBusy(authToken, "api/v/channels",code);

        // With nothing loaded yet the whole tab shows the busy screen, while later failures keep
        // the loaded channels and only show a popup. In both cases the trailing progress view is
        // removed.
        if (channelAdapter.getItemCount() == 0)
            scenarioView.showFullScreenViewServerBusy();
        else
            scenarioView.showPopupMessage(message);
        channelAdapter.removeProgressView();
    }

    @Override
    public void onServerBusy() {
        hideProgressBar();
        if (channelAdapter.getItemCount() == 0)
            scenarioView.showFullScreenViewServerBusy();
        else
            scenarioView.showPopupMessage(getString(R.string.server_kami_sedang_sibuk));
        channelAdapter.removeProgressView();
    }

    @Override
    public void onRetry() {
        // The progress bar is shown before the network check and hidden again in the offline
        // branch.
        showProgressBar();
        scenarioView.clearNegativeScenario();
        // A failed first page is simply fetched again. For a later page, the listener is reset to
        // that page and the current item count and then attached again, so the next scroll
        // triggers the load.
        if (NetUtils.isNetworkAvailable(appContext))
            if (page == 1) {
                showProgressBar();
                channelPresenter.fetchChannel(this.id, page);

            } else {
                mEndlessRecyclerOnScrollListener.preset(page, false, gridLayoutManager.getItemCount());
                setScrollListener();
            }
        else {
            hideProgressBar();
            scenarioView.showFullScreenViewNoInternet();
        }

    }

    @Override
    public void OnClickListener(Channel channel) {
        // A null channel is ignored.
        if (channel == null)
            return;

        Log.i(getClass().getSimpleName(), "OnClickListener: " + channel.getTitle());
        mChannel = channel;
        // A geoblocked channel only shows an informational dialog whose handlers do nothing, so it
        // never reaches startPlaying.
        if (mChannel.getGeoblocked()) {
            ConfirmationDialog dialog = new ConfirmationDialog(getActivity());
            dialog.setInformationConfirmation(getString(R.string.geo_block_text_channel));
            dialog.setIconGeoblockVisible(View.VISIBLE);
            dialog.setConfirmationYa(getResources().getString(R.string.dialog_close),
                    new ConfirmationDialog.OnClickConfirmationHanyaYa() {
                        @Override
                        public void onBackPressed() {

                        }

                        @Override
                        public void onConfirmationYa() {

                        }
                    });
            dialog.show();

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions apply from Android M on. If storage write is not granted, three
            // permissions are requested under REQUEST_CODE_PLAY and playback continues in
            // onRequestPermissionsResult. Below M, permissions are granted at install, so playback
            // starts directly.
            int permission = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                requestPermissions(
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_CODE_PLAY
                );
            } else {

                startPlaying();
            }
        } else
            startPlaying();

    }

    private void startPlaying() {
        if (mChannel == null)
            return;

        // Finds the schedules of the clicked channel in the latest EPG event; if none match, no
        // schedules are passed on.
        schedules = null;
        if (epgChannels != null)
            for (int i = 0; i < epgChannels.length; i++) {
                if (epgChannels[i].getId().equals(mChannel.getId())) {
                    schedules = epgChannels[i].getSchedules();
                    break;
                }
            }

        // A logged-in user whose channel config has a null or empty URL gets a failed-watch
        // analytics event, but the detail screen still opens.
        if (new AuthSession(appContext).isLoggedIn() && (mChannel.getConfig().getUrl() == null || mChannel.getConfig().getUrl().isEmpty())) {
            analyticsManager.logEventWatchChannelFailed(mChannel.getTitle());
        }
        AnalyticsManager.getInstance().logEventTVChannel(getActivity(), mChannel);
        Intent detailIntent = DetailChannelActivity.newIntent(getActivity(), mChannel, schedules);
        // Logged-in users open the detail screen directly. Others open it for a result, so a
        // successful return restarts the app's main screen.
        if (new AuthSession(getActivity()).isLoggedIn()) {
            startActivity(detailIntent);
        } else {
            startActivityForResult(detailIntent, 415);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK, whatever its request code, starts MainActivity and finishes the hosting
        // activity.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PLAY:
                // Playback continues only when the first two results, storage write and phone
                // state, are granted. The third result, coarse location, is not checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    startPlaying();
                break;
        }

    }

    private void setScrollListener() {
        // Called after page 1 loads and when a later page is retried.
        recyclerTvChannel.addOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    private void showProgressBar() {
        // isShown also depends on the parent views being visible, so the visibility is changed
        // only when the bar is not already on screen.
        if (!progressBar.isShown())
            progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        if (progressBar.isShown())
            progressBar.setVisibility(View.GONE);
    }


    /**
     * Runs on the main thread and only stores the channel array, which startPlaying searches the
     * next time a channel is opened.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEPGChannelEvent(EPGChannelEvent epgChannelEvent) {
        epgChannels = epgChannelEvent.getEpgChannel();


    }


}
