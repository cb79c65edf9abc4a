/*
 * Shows the detail screen for one movie. It takes the movie id from the launch extras or from a
 * deep-link URI, then asks the presenter for the detail, similar titles and watchlist status, and
 * fills the views from the presenter's callbacks. Playback passes several gates in order: the user
 * must be logged in, storage and phone permissions must be granted on API 23+, and a
 * content-privilege check must succeed; only then is a player configuration built and the player
 * screen started. mFilm, mPlayer and isRegisteredWatchlist are set by those asynchronous
 * callbacks, so handlers that read them check first that they are loaded. A negative-scenario
 * manager records whether the content finished loading, and onResume reloads only until one full
 * load succeeds.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailmovie;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdSize;
import com.lanlaza.player.model.PlayerConfig;
import com.lanlaza.player.model.PlayerMode;
import com.lanlaza.player.model.drm.VerimatrixConfig;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.SimilarContentAdapter;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.base.IPresenterContentPrivilage;
import com.talletia.iptvclient.android.idmnc.base.IViewContentPrivilage;
import com.talletia.iptvclient.android.idmnc.custom.customnotification.NotificationMessage;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ExpandableTextView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.HeaderViewGeoBlocked;
import com.talletia.iptvclient.android.idmnc.custom.customviews.HeaderViewPacket;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv1.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigConstant;
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigHelper;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NegativeScenarioManager;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.helpers.ads.AdsManager;
import com.talletia.iptvclient.android.idmnc.helpers.ads.AdsManagerImpl;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GlideAsBitmapIntoImageView;
import com.talletia.iptvclient.android.idmnc.models.Film;
import com.talletia.iptvclient.android.idmnc.models.Player;
import com.talletia.iptvclient.android.idmnc.models.SimilarContent;
import com.talletia.iptvclient.android.idmnc.mvp.detailseries.DetailSeriesActivity;
import com.talletia.iptvclient.android.idmnc.mvp.facebookshare.FacebookSharePresenter;
import com.talletia.iptvclient.android.idmnc.mvp.facebookshare.IFacebookShare;
import com.talletia.iptvclient.android.idmnc.mvp.main.MainActivity;
import com.talletia.iptvclient.android.idmnc.mvp.nexplayer.NexPlayerActivity;
import com.talletia.iptvclient.android.idmnc.mvp.register.RegisterActivity;
import com.talletia.iptvclient.android.idmnc.mvp.trailer.TrailerActivity;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;
import com.talletia.iptvclient.android.idmnc.service.SpeedTestService;
import com.talletia.iptvclient.android.idmnc.service.SpeedTestServiceCallback;

import java.util.ArrayList;

/**
 * Acts as the view for the detail presenter and the content-privilege check, as the retry target
 * for the negative-scenario manager, as the receiver of share results and as the callback for the
 * speed test service, so most of its methods are invoked from outside in response to earlier
 * requests.
 */
