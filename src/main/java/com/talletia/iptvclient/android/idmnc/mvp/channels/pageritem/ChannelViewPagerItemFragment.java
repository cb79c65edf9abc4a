/*
 * One pager page showing a grid of channels for the category id in its arguments, loading more
 * pages as the user scrolls. onCreateView binds the views; onViewCreated builds the presenter and
 * grid and fetches page 1. The endless scroll listener is attached only after page 1 arrives, once
 * maxPage is known from the pagination meta. Tapping a channel shows a geoblock dialog, or, once
 * runtime permissions are granted, opens the detail screen with EPG schedules taken from a sticky
 * EventBus event. Failures show a full-screen state while the grid is empty and a popup otherwise.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels.pageritem;

import android.Manifest;
import android.app.Activity;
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

public class ChannelViewPagerItemFragment extends BaseFragmentInjection implements IChannelPager.View, NegativeScenarioView.OnRetryClickListener,
        ChannelAdapter.RecyclerViewChannelListener {

    private static final String KEY_ID = "id";
    String authToken;
    private IChannelPager.Presenter channelPresenter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private GridLayoutManager gridLayoutManager;
    /**
     * page holds the last requested page. maxPage is 100 until the first page's pagination meta
     * replaces it.
     */
    private int page = 1, maxPage = 100;
    /**
     * Number of grid columns, read from the tablet or phone integer resource.
     */
    private int span;
    /**
     * Filled by the sticky EPGChannelEvent; stays null until such an event is delivered.
     */
    private EPGChannel[] epgChannels;
    private ChannelAdapter channelAdapter;
    @BindView(R.id.recycler_content_list)
    RecyclerView recyclerTvChannel;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.view_no_content)
    LinearLayout noContentLayout;
    @BindView(R.id.scenario_view)
    NegativeScenarioView scenarioView;
    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(R.id.channel_layout)
    View channelLayout;
    private AnalyticsManagerV2 analyticsManager;
    private ProgressDialog progressDialog;
    private Channel mChannel;
    private String TAG = getClass().getSimpleName();
    private Schedules[] schedules = null;
    private boolean isClicked = false;
    /**
     * Tags the permission request so onRequestPermissionsResult can match its answer.
     */
    private final int REQUEST_CODE_PLAY = 212;
    /**
     * The category id as a string. Each fetch runs it through Integer.parseInt, so it must hold an
     * integer.
     */
    String id;

    /**
     * The id goes into the arguments bundle rather than a field, so the framework restores it when
     * it recreates the fragment.
     */
    public static ChannelViewPagerItemFragment newInstance(String id) {
        ChannelViewPagerItemFragment fragment = new ChannelViewPagerItemFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isTablet chooses between the two span resources; span has to be known before initialize
        // builds the GridLayoutManager.
        span = isTablet(getActivity()) ? getContext().getResources().getInteger(
                R.integer.span_count_channel_tablet) : getContext().getResources().getInteger(
                        R.integer.span_count_channel);

        authToken = new AuthSession(appContext).getToken();
        analyticsManager = new AnalyticsManagerV2(getActivity());

        if (getArguments() != null) {
            id = getArguments().getString(KEY_ID);
        }
        channelPresenter = new ChannelPagerItemPresenter(authToken, this, LocaleHelper.getLanguage(appContext));
        setPresenter(channelPresenter);
        // initialize must run before the first fetch, because onChannelsLoaded uses channelAdapter
        // and the scroll listener that it creates.
        initialize();
        if (NetUtils.isNetworkAvailable(appContext)) {
            showProgressBar();
            channelPresenter.fetchChannel(Integer.parseInt(id), page);
        } else {
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    /**
     * After a token refresh, repeats the request for the current page, with the same network check
     * as the first load.
     */
    @Override
    public void onRefreshTokenSuccess() {
        if (NetUtils.isNetworkAvailable(appContext)) {
            showProgressBar();
            channelPresenter.fetchChannel(Integer.parseInt(id), page);
        } else {
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_pager_item, container, false);
        // Views are bound here so they exist before onViewCreated and initialize use them.
        ButterKnife.bind(this, view);
        scenarioView.setOnRetryClickListener(this);
        return view;
    }

    @Override
    public void onChannelsLoaded(Channel[] channels, Meta meta) {
        hideProgressBar();
        // Each page is appended to the adapter before the page-1 checks.
        channelAdapter.addData(channels);
        // Only the first page sets up paging. An empty result swaps in the no-content layout,
        // maxPage comes from the meta, and the scroll listener is attached once. For example, with
        // totalPage 3, scrolling requests pages 2 and 3, and a request for page 4 only removes the
        // progress view.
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
        // Registering in onStart delivers any sticky EPGChannelEvent already posted, so
        // epgChannels can be set before the first tap. Unregistering in onStop pairs with this
        // call.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_ProgressDialog);
        progressDialog.setCancelable(false);
    }

    private void showProgressDialog(String msg) {
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    private void initialize() {
        initProgressDialog();
        this.channelAdapter = new ChannelAdapter(appContext, this);
        this.gridLayoutManager = new GridLayoutManager(appContext, span);
        // With a span of 3, a type-0 item fills all three cells and every other item takes one, so
        // three channels share a row.
        this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 takes the full row
                return (channelAdapter.getItemViewType(position) == 0)
                        ? span : 1;
            }
        });
        this.recyclerTvChannel.setLayoutManager(gridLayoutManager);
        this.recyclerTvChannel.setHasFixedSize(false);
        this.recyclerTvChannel.addItemDecoration(new GridSpacingItemDecorationEdge(span, 16, true));
        this.recyclerTvChannel.setAdapter(channelAdapter);
        // The listener supplies the next page number. Pages up to maxPage are fetched; past it,
        // the adapter's trailing progress view is removed instead.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                page = currentPage;
                if (page <= maxPage) {
                    channelPresenter.fetchChannel(Integer.parseInt(id), page);
                } else {
                    channelAdapter.removeProgressView();
                }
            }
        };

        scenarioView.setContentLayout(contentLayout);
        scenarioView.setOnRetryClickListener(this);
    }

    @Override
    public void onFailedLoaded(String message, int code) {
        hideProgressBar();
        // Logs a server-busy analytics event with a fixed endpoint label and the returned code.
        analyticsManager.logEventServerBusy(authToken, "api/v/channels", code);
        // With nothing loaded, the full-screen busy state is shown; otherwise the grid stays and a
        // popup shows the message. In both cases the adapter's trailing progress view is removed.
        if (channelAdapter.getItemCount() == 0) {
            scenarioView.showFullScreenViewServerBusy();
        } else {
            scenarioView.showPopupMessage(message);
        }
        channelAdapter.removeProgressView();
    }

    @Override
    public void onServerBusy() {
        hideProgressBar();
        if (channelAdapter.getItemCount() == 0) {
            scenarioView.showFullScreenViewServerBusy();
        } else {
            scenarioView.showPopupMessage(getString(R.string.server_kami_sedang_sibuk));
        }
        channelAdapter.removeProgressView();
    }

    @Override
    public void onRetry() {
        showProgressBar();
        scenarioView.clearNegativeScenario();
        if (NetUtils.isNetworkAvailable(appContext)) {
            // If the failure was on page 1, the whole first request is repeated. For later pages,
            // the current page and item count are handed to the endless listener's preset, and the
            // listener is attached again so that scrolling retries the load.
            if (page == 1) {
                showProgressBar();
                channelPresenter.fetchChannel(Integer.parseInt(id), page);
            } else {
                mEndlessRecyclerOnScrollListener.preset(page, false, gridLayoutManager.getItemCount());
                setScrollListener();
            }
        } else {
            hideProgressBar();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    /**
     * Null taps are ignored. The channel is kept in mChannel because startPlaying can also be
     * reached later from the permission result, which carries no channel.
     */
    @Override
    public void OnClickListener(Channel channel) {
        if (channel == null) {
            return;
        }
        Log.i(getClass().getSimpleName(), "OnClickListener: " + channel.getTitle());
        this.mChannel = channel;
        // Geoblocked channels get an information dialog with only a close button; both callbacks
        // are empty, so closing it does nothing else.
        if (mChannel.getGeoblocked()) {
            ConfirmationDialog confirmationDialog = new ConfirmationDialog(getActivity());
            confirmationDialog.setInformationConfirmation(getString(R.string.geo_block_text_channel));
            confirmationDialog.setIconGeoblockVisible(View.VISIBLE);
            confirmationDialog.setConfirmationYa(getResources().getString(R.string.dialog_close), new ConfirmationDialog.OnClickConfirmationHanyaYa() {
                @Override
                public void onBackPressed() {
                }

                @Override
                public void onConfirmationYa() {
                }
            });
            confirmationDialog.show();
        } else {
            // From Android M onward, only the storage permission is checked. If it is missing,
            // three permissions are requested and playback continues in
            // onRequestPermissionsResult. Older versions grant permissions at install time and
            // play directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    requestPermissions(new String[]{Manifest.permission
                            .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission
                            .ACCESS_COARSE_LOCATION}, REQUEST_CODE_PLAY);

                } else {
                    startPlaying();
                }
            } else {
                startPlaying();
            }
        }

    }

    private void startPlaying() {
        if (mChannel == null) {
            return;
        }
        // Pick up the EPG schedules of the selected channel, if any were received
        schedules = null;
        // Matches by channel id and stops at the first hit. With no EPG data or no match,
        // schedules stays null and is passed to the detail screen as null.
        if (epgChannels != null) {
            for (int i = 0; i < epgChannels.length; i++) {
                if (epgChannels[i].getId().equals(mChannel.getId())) {
                    schedules = epgChannels[i].getSchedules();
                    break;
                }
            }
        }

        // For logged-in users, a missing or empty stream URL is logged as a failed watch, but the
        // detail screen still opens.
        if (new AuthSession(appContext).isLoggedIn()) {
            if (mChannel.getConfig().getUrl() == null || mChannel.getConfig().getUrl().isEmpty()) {
                analyticsManager.logEventWatchChannelFailed(mChannel.getTitle());
            }
        }

        AnalyticsManager.getInstance().logEventTVChannel(getActivity(), mChannel);

        Intent intent = DetailChannelActivity.newIntent(getActivity(), mChannel, schedules);
        // Logged-out users open the detail screen for a result so that onActivityResult can react
        // when it returns.
        if (new AuthSession(getActivity()).isLoggedIn()) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, 415);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code isn't checked: any RESULT_OK restarts MainActivity and finishes the
        // current host activity.
        if (resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Playback resumes only if the first two requested permissions, storage and phone state,
        // were granted. The location result isn't checked, and a denial leaves the tap with no
        // effect.
        if (requestCode == REQUEST_CODE_PLAY && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startPlaying();
            }
        }
    }

    private void setScrollListener() {
        this.recyclerTvChannel.addOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    private void showProgressBar() {
        if (!progressBar.isShown()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEPGChannelEvent(EPGChannelEvent epgChannelEvent) {
        // Keeps the latest EPG channel array for the schedule lookup in startPlaying; each newer
        // event replaces the previous one.
        epgChannels = epgChannelEvent.getEpgChannel();
    }
}
