/*
 * Shows one season's episodes in a list and starts playback of a tapped episode for a logged-in
 * user. newInstance packs the episodes, ids, season title and geoblock/lock flags into the
 * arguments; onCreate unpacks them, and onActivityCreated builds the presenter and the list
 * adapter. A play tap sets a guard flag, swaps that row's play icon for its progress bar and asks
 * the presenter for player data. On success the content privilege check runs, and
 * validContentPrivilage either opens the player with a built config or reports a missing source.
 * Each of the three result callbacks and onStop clear the guard and restore the row's icon.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailseries.seriesseason;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlaza.player.model.PlayerConfig;
import com.lanlaza.player.model.PlayerMode;
import com.lanlaza.player.model.drm.VerimatrixConfig;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.base.BaseFragment;
import com.talletia.iptvclient.android.idmnc.base.IPresenterContentPrivilage;
import com.talletia.iptvclient.android.idmnc.base.IViewContentPrivilage;
import com.talletia.iptvclient.android.idmnc.custom.customnotification.NotificationMessage;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv1.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigConstant;
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigHelper;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.models.Episode;
import com.talletia.iptvclient.android.idmnc.models.Player;
import com.talletia.iptvclient.android.idmnc.models.Series;
import com.talletia.iptvclient.android.idmnc.mvp.detailseries.DetailSeriesActivity;
import com.talletia.iptvclient.android.idmnc.mvp.nexplayer.NexPlayerActivity;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;

import java.util.Arrays;

public class SeriesSeasonFragment extends BaseFragment implements SeriesRecyclerViewAdapter.SeriesRecyclerViewListener, IViewContentPrivilage, View.OnClickListener, SeriesSeasonContract.View {

    private final String TAG = "SeriesSeason";

    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * key or that argument is silently lost.
     */
    static final String KEY_ARGS_PARCE_EPISODE = "EPISODE";
    static final String KEY_ARGS_SERIES_ID = "SERIES_ID";
    static final String KEY_ARGS_SEASON_ID = "SEASON_ID";
    static final String KEY_ARGS_SEASON_TITLE = "SEASON_TITLE";

    /**
     * Both flags are read with a default of false, so a bundle without them leaves playback
     * allowed.
     */
    static final String KEY_ARGS_GEOBLOCK = "GEOBLOCK";
    static final String KEY_ARGS_LOCK = "LOCK";

    @BindView(R.id.recycler_view_series_season)
    RecyclerView recyclerViewSeriesSeason;

    /**
     * Set in onAttach and used to build the AuthSession in onActivityCreated, which runs after
     * attach.
     */
    private Context mContext;

    /**
     * Guard against overlapping play requests: set when a tap sends a request, cleared by
     * getPlayerFailed, validContentPrivilage, showFailLoadContentPrivilage and onStop.
     */
    private boolean playClicked = false;

    private Episode[] episodes;

    private NotificationMessage mNotificationMessage;

    private Series mSeries;

    private SeriesSeasonContract.Presenter presenter;
    private IPresenterContentPrivilage mIPresenterContentPrivilage;

    private String seriesId;
    private String seasonId;
    private String seasonTitle;
    /**
     * mEpisode, mPlayer and the two row views describe the single pending play request;
     * showPlayAction and hideShowPlayAction dereference the row views, so a tap must have set them
     * before any result callback runs.
     */
    private Episode mEpisode;
    private Player mPlayer;

    private ProgressBar mProgressBar;
    private ImageView mImageViewActionPlay;

    /**
     * Copied from the arguments; when either is true a logged-in user's tap does nothing, and both
     * are also handed to the adapter.
     */
    private boolean isGeoblocked = false;
    private boolean isLock = false;

    private RemoteConfigHelper remoteConfigHelper;

    private AuthSession authSession;

    private AnalyticsManagerV2 analyticsManager;

    /**
     * Arguments go into a Bundle rather than fields so they are still there when the framework
     * recreates the fragment from its saved arguments.
     */
    public static SeriesSeasonFragment newInstance(String seriesId, String seasonId, String seasonTitle, Episode[] episodes, boolean isGeoblocked, boolean isLock) {

        Bundle args = new Bundle();
        args.putParcelableArray(KEY_ARGS_PARCE_EPISODE, episodes);
        args.putString(KEY_ARGS_SERIES_ID, seriesId);
        args.putString(KEY_ARGS_SEASON_ID, seasonId);
        args.putString(KEY_ARGS_SEASON_TITLE, seasonTitle);
        args.putBoolean(KEY_ARGS_GEOBLOCK, isGeoblocked);
        args.putBoolean(KEY_ARGS_LOCK, isLock);
        SeriesSeasonFragment fragment = new SeriesSeasonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is expected to be non-null, so the fragment must be created through
        // newInstance; a missing episode array makes the copy below throw.
        Parcelable[] parcelables = getArguments().getParcelableArray(KEY_ARGS_PARCE_EPISODE);
        seriesId = getArguments().getString(KEY_ARGS_SERIES_ID);
        seasonId = getArguments().getString(KEY_ARGS_SEASON_ID);
        seasonTitle = getArguments().getString(KEY_ARGS_SEASON_TITLE);

        isGeoblocked = getArguments().getBoolean(KEY_ARGS_GEOBLOCK, false);
        isLock = getArguments().getBoolean(KEY_ARGS_LOCK, false);

        // The unparcelled array can have runtime type Parcelable[], where a plain cast to
        // Episode[] would throw ClassCastException; copying into a new Episode[] avoids that, and
        // each element must be an Episode or the copy throws ArrayStoreException.
        episodes = Arrays.copyOf(parcelables, parcelables.length, Episode[].class);

        // The privilege presenter reports back to this fragment through validContentPrivilage or
        // showFailLoadContentPrivilage, using the token and language captured here.
        mIPresenterContentPrivilage = new IPresenterContentPrivilage(this, new AuthSession(getContext()).getToken(), LocaleHelper.getLanguage(getActivity()));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series_season, container, false);
        ButterKnife.bind(this, view);

        // The popup layout and its close button are looked up in the host activity's layout, not
        // in this fragment's view, so the activity must contain both ids.
        RelativeLayout relativeLayout = (RelativeLayout) getActivity().findViewById(R.id.popup_layout);

        mNotificationMessage = new NotificationMessage(getContext(), relativeLayout);

        ImageView imageView = (ImageView) getActivity().findViewById(R.id.image_close);
        imageView.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Remote config is initialised here because validContentPrivilage later reads the series
        // ads (VAST) URL from it.
        remoteConfigHelper = new RemoteConfigHelper();
        remoteConfigHelper.initRemoteConfig(getContext());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a DetailSeriesActivity; the series it holds supplies the titles and
        // analytics fields used in the play callbacks.
        mSeries = ((DetailSeriesActivity) getActivity()).getSeries();

        authSession = new AuthSession(mContext);
        presenter = new SeriesSeasonPresenter(authSession.getToken(), this, LocaleHelper.getLanguage(getActivity()));
        setPresenter(presenter);

        analyticsManager = new AnalyticsManagerV2(getActivity());

        Log.i(TAG, "onActivityCreated: Is series locked: " + isLock);

        recyclerViewSeriesSeason.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets this fragment as its listener, so row taps arrive in
        // OnClickPlaySeriesListener.
        recyclerViewSeriesSeason.setAdapter(new SeriesRecyclerViewAdapter(getContext(), mSeries, episodes, this, isGeoblocked, isLock));
        recyclerViewSeriesSeason.setNestedScrollingEnabled(false);
        recyclerViewSeriesSeason.getLayoutManager().setMeasurementCacheEnabled(false);
        recyclerViewSeriesSeason.setHasFixedSize(true);
    }

    @Override
    public void OnClickPlaySeriesListener(Episode episode, ProgressBar progressBar, ImageView imageView) {
        Log.i(TAG, "OnClickPlaySeriesListener: Series Id: " + seriesId + " , Season Id: " + seasonId + " , episode Id: " + episode.getId());

        // A logged-out user only sees the popup message and no request is sent.
        AuthSession mAuthSession = new AuthSession(getActivity());
        if (mAuthSession.isLoggedIn()) {

            // For a locked or geoblocked season the tap is ignored without any message.
            if (!isLock && !isGeoblocked) {
                // While a request is pending, further taps on any row are ignored until a result
                // callback clears the flag.
                if (!isPlayClicked()) {
                    playClicked = true;
                    mEpisode = episode;
                    mProgressBar = progressBar;
                    mImageViewActionPlay = imageView;
                    // The episode and row views are stored before the request is sent, so the
                    // callbacks restore the same row that started it.
                    presenter.getPlayerSeries(episode.getId());
                    hideShowPlayAction();

                    try {
                        // Example: series "Show", season title "S1" and a null episode title give
                        // "Show | S1 | ". A NullPointerException here is only logged and does not
                        // undo the request already sent.
                        String episodeTitle = episode.getTitle() != null ? episode.getTitle() : "";
                        String videoTitle = mSeries.getTitle() + " | " + seasonTitle + " | " + episodeTitle;
                        AnalyticsManager.getInstance().logEventPlayContent("series", videoTitle);

                    } catch (NullPointerException e) {
                        Log.d(TAG, "OnClickPlaySeriesListener: " + e.getMessage());
                    }

                }
            }

        } else {
            mNotificationMessage.showNegatifPopupMessage("Anda Berada di Moda Trial Harap Login/Registrasi");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }


    @Override
    public void validContentPrivilage() {
        // Uses mPlayer from getPlayerSuccess and mEpisode and mSeries from the pending tap.
        String title = "";
        // The config is checked for null before it is dereferenced.
        Player.Config config = mPlayer.getConfig();

        // A missing config or an empty URL shows a toast and logs a failed watch; example: series
        // "Show", seasonId "12", episode "Pilot" gives "Show(12-Pilot)", and a null episode title
        // gives just "Show".
        if (config == null || config.getUrl().isEmpty()) {
            Toast.makeText(getContext(), "Data source not found", Toast.LENGTH_SHORT).show();

            title = mEpisode.getTitle() != null ? "(" + seasonId + "-" + mEpisode.getTitle() + ")" : "";
            title = mSeries.getTitle() + title;
            analyticsManager.logEventWatchSeriesFailed(title, mSeries.getCategoryName(), mSeries.getTag());
        } else {
            // The episode id is stored on the config and passed on as the last argument to
            // NexPlayerActivity.newIntent.
            config.setId(mEpisode.getId());

            // Here the title takes a leading space, so the same example gives "Show (12-Pilot)"
            // both for analytics and for the player title.
            title = mEpisode.getTitle() != null ? " (" + seasonId + "-" + mEpisode.getTitle() + ")" : "";
            title = mSeries.getTitle() + title;
            analyticsManager.logEventWatchSeries(title, mSeries.getCategoryName(), mSeries.getTag());

            // A DRM config is attached only when config.getDrm() is true; otherwise null is
            // passed.
            PlayerConfig.Builder builder = new PlayerConfig.Builder()
                    .withUserID(new UserSession(getContext()).getUserId())
                    .withTitle(title)
                    .withUrlContent(config.getUrl())
                    .withPlayerMode(PlayerMode.VOD_SERIES)
                    .withDrmConfig(config.getDrm() ? new VerimatrixConfig("203.0.113.36:80", "Sample-Operator") : null)
                    .withUrlVast(remoteConfigHelper.getStringConfig(RemoteConfigConstant.TAG_ADS_SERIES));
            PlayerConfig playerConfig = builder.build();
            NexPlayerActivity.newIntent(getContext(), playerConfig, false, config.getId());

        }
        // Runs after either branch, so the row is usable again whether or not the player was
        // opened.
        playClicked = false;
        showPlayAction();
    }

    @Override
    public void showFailLoadContentPrivilage(String message) {
        // Called by the privilege check when access fails: restores the row, logs a failed watch
        // when the series is known, and shows the message.
        showPlayAction();

        if (mSeries != null) {
            String title = mEpisode.getTitle() != null ? " (" + seasonId + "-" + mEpisode.getTitle() + ")" : "";
            title = mSeries.getTitle() + title;
            analyticsManager.logEventWatchSeriesFailed(title, mSeries.getCategoryName(), mSeries.getTag());
        }

        playClicked = false;
        mNotificationMessage.showNegatifPopupMessage(message);
    }

    /**
     * showPlayAction and hideShowPlayAction are exact opposites, so exactly one of the icon and
     * the progress bar is visible.
     */
    private void showPlayAction() {
        mImageViewActionPlay.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void hideShowPlayAction() {
        mProgressBar.setVisibility(View.VISIBLE);
        mImageViewActionPlay.setVisibility(View.GONE);
    }

    private boolean isPlayClicked() {
        return playClicked;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The popup is removed when the fragment pauses, so it does not stay on screen over
        // another screen.
        mNotificationMessage.removePopupMessage();
    }

    @Override
    public void onClick(View v) {
        // Only the activity's close button is registered with this listener.
        switch (v.getId()) {
            case R.id.image_close:
                mNotificationMessage.dismissPopupMessage();
                break;
        }
    }

    @Override
    public void getPlayerSuccess(Player player) {
        // The player is kept for validContentPrivilage, and access is checked against the series
        // id, not the episode id.
        mPlayer = player;
        mIPresenterContentPrivilage.checkContentPrivilage(seriesId);
    }

    @Override
    public void getPlayerFailed(String message, int code) {
        Log.i(TAG, "getPlayerFailed: " + message);

        // The code is the HTTP status or the API status code, or 0 after a network failure.
        analyticsManager.logEventServerBusy(authSession.getToken(), "api/v4/player/{id}", code);

        // The row restores the play icon after this failure and the guard is released.
        playClicked = false;
        showPlayAction();
        mNotificationMessage.showNegatifPopupMessage(message);
    }

    @Override
    public void onStop() {
        super.onStop();

        // A cancelled call skips the view callback, so the guard and the row icon are reset here
        // or the progress bar would stay visible.
        presenter.cancel();
        if (playClicked) {
            playClicked = false;
            showPlayAction();
        }
    }

    @Override
    public void onRefreshTokenSuccess() {
        // After a token refresh the request for the pending episode is sent again; mEpisode must
        // already be set by a tap.
        presenter.getPlayerSeries(mEpisode.getId());
    }
}