public class DetailMovieActivity extends BaseAppCompatActivity implements IDetailMovieView,
        NegativeScenarioManager.OnActionListener, IViewContentPrivilage,
        View.OnClickListener, IFacebookShare, SpeedTestServiceCallback {

    /**
     * Compared with the content type the similar-content adapter reports; a match opens another
     * instance of this screen.
     */
    public static final String MOVIES = "Movies";
    /**
     * Extra that carries the movie id; in onCreate a deep-link URI, when present, replaces it.
     */
    public static final String KEY_ID = "IDMOVIE";
    private static final String KEY_THEMATIC = "KEY_THEMATIC";
    private static final String KEY_AUTOPLAY = "KEY_AUTOPLAY";
    /**
     * When true, back navigation first opens the main screen, and after a successful registration
     * this instance is not finished.
     */
    public static final String EXTRA_BOOLEAN_NOTIFICATION = "EXTRA_BOOLEAN_NOTIFICATION";
    private final String TAG = "DetailMovie";
    /**
     * Permission request code. Its result branch takes no action.
     */
    private final int REQUEST_CODE_DOWNLOAD = 413;
    /**
     * Request code for the permissions requested before playback; onRequestPermissionsResult
     * resumes playback when the result carries this code.
     */
    private final int REQUEST_CODE_PLAY = 414;
    /**
     * Ad unit passed to the banner request in initAds.
     */
    private static final String adUnit = "/0000000/AD_UNIT_PLACEHOLDER";

    @BindView(R.id.header_view_packet)
    HeaderViewPacket headerViewPacket;

    @BindView(R.id.header_geoblocked)
    HeaderViewGeoBlocked headerViewGeoblocked;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.text_tag)
    TextView textTag;

    @BindView(R.id.text_body_synopsis)
    ExpandableTextView textBodySynopsis;

    @BindView(R.id.text_cast)
    TextView textCast;

    @BindView(R.id.text_director)
    TextView textDirector;

    @BindView(R.id.text_duration)
    TextView textDuration;

    @BindView(R.id.text_age_rating)
    TextView textAgeRating;

    @BindView(R.id.poster_content)
    PosterViewGroup imagePosterContent;

    @BindView(R.id.image_poster)
    ImageView imagePoster;

    @BindView(R.id.button_trailer)
    Button buttonTrailer;

    @BindView(R.id.layout_similar_movies)
    View layoutSimilarMovies;

    @BindView(R.id.recycler_content_list)
    RecyclerView recyclerContent;

    @BindView(R.id.detail_layout)
    View detailLayout;

    @BindView(R.id.progress_view)
    View progressView;

    @BindView(R.id.ll_download)
    LinearLayout layoutDownload;

    @BindView(R.id.ll_share)
    LinearLayout layoutShare;

    @BindView(R.id.ll_watchlist)
    LinearLayout layoutWatchlist;

    @BindView(R.id.layout_star_rating)
    View layoutStarRating;

    @BindView(R.id.layout_play_button)
    View layoutPlay;

    @BindView(R.id.image_watchlist)
    ImageView imageWatchlist;

    @BindView(R.id.progress_bar_watchlist)
    ProgressBar progressBarWatchlist;

    @BindView(R.id.image_view_play_detail_movie)
    ImageView mImageViewPlayMovie;

    @BindView(R.id.progress_bar_play_movie)
    ProgressBar mProgressBarPlayMovie;

    @BindView(R.id.popup_layout)
    RelativeLayout mRelativeLayoutPopupLayout;

    @BindView(R.id.containerAds)
    LinearLayout containerAds;

    /**
     * Set only at the end of setView after a successful detail load, so share, play and the
     * privilege callbacks must cope with it being null until then.
     */
    private Film mFilm;
    private NotificationMessage mNotificationMessage;
    private NegativeScenarioManager scenarioManager;
    private RemoteConfigHelper remoteConfigHelper;
    private DetailMoviePresenter presenter;
    private FacebookSharePresenter facebookSharePresenter;
    private String authToken;
    private Context context;
    private SimilarContentAdapter contentAdapter;
    private AnalyticsManagerV2 analyticsManager;
    /**
     * Filled by getPlayerSuccess, which is only requested for logged-in users; it stays null for
     * guests or when the player request fails.
     */
    private Player mPlayer;

    /**
     * Starts empty; if it is still empty or null when onResume runs, the screen shows a toast and
     * finishes without making any request.
     */
    private String movieId = "";
    private String thematic;
    private boolean isFromNotification;
    /**
     * Chooses what a watchlist tap does: add directly when false, or ask for confirmation and
     * delete when true.
     */
    private boolean isRegisteredWatchlist = false;
    private boolean mBound = false;
    /**
     * Read from the launch extras and cleared after the player is launched once, so returning to
     * this screen does not start playback again.
     */
    private boolean isAutoPlay = false;

    public DetailMovieActivity() {
    }

    /**
     * Starts the screen directly with FLAG_ACTIVITY_NEW_TASK, so it can be called from a context
     * that is not an activity.
     */
    public static void newIntent(Context context, String id, String thematic) {
        Intent intent = new Intent(context, DetailMovieActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_THEMATIC, thematic);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument form, but also sets the autoplay extra that getPlayerSuccess
     * reads.
     */
    public static void newIntent(Context context, String id, String thematic, boolean isAutoPlay) {
        Intent intent = new Intent(context, DetailMovieActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_THEMATIC, thematic);
        intent.putExtra(KEY_AUTOPLAY, isAutoPlay);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent without starting it; onActivityResult uses it to reopen this movie
     * after registration.
     */
    public static Intent intentDetailMovie(Context context, String id, String thematic) {
        Intent intent = new Intent(context, DetailMovieActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_THEMATIC, thematic);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read before the URI so that a deep link, if present, overrides the id taken
        // from the extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            movieId = bundle.getString(KEY_ID);
            thematic = bundle.getString(KEY_THEMATIC);
            isFromNotification = bundle.getBoolean(EXTRA_BOOLEAN_NOTIFICATION, false);
            isAutoPlay = bundle.getBoolean(KEY_AUTOPLAY, false);
        }

        Log.i(TAG, "onCreate => Action: " + getIntent().getAction());
        Uri data = getIntent().getData();
        Log.i(TAG, "onCreate => data: " + data);
        Log.d(TAG, "onCreate: id "+movieId);
        // For a deep link the id is the last path segment; for example, a URI ending in
        // "/detail/123" gives movieId "123", the same form shareMovie produces.
        if (data != null) {
            movieId = data.getLastPathSegment();
        }

        //INISIALISASI FIREBASE TRACKING
        analyticsManager = new AnalyticsManagerV2(this);

        // The layout must be inflated before ButterKnife.bind, which looks up every @BindView
        // field in it.
        setContentView(R.layout.activity_detail_movie_v5);

        ButterKnife.bind(this);
        context = this;
        facebookSharePresenter = new FacebookSharePresenter(this);
        authToken = new AuthSession(context).getToken();
        // The presenter keeps the token read here, so later requests from this instance use that
        // same token.
        presenter = new DetailMoviePresenter(authToken, this,
                LocaleHelper.getLanguage(this));

        setPresenter(presenter);
        scenarioManager = new NegativeScenarioManager(context, this);
        Log.i(TAG, "Token loaded: " + !TextUtils.isEmpty(authToken));
        this.initView();
        mNotificationMessage = new NotificationMessage(this, mRelativeLayoutPopupLayout);

        // The star rating row is always hidden on this screen.
        layoutStarRating.setVisibility(View.GONE);

        // Sharing does nothing until the detail has loaded, because mFilm is null before that.
        layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Analytics
                if (mFilm != null) {
                    analyticsManager.logEventVODShareClicked(mFilm.getTitle());
                    shareMovie(mFilm.getId());
                }
            }
        });

        layoutWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is swapped for a spinner while the request runs; addWatchlistResult,
                // deleteWatchlistResult or getWatchlistStatusSuccess swaps it back.
                if (!isRegisteredWatchlist) {
                    imageWatchlist.setVisibility(View.GONE);
                    progressBarWatchlist.setVisibility(View.VISIBLE);
                    presenter.addWatchlist(movieId);
                } else {
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog(DetailMovieActivity.this);
                    confirmationDialog.setNegatifButtonText(getResources().getString(R.string.tidak));
                    confirmationDialog.setPositifButtonText(getResources().getString(R.string.ya));
                    confirmationDialog.setInformationConfirmation(getResources().getString(R.string.wording_yakin));
                    confirmationDialog.setConfirmationYaAtauTidak(new ConfirmationDialog.OnClickConfirmationYaAtauTidak() {
                        @Override
                        public void onConfirmationYa() {
                            imageWatchlist.setVisibility(View.GONE);
                            progressBarWatchlist.setVisibility(View.VISIBLE);
                            presenter.deleteWatchlist(movieId);
                        }

                        @Override
                        public void onBackPressed() {

                        }

                        @Override
                        public void onConfirmationTidak() {

                        }
                    });
                    confirmationDialog.show();
                }
            }
        });

        layoutDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "Download Clicked", Toast.LENGTH_SHORT).show();
            }
        });

        layoutDownload.setVisibility(View.GONE);
        int spinnerColor = ContextCompat.getColor(this, R.color.dark_blue_tier_1);
        // Tints the play spinner with the app colour; SRC_IN keeps the drawable's shape and
        // replaces its colours.
        mProgressBarPlayMovie.getIndeterminateDrawable().setColorFilter(spinnerColor, android.graphics.PorterDuff.Mode.SRC_IN);

        initAds();
        // Remote config is set up here because validContentPrivilage later reads the ad tag URL
        // from it.
        remoteConfigHelper =new RemoteConfigHelper();
        remoteConfigHelper.initRemoteConfig(this);
    }

    /**
     * Requests two 300x50 banners into the same container, one through each creation method of the
     * ads manager.
     */
    private void initAds() {
        AdsManager adsManager = new AdsManagerImpl(this);
        adsManager.createBanner(this, containerAds, adUnit,
                new AdSize[]{new AdSize(300,50)});
        adsManager.createBannerAdmob(this,containerAds,"ca-app-pub-0000000000000000/0000000000",
                new AdSize(300,50));
    }

    /**
     * The system back button goes through onBackClicked, so a screen opened from a notification
     * returns to the main screen.
     */
    @Override
    public void onBackPressed() {
        this.onBackClicked();
    }

    /**
     * FULL_LOADED is set only in getDetailSuccess. After a successful load, resuming does not
     * fetch again; after a failure, every resume retries the three requests.
     */
    @Override
    protected void onResume() {
        super.onResume();
        scenarioManager.register();
        if (!scenarioManager.getContentLoaded().equals(NegativeScenarioManager.LoadedContent.FULL_LOADED)) {
            if (!TextUtils.isEmpty(movieId)) {
                // The speed test service is bound only when no binding is active; onPause unbinds
                // it and resets the flag, so each resume binds again.
                if (!bound) {
                    Intent serviceIntent = new Intent(this, SpeedTestService.class);
                    bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                }
                this.requestDetailMovie();
            } else {
                Toast.makeText(context, "Movie ID tidak ada", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        // Pairs with the register call in onResume, so the manager is registered only while this
        // screen is in the foreground.
        scenarioManager.unregister();
        mNotificationMessage.dismissPopupMessage();
        mNotificationMessage.removePopupMessage();
        if (bound) {
            // The callback is cleared before unbinding, and the flag is reset so the next onResume
            // binds again.
            service.setCallback(null);
            unbindService(serviceConnection);
            bound = false;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's pending requests before the activity is destroyed.
        presenter.cancelRequest();
        super.onDestroy();
    }

    /**
     * After the token is refreshed, the detail, similar-titles and watchlist requests are sent
     * again.
     */
    @Override
    public void onRefreshTokenSuccess() {
        this.requestDetailMovie();
    }

    /**
     * On phones the backdrop is darkened by multiplying each channel by 200/255; for example, a
     * white pixel at 255 becomes 200 and a channel at 100 becomes about 78.
     */
    private void initView() {
        if (!isTablet(this))
            imagePoster.setColorFilter(Color.rgb(200, 200, 200), android.graphics.PorterDuff.Mode.MULTIPLY);

        contentAdapter = new SimilarContentAdapter(this);
        // Opens the tapped item in the screen that matches its type and always finishes this one,
        // so the back stack does not grow as the user moves between titles. Thematic is passed as
        // null, so no thematic event is logged for the new screen.
        contentAdapter.setOnContentClickListener(new SimilarContentAdapter.OnContentClickListener() {
            @Override
            public void onContentClicked(String id, String type) {
                if (type.equals(MOVIES)) {
                    DetailMovieActivity.newIntent(DetailMovieActivity.this, id, null);
                } else if (type.equals("Series")) {
                    DetailSeriesActivity.newIntent(DetailMovieActivity.this, id, null);
                }
                finish();
            }

        });

        // Horizontal row with nested scrolling off, so the list does not compete with the scroll
        // of the page around it.
        recyclerContent.setHasFixedSize(false);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerContent.addItemDecoration(new ContentItemDecoration(this));
        recyclerContent.setNestedScrollingEnabled(false);
        recyclerContent.setAdapter(contentAdapter);
    }

    //AKSI CLICK UNTUK KEMBALI
    @OnClick(R.id.button_back_detail_movie)
    void onBackClicked() {
        // When opened from a notification there may be nothing behind this screen, so the main
        // screen is started before finishing.
        if (isFromNotification) {
            startActivity(MainActivity.newIntent(context));
            finish();
        }
        else {
            finish();
        }
    }

    /**
     * A logged-in user gets a player request, and the play button appears once it succeeds. For a
     * guest the play button is shown at once; tapping it leads to the login or registration dialog
     * instead of playback.
     */
    @Override
    public void getDetailSuccess(Film data) {
        progressView.setVisibility(View.GONE);
        headerViewPacket.setOnClickListener(this);
        Log.d(TAG, "Content core: "+data.getContentCoreId());
        if(new AuthSession(this).isLoggedIn()){
            presenter.fetchPlayerMovie(data.getContentCoreId());
        }
        else{
            layoutPlay.setVisibility(View.VISIBLE);
            headerViewPacket.setVisibility(View.GONE);
            headerViewGeoblocked.setVisibility(View.GONE);
        }
        // Marking the content as fully loaded stops onResume from fetching it again.
        scenarioManager.setContentLoaded(NegativeScenarioManager.LoadedContent.FULL_LOADED);
        AnalyticsManager.getInstance().logEventClickContent("movies", data.getTitle());
        if (thematic != null) {
            AnalyticsManager.getInstance().logEventThematic(thematic, data.getTitle());
        }

        // The views are filled last; mFilm is only assigned inside setView.
        this.setView(data);
    }

    @Override
    public void getPlayerSuccess(Player data) {
        mPlayer = data;
        layoutPlay.setVisibility(View.VISIBLE);
        headerViewPacket.setVisibility(View.GONE);
        headerViewGeoblocked.setVisibility(View.GONE);
        if (mPlayer!=null && mPlayer.getConfig()!=null) {
            Log.i(TAG, "getPlayerSuccess: "+mPlayer.getConfig().getLastDuration());
        }
        if (isAutoPlay && new AuthSession(this).isLoggedIn()) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the storage permission is checked, but all three are requested;
                // onRequestPermissionsResult resumes playback based on the first two results.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    startPlaying();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION},
                            REQUEST_CODE_PLAY);
                }
            } else {
                startPlaying();
            }
        }
    }

    @Override
    public void getSimilarMoviesSuccess(ArrayList<SimilarContent> listSimilarMovies) {

        // The similar-titles section is shown only when the list has at least one item; an empty
        // list hides it.
        if (listSimilarMovies.size() != 0) {
            layoutSimilarMovies.setVisibility(View.VISIBLE);
            contentAdapter.replaceData(listSimilarMovies);
        } else {
            layoutSimilarMovies.setVisibility(View.GONE);
        }

    }

    @Override
    public void getWatchlistStatusSuccess(boolean isRegistered) {
        // Restores the watchlist icon after the initial status request and chooses the added or
        // add drawable from the result.
        progressBarWatchlist.setVisibility(View.GONE);
        imageWatchlist.setVisibility(View.VISIBLE);
        isRegisteredWatchlist = isRegistered;

        if (isRegisteredWatchlist) {
            imageWatchlist.setImageDrawable(getResources().getDrawable(R.drawable.ic_added));
        } else {
            imageWatchlist.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
        }
    }

    /**
     * Sets the flag to true, so the next tap asks for confirmation and deletes instead of adding.
     */
    @Override
    public void addWatchlistResult(String message) {
        isRegisteredWatchlist = true;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        progressBarWatchlist.setVisibility(View.GONE);
        imageWatchlist.setVisibility(View.VISIBLE);
        imageWatchlist.setImageDrawable(getResources().getDrawable(R.drawable.ic_added));
    }

    @Override
    public void deleteWatchlistResult(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        // Sets the flag to false, so the next tap adds again without asking for confirmation.
        isRegisteredWatchlist = false;
        progressBarWatchlist.setVisibility(View.GONE);
        imageWatchlist.setVisibility(View.VISIBLE);
        imageWatchlist.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
    }

    /**
     * Logs the endpoint label and error code, then shows the server message. Because the content
     * is not marked as loaded, the next resume retries.
     */
    @Override
    public void getDetailFailed(String message, int errorCode) {
        progressView.setVisibility(View.GONE);
        analyticsManager.logEventServerBusy(authToken, "api/v4/movies/{id}", errorCode);
        scenarioManager.showNegativeScenarioMessage(message);
    }

    /**
     * Error code 1 shows the geo-blocked header and hides play. Code 99 shows the package header,
     * which is made clickable. Any other code is only logged, and the play button keeps whatever
     * visibility it had.
     */
    @Override
    public void getPlayerFailed(int errorCode) {
        if(errorCode==1){
            headerViewGeoblocked.setVisibility(View.VISIBLE);
            layoutPlay.setVisibility(View.GONE);
            headerViewGeoblocked.setView("Movies");
        }
        else if(errorCode == 99) {
            headerViewGeoblocked.setVisibility(View.GONE);
            headerViewPacket.setVisibility(View.VISIBLE);
            layoutPlay.setVisibility(View.GONE);
            headerViewPacket.setView("Movies");
            headerViewPacket.setClickListener(this);
        } else {
            analyticsManager.logEventServerBusy(authToken, "api/v4/player/{id}", errorCode);
        }
    }

    /**
     * Generic server failure: the spinner is cleared and the default negative screen is shown.
     */
    @Override
    public void getServerFailed() {
        progressView.setVisibility(View.GONE);
        scenarioManager.showNegativeScenario();
    }

    /**
     * Invoked by the negative-scenario manager's retry action; it sends the same three requests
     * again.
     */
    @Override
    public void onRetry() {
        this.requestDetailMovie();
    }

    /**
     * Does nothing when film is null. Otherwise it fills every text field, loads the backdrop with
     * a fallback drawable, loads the poster, sets up the trailer button and finally stores the
     * film.
     */
    private void setView(final Film film) {

        if (film != null) {
            if(film.getConfig() != null)
                Log.i(TAG, "URL: " + film.getConfig().getUrl() + " , DRM: "+ film.getConfig().getDrm());

            detailLayout.setVisibility(View.VISIBLE);
            textTitle.setText(film.getTitle());
            textTag.setText(film.getYear() + " - " + film.getTag());
            textBodySynopsis.setText(film.getSynopsis());
            textCast.setText(film.getActor());
            textDirector.setText(film.getDirector());
            // Appends the localized minute word to the number; for example, 120 is shown as "120"
            // followed by that word.
            textDuration.setText(film.getDurationMinute() + " " + getResources().getString(R.string.string_menit));
            textAgeRating.setText(film.getRating());
            Log.d(TAG, "setView: urlgambar: "+film.getImageUrl());
            GlideAsBitmapIntoImageView.downloadAsBitmapIntoImageView(this, film.getImageUrl(),
                    ContextCompat.getDrawable(context, R.drawable.ic_default_thumb_gradient), imagePoster);
            imagePosterContent.setPosterView(film.getThumbUrl());

            // The trailer button appears only when the path is non-null and non-empty and is not,
            // ignoring case, the text "None", "Undefined" or "null"; a path of "NULL" therefore
            // hides it.
            if (film.getPathTrailer() != null && !film.getPathTrailer().isEmpty() && !film.getPathTrailer().equalsIgnoreCase("None") && !film.getPathTrailer().equalsIgnoreCase("Undefined") && !film.getPathTrailer().equalsIgnoreCase("null") && !film.getPathTrailer().equalsIgnoreCase("")) {
                buttonTrailer.setVisibility(View.VISIBLE);
                buttonTrailer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrailerActivity.newIntent(DetailMovieActivity.this, film.getPathTrailer());
                    }
                });
            } else {
                buttonTrailer.setVisibility(View.GONE);
            }
            mFilm = film;
        }
    }

    /**
     * When online, shows the spinner and sends the detail, similar-titles and watchlist requests
     * without waiting for one another. When offline, shows the negative screen and sends nothing.
     */
    private void requestDetailMovie() {
        if (NetUtils.isNetworkAvailable(context)) {
            progressView.setVisibility(View.VISIBLE);
            presenter.fetchDetailMovie(movieId);
            presenter.fetchSimilarMovie(movieId);
            presenter.getWatchlistStatus(movieId);
        } else {
            scenarioManager.showNegativeScenario();
        }
    }

    /**
     * Logged-in users go through the permission gate to startPlaying. Guests get a dialog whose
     * positive button opens registration with request code 415, which onActivityResult handles.
     */
    @OnClick(R.id.btn_play_detail_movie)
    void OnClickStarPlayerActivity() {

        if (new AuthSession(this).isLoggedIn()) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    startPlaying();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION},
                            REQUEST_CODE_PLAY);
                }
            } else {
                startPlaying();
            }

        } else {
            ConfirmationDialog confirmationDialog = new ConfirmationDialog(DetailMovieActivity.this);
            confirmationDialog.setNegatifButtonText(getResources().getString(R.string.back));
            confirmationDialog.setPositifButtonText(getResources().getString(R.string.lanjutkan));
            confirmationDialog.setInformationConfirmation(getResources().getString(R.string.trial_mode)+",\n"+getResources().getString(R.string.login_or_register));

            confirmationDialog.setConfirmationYaAtauTidak(new ConfirmationDialog.OnClickConfirmationYaAtauTidak() {
                @Override
                public void onConfirmationYa() {
                    Intent intent = new Intent(DetailMovieActivity.this, RegisterActivity.class);
                    // Tells the registration screen which screen started it.
                    intent.putExtra("KEY_LOGGED_IN", DetailMovieActivity.class.getSimpleName());
                    startActivityForResult(intent, 415);
                }

                @Override
                public void onBackPressed() {

                }

                @Override
                public void onConfirmationTidak() {

                }
            });
            confirmationDialog.show();
        }
    }

    //METODE SHARE MOVIE
    private void shareMovie(String id) {
        String title = mFilm.getTitle().replace(" ", "_");
        Uri uri = Uri.parse("https://www.vodapp.example/detail/" + id);
        String uriShare = String.valueOf(uri);

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, uriShare);
        startActivity(Intent.createChooser(sharingIntent, "Share via "));
    }

    /**
     * Needs the film to be loaded. The spinner's visibility serves as the in-flight flag: while it
     * is shown, further taps are ignored. The privilege result arrives in validContentPrivilage or
     * showFailLoadContentPrivilage, and both restore the button.
     */
    private void startPlaying() {

        if (mFilm != null) {
            if(!mProgressBarPlayMovie.isShown()) {//IS SHOWN is here to avoid the same button being activated again
                hideActionPlayButton();
                // A new privilege checker is created for each attempt, using the token currently
                // stored in the session.
                IPresenterContentPrivilage iPresenterContentPrivilage = new IPresenterContentPrivilage(this,
                        new AuthSession(context).getToken(), LocaleHelper.getLanguage(this));
                iPresenterContentPrivilage.checkContentPrivilage(movieId);
                AnalyticsManager.getInstance().logEventPlayContent("movies", mFilm.getTitle());
            }
        }
    }

    /**
     * Launches the player only when player data is loaded and its URL is non-empty. The
     * configuration carries the user id, title, URL, movie mode, an optional DRM setup and an ad
     * tag URL taken from remote config. In every path the play button is restored at the end.
     */
    @Override
    public void validContentPrivilage() {

        // The play button is restored before returning, so a later tap can check again.
        if(mPlayer==null){ //THIS STATE WILL HAPPEN IF USER PRESSES PLAY BEFORE PLAYER DATA IS LOADED
            showActionPlayButton();
            return;
        }
        Player.Config config = mPlayer.getConfig();
        Log.i(TAG, "validContentPrivilage: ");
        // The URL comes from the player response, not from the film detail.
        if (config != null && !config.getUrl().isEmpty()) {

            // Analytics Player
            analyticsManager.logEventWatchVod(mFilm.getTitle(), mFilm.getCategoryName(), mFilm.getTag());
            // The autoplay flag and the player config id are passed on together with the built
            // configuration.
            NexPlayerActivity.newIntent(DetailMovieActivity.this,
                    new PlayerConfig.Builder()
                            .withUserID(new UserSession(DetailMovieActivity.this).getUserId())
                            .withTitle(mFilm.getTitle())
                            .withUrlContent(config.getUrl())
                            .withPlayerMode(PlayerMode.VOD_MOVIE)
                            .withDrmConfig(mFilm.getConfig() != null && mFilm.getConfig().getDrm()
                                    ? new VerimatrixConfig("203.0.113.10:80", "Operator-Name")
                                    : null)
                            .withUrlVast(remoteConfigHelper.getStringConfig(RemoteConfigConstant.TAG_ADS_MOVIE))
                            .build(), isAutoPlay,config.getId());
            // Cleared after launch, so a later player response on this screen does not start
            // playback on its own.
            isAutoPlay = false;
        } else {
            // Reached when the player response has no config or has an empty URL; the attempt is
            // logged as failed.
            Toast.makeText(this, "Data source not found", Toast.LENGTH_SHORT).show();
            analyticsManager.logEventWatchVodFailed(mFilm.getTitle(), mFilm.getCategoryName(), mFilm.getTag());

        }
        showActionPlayButton();
    }

    /**
     * Logs the failed attempt, re-enables the play button and shows the message in the popup.
     */
    @Override
    public void showFailLoadContentPrivilage(String message) {
        analyticsManager.logEventWatchVodFailed(mFilm.getTitle(), mFilm.getCategoryName(), mFilm.getTag());
        showActionPlayButton();
        mNotificationMessage.showNegatifPopupMessage(message);
    }


    /**
     * Shows the spinner instead of the play icon; startPlaying treats the visible spinner as a
     * request already in progress.
     */
    private void hideActionPlayButton() {
        mProgressBarPlayMovie.setVisibility(View.VISIBLE);
        mImageViewPlayMovie.setVisibility(View.GONE);
    }

    /**
     * Undoes hideActionPlayButton, so a new tap can start another privilege check.
     */
    private void showActionPlayButton() {
        mProgressBarPlayMovie.setVisibility(View.GONE);
        mImageViewPlayMovie.setVisibility(View.VISIBLE);
    }

    /**
     * Dismisses the popup without removing it; onPause both dismisses and removes it.
     */
    @OnClick(R.id.button_popup_close)
    void onPopupCloseClicked() {
        mNotificationMessage.dismissPopupMessage();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        }
    }

    /**
     * For the play request, playback starts only when the first two requested permissions, storage
     * and phone state, are granted; the location result is not checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_DOWNLOAD:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    }

                } else { // KALO PERMISSION TIDAK DIAPPROVED
                }
                break;

            case REQUEST_CODE_PLAY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        startPlaying();
                    }
                } else {
                }
                break;
        }
    }

    /**
     * Request code 415 with RESULT_OK comes from registration. The screen reopens this movie as a
     * new instance, now logged in. The current instance is finished unless it was opened from a
     * notification. Any other request code is passed to the share presenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 415) {
            if (resultCode == RESULT_OK) {
                startActivity(intentDetailMovie(this, movieId, thematic));
                if (isFromNotification)
                    return;
                else
                    finish();
            }
        } else {
            facebookSharePresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccess() {
        // Result callbacks from the share presenter, shown to the user as toasts.
        Toast.makeText(this, "On shared successfully", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this, "Error: " + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Speed test callbacks are posted to the UI thread before they touch any views, and they check
     * that the popup helper exists.
     */
    @Override
    public void showPopUpPoorConnection(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mNotificationMessage != null) {
                    mNotificationMessage.showConnectionPopupMessage(message);
                }
            }
        });
    }

    @Override
    public void hidePopUpMessage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mNotificationMessage != null) {
                    mNotificationMessage.dismissPopupMessage();
                }
            }
        });
    }

    @Override
    public void hideViewNoConnection() {
        // Hides the negative screen on the UI thread once the speed test reports that the
        // connection is usable again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (scenarioManager != null) {
                    scenarioManager.hideNegativeScreen();
                }
            }
        });
    }
}
