/*
 * Shows the programs airing live on one channel. newInstance puts the Channel in the arguments,
 * and onCreate reads it back together with the auth token and language to build the presenter.
 * onActivityCreated starts the request only when the network is available, and it shows the
 * progress bar while the request runs. The presenter then calls onDetailChannelLoaded, which fills
 * the RecyclerView, or it calls onFailedLoaded or failSync, which hide the bar and show a popup on
 * the host activity's NegativeScenarioView. onDestroy cancels a pending request, and
 * onRefreshTokenSuccess sends the request again.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.base.BaseFragment;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.models.Channel;
import com.talletia.iptvclient.android.idmnc.models.ProgramLiveTV;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

/**
 * A simple {@link Fragment} subclass.
 */
public class DetailChannelLiveTVFragment extends BaseFragment implements IDetailChannelLiveTVView {

    private static final String TAG = DetailChannelLiveTVFragment.class.getSimpleName();

    private AnalyticsManagerV2 analyticsManager;
    /**
     * Captured in onCreate so that failSync can reach the activity without calling getActivity
     * again.
     */
    private Activity mActivity;

    // CONTEXT
    private Context context;

    // PRESENTER
    DetailChannelLiveTVPresenter detailChannelLiveTVPresenter;

    // VARIABLE
    private Channel channel;
    /**
     * Also sent to analytics when a load fails.
     */
    String authToken;

    // BIND VIEW
    @BindView(R.id.recycler_view_live_tv)
    RecyclerView recyclerViewLiveTV;
    @BindView((R.id.progress_bar_live_tv))
    ProgressBar progressBarLiveTV;

    public DetailChannelLiveTVFragment() {
        // Required empty public constructor
    }

    /**
     * The "channel" key must match the one read back in onCreate.
     */
    public static DetailChannelLiveTVFragment newInstance(Channel channel) {
        Bundle args = new Bundle();
        args.putParcelable("channel", channel);

        DetailChannelLiveTVFragment detailChannelLiveTVFragment = new DetailChannelLiveTVFragment();
        detailChannelLiveTVFragment.setArguments(args);

        return detailChannelLiveTVFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // INITIALIZED
        context = getContext();
        mActivity = getActivity();
        // The arguments exist only when the fragment was made through newInstance, so creating it
        // another way leaves getArguments() null here.
        channel = getArguments().getParcelable("channel");
        authToken    = new AuthSession(context).getToken();

        detailChannelLiveTVPresenter = new DetailChannelLiveTVPresenter(
                authToken, this, channel, LocaleHelper.getLanguage(context));

        setPresenter(detailChannelLiveTVPresenter);

        analyticsManager = new AnalyticsManagerV2(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_channel_live_tv, container, false);

        // The views are bound before onActivityCreated runs, because showProgressBar needs
        // progressBarLiveTV there.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no network the fragment sends no request and shows no progress bar, so the list
        // stays empty.
        if (NetUtils.isNetworkAvailable(context)) {
            showProgressBar();
            detailChannelLiveTVPresenter.getRequestProgramLiveTV();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetailChannelLoaded(ProgramLiveTV[] programLiveTVs) {
        hideProgressBar();

        // A null array leaves the list as it was, and the bar is hidden in either case.
        if (programLiveTVs != null) {
            recyclerViewLiveTV.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewLiveTV.setAdapter(new LiveTVRecyclerViewAdapter(context, programLiveTVs));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onFailedLoaded(String failReason, int code) {
        hideProgressBar();

        // The endpoint path and the code are logged, and then a popup appears on the activity's
        // scenario_view; getActivity() is used without a check, so the fragment must still be
        // attached when this runs.
        analyticsManager.logEventServerBusy(authToken, "api/v/channel/programs/live", code);
        ((NegativeScenarioView) getActivity().findViewById(R.id.scenario_view)).
                showPopupMessage(getString(R.string.server_kami_sedang_sibuk));

        Log.e(TAG, "onFailedLoaded: " + failReason);
    }

    @Override
    public void failSync() {
        hideProgressBar();
        NegativeScenarioView negativeScenarioView;
        // Both the activity and the view are checked, so when either is missing the popup is
        // skipped and only the bar is hidden.
        if (mActivity != null) {
            negativeScenarioView = (NegativeScenarioView) mActivity.findViewById(R.id.scenario_view);
            if (negativeScenarioView != null) {
                negativeScenarioView.showPopupMessage(getString(R.string.server_kami_sedang_sibuk));
            }
        }

    }

    public void showProgressBar() {
        // isShown also needs every ancestor to be visible, so the bar can be set VISIBLE again
        // while it sits in a hidden parent, which has no effect.
        if (!progressBarLiveTV.isShown()) {
            progressBarLiveTV.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        // GONE, not INVISIBLE, so the bar stops taking up layout space.
        progressBarLiveTV.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // The presenter is null if onCreate never ran.
        if (detailChannelLiveTVPresenter != null) {
            detailChannelLiveTVPresenter.cancelRequestProgramLiveTV();
        }
        super.onDestroy();
    }

    @Override
    public void onRefreshTokenSuccess() {
        // This repeats the start-up request with the same network check, after the token has been
        // refreshed.
        if (NetUtils.isNetworkAvailable(context)) {
            showProgressBar();
            detailChannelLiveTVPresenter.getRequestProgramLiveTV();
        }

    }
}
