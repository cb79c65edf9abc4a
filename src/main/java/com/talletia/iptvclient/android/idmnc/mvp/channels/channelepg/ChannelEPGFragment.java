/*
 * Shows a scrollable programme guide of TV channels and lets the user open a live channel or a
 * catch-up programme from it. onViewCreated builds the presenter and, when online, asks it for
 * categories. onCategoriesTVSuccess then requests today's channel schedules, and onChannelsLoaded
 * fills the EPG view and wires its click, date-picker and category-picker listeners. Playback goes
 * through geoblock, runtime-permission and login checks. mChannel and mEvent carry the chosen item
 * across the asynchronous permission request. lowestDate and highestDate keep the guide's day
 * range, which is reapplied on resume and on visibility changes.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels.channelepg;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.base.BaseFragmentInjection;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.epg.EPG;
import com.talletia.iptvclient.android.idmnc.custom.customviews.epg.EPGClickListener;
import com.talletia.iptvclient.android.idmnc.custom.customviews.epg.EPGSetDateListener;
import com.talletia.iptvclient.android.idmnc.custom.customviews.epg.domain.EPGEvent;
import com.talletia.iptvclient.android.idmnc.custom.customviews.epg.misc.EPGDataImpl;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv1.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.models.Category;
import com.talletia.iptvclient.android.idmnc.models.EPGChannel;
import com.talletia.iptvclient.android.idmnc.models.Player;
import com.talletia.iptvclient.android.idmnc.models.Schedules;
import com.talletia.iptvclient.android.idmnc.models.event.EPGChannelEvent;
import com.talletia.iptvclient.android.idmnc.mvp.channels.channelepg.adapter.EPGCategoryListAdapter;
import com.talletia.iptvclient.android.idmnc.mvp.channels.channelepg.adapter.EPGDateListAdapter;
import com.talletia.iptvclient.android.idmnc.mvp.detailchannel.DetailChannelActivity;
import com.talletia.iptvclient.android.idmnc.mvp.login.LoginActivity;
import com.talletia.iptvclient.android.idmnc.mvp.main.MainActivity;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChannelEPGFragment extends BaseFragmentInjection implements IChannelEGPView, NegativeScenarioView.OnRetryClickListener {

    /**
     * getClass() is resolved at run time, so a subclass would log under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Created in onViewCreated; onHiddenChanged asks it whether a request is still running before
     * hiding the loading overlay.
     */
    private IChannelEPGPresenter channelPresenter;
    /**
     * Channel picked by playChannel, kept in a field so startPlayingChannel can still reach it
     * when the permission result arrives later.
     */
    private EPGChannel mChannel;
    /**
     * Catch-up event picked in the EPG click listener; startPlayingTVOD reads it, including after
     * the permission callback.
     */
    private EPGEvent mEvent;
    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult, so the
     * right action resumes once access is granted.
     */
    private final int REQUEST_CODE_PLAY_CHANNEL = 212;
    private final int REQUEST_CODE_PLAY_TVOD = 213;
    private AnalyticsManagerV2 analyticsManager;

    /**
     * Read once in onViewCreated and handed to the presenter for its requests.
     */
    String authToken;

    private Calendar calendar;

    /**
     * Moment the view was created; it drives the date label and the start date of the schedule
     * request.
     */
    private Date date;

    /**
     * Stays null until onCategoriesTVSuccess; the category picker builds its list from it.
     */
    private Category[] categories;
    /**
     * First and last schedule dates of the first loaded channel, in yyyy-MM-dd form. They stay
     * empty until channels load, which is why onResume and onHiddenChanged check for emptiness
     * first.
     */
    private String lowestDate = "";
    private String highestDate = "";

    /**
     * Number of schedule days minus one, handed to the date picker adapter; for example, seven
     * days of schedules give 6.
     */
    private int delta = 0;

    @BindView(R.id.progress_bar_epg)
    ProgressBar progressBar;
    @BindView(R.id.tv_epg)
    EPG epg;
    @BindView(R.id.text_view_tv_category)
    TextView textViewCategory;
    @BindView(R.id.text_view_program_date)
    TextView textViewProgramDate;
    @BindView(R.id.tv_category_layout)
    View tvCategoryLayout;
    @BindView(R.id.tvod_date_layout)
    View tvodDateLayout;
    @BindView(R.id.layout_progress_bar)
    RelativeLayout layoutProgressBar;
    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(R.id.scenario_view)
    NegativeScenarioView scenarioView;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ChannelEPGFragment() {
    }

    public static ChannelEPGFragment newInstance() {
        return new ChannelEPGFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view itself; binding
        // must happen here so the @BindView fields are set before onViewCreated uses them.
        View view = inflater.inflate(R.layout.fragment_channel_epg, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AuthSession authSession = new AuthSession(appContext);
        authToken = authSession.getToken();

        calendar = Calendar.getInstance();
        date = calendar.getTime();

        // The presenter gets the token, this fragment as its view and the current app language.
        channelPresenter = new ChannelEPGPresenter(authToken, this, LocaleHelper.getLanguage(appContext));
        analyticsManager = new AnalyticsManagerV2(getActivity());

        setPresenter(channelPresenter);

        // initialize hands scenarioView its content layout and retry listener before either branch
        // below uses scenarioView.
        initialize();

        // When online, the overlay is shown and only categories are requested; channel schedules
        // follow from onCategoriesTVSuccess. When offline, nothing is requested and a full-screen
        // no-internet view replaces the content.
        if(NetUtils.isNetworkAvailable(appContext)) {
            showProgressBar(0);
            channelPresenter.getCategories();
        }else {
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The range values are day counts measured from the current time, so they are recomputed
        // here to keep the guide's window aligned with the clock after the fragment has been
        // paused.
        if (!lowestDate.isEmpty() && !highestDate.isEmpty()) {
            epg.setRangeDayEPG(calculateMidNightBefore(lowestDate), calculateMidNightAfter(highestDate));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Drops a loading overlay left visible by a request that has already ended while the
        // fragment was hidden.
        if (!channelPresenter.isRunning()) {
            layoutProgressBar.setVisibility(View.GONE);
        }
        if (!lowestDate.isEmpty() && !highestDate.isEmpty()) {
            epg.setRangeDayEPG(calculateMidNightBefore(lowestDate), calculateMidNightAfter(highestDate));
        }
    }

    @Override
    public void onDestroy() {
        // Releases the EPG view's cached images; the null check covers a view that was never
        // bound.
        if (epg != null) {
            epg.clearEPGImageCache();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result, including the 415 login and detail
        // flows, restarts MainActivity and closes the current activity.
        if (resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The permissions are asked for in the order storage, phone state, coarse location; only
        // the first two results decide whether playback resumes.
        if (requestCode == REQUEST_CODE_PLAY_CHANNEL && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            startPlayingChannel();
        }

        if (requestCode == REQUEST_CODE_PLAY_TVOD && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            startPlayingTVOD();
        }
    }

    private void initialize() {
        scenarioView.setContentLayout(contentLayout);
        scenarioView.setOnRetryClickListener(this);
        // Uses the default locale, giving the day, the full month name and a four-digit year.
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy");
        textViewProgramDate.setText(format.format(date));

    }

    @Override
    public void onCategoriesTVSuccess(Category[] categories) {
        Log.d(TAG, "onCategoriesTVSuccess: ");
        // Categories are stored for the picker before the schedule request starts, so the picker
        // can only be filled after this callback.
        this.categories = categories;
        SimpleDateFormat format = new SimpleDateFormat("yyy-MM-dd");
        String startDate = format.format(date);
        // Requests schedules from today's date, with the user's bundle entries joined by commas.
        channelPresenter.getChannelEPG(startDate, TextUtils.join(",",new AuthSession(appContext).getUserBundle()));
    }

    @Override
    public void onCategoriesTVFailed(int errorCode) {

    }

    @Override
    public void onChannelsLoaded(EPGChannel[] epgChannels) {

        Log.d(TAG, "onChannelsLoaded: ");

        // The overlay is hidden first so it goes away even when the lists below are empty.
        hideProgressBar();

        // Only the first channel's schedules set the range. If there are no channels or no
        // schedules, the earlier values stay. On a first load they stay empty, so the range
        // helpers fail to parse and both return 0.
        if (epgChannels.length != 0 && epgChannels[0].getSchedules().length != 0) {
            // For example, schedules for three days give a delta of 2, lowestDate from the first
            // day and highestDate from the third.
            delta = epgChannels[0].getSchedules().length - 1;
            lowestDate = epgChannels[0].getSchedules()[0].getDate();
            highestDate = epgChannels[0].getSchedules()[epgChannels[0].getSchedules().length - 1].getDate();
        }

        // The sticky post lets subscribers that register later still receive the latest channels.
        // It also delivers them to subscribers that are already listening.
        EventBus.getDefault().postSticky(new EPGChannelEvent(epgChannels));

        epg.setVisibility(View.VISIBLE);
        // Category "0" makes getEPGData keep every channel; data and range are set before
        // recalculateAndRedraw so the redraw uses both.
        epg.setEPGData(new EPGDataImpl(getEPGData(epgChannels, "0")));
        epg.setRangeDayEPG(calculateMidNightBefore(lowestDate), calculateMidNightAfter(highestDate));
        epg.recalculateAndRedraw(false);

        epg.setEPGClickListener(new EPGClickListener() {
            @Override
            public void onEventClicked(int channelPosition, int eventPosition, EPGEvent event) {
                // Clicks that carry no event are ignored.
                if (event == null) {
                    return;
                }

                // A current event opens its live channel and a TVOD event starts the catch-up
                // path; any other event does nothing.
                if (event.isCurrent()) {
                    playChannel(event.getChannel());
                } else if (event.isTVOD()) {
                    // Stored before the permission request because startPlayingTVOD may only run
                    // later, from onRequestPermissionsResult.
                    mEvent = event;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Only storage access decides whether to ask; if it is already granted,
                        // playback starts without checking the other two. Below Android M
                        // permissions are granted at install, so playback starts directly.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_PLAY_TVOD);
                        } else {
                            startPlayingTVOD();
                        }
                    } else {
                        startPlayingTVOD();
                    }
                }
            }

            @Override
            public void onChannelClicked(int position, EPGChannel channel) {
                playChannel(channel);
            }

            @Override
            public void onResetButtonClicked() {

            }
        });

        epg.setEPGDateListener(new EPGSetDateListener() {
            @Override
            public void setDate(String date) {
                // The EPG view reports the date it is showing as text, which goes straight to the
                // label.
                textViewProgramDate.setText(date);
            }
        });

        tvodDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = LayoutInflater.from(appContext);
                View dialog = inflater.inflate(R.layout.dialog_epg_date, null, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                RecyclerView rvDate = dialog.findViewById(R.id.rv_date);
                // delta sizes the list of days; the string picked there is passed to
                // epg.goToSpecificDate.
                EPGDateListAdapter dateListAdapter = new EPGDateListAdapter(delta);

                rvDate.setHasFixedSize(true);
                rvDate.setNestedScrollingEnabled(true);
                rvDate.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false));
                rvDate.setAdapter(dateListAdapter);

                builder.setView(dialog);
                // Declared final so the click listener can dismiss the dialog once a date is
                // picked.
                final AlertDialog datePicker = builder.create();
                dateListAdapter.setOnDateClickListener(new EPGDateListAdapter.OnDateClickListener() {
                    @Override
                    public void onDateClicked(String date) {
                        epg.goToSpecificDate(date);
                        datePicker.dismiss();
                    }
                });

                datePicker.show();

            }
        });

        tvCategoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = LayoutInflater.from(appContext);
                // Reuses the date dialog layout and its rv_date list, here filled with categories.
                View dialog = inflater.inflate(R.layout.dialog_epg_date, null, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                RecyclerView rvDate = dialog.findViewById(R.id.rv_date);
                // categories comes from onCategoriesTVSuccess.
                EPGCategoryListAdapter categoryListAdapter = new EPGCategoryListAdapter(categories);

                rvDate.setHasFixedSize(true);
                rvDate.setNestedScrollingEnabled(true);
                rvDate.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false));
                rvDate.setAdapter(categoryListAdapter);

                builder.setView(dialog);
                final AlertDialog categoryPicker = builder.create();
                categoryListAdapter.setOnCategoryClickListener(new EPGCategoryListAdapter.OnCategoryClickListener() {
                    @Override
                    public void onCategoryClicked(String category, String title) {
                        textViewCategory.setText(title);
                        // The guide is hidden while its data is swapped and shown again after the
                        // 100 ms delay.
                        epg.setVisibility(View.GONE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressBar();
                                // epgChannels is the array captured from this onChannelsLoaded
                                // call, so each filter applies to the full loaded set, not to the
                                // previous selection.
                                epg.setEPGData(new EPGDataImpl(getEPGData(epgChannels, category)));
                                epg.recalculateAndRedraw(false);
                                epg.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        categoryPicker.dismiss();
                    }
                });

                categoryPicker.show();

            }
        });
    }

    @Override
    public void onFailedLoaded(String message, int errorCode) {

    }


    @Override
    public void showProgressBar(int percent) {
        // isShown also checks the ancestors' visibility, so the overlay is set visible whenever it
        // is not actually on screen.
        if (!layoutProgressBar.isShown()) {
            layoutProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (layoutProgressBar.isShown()) {
            layoutProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * A popup is shown only while the full-screen scenario view is not; otherwise any popup is
     * hidden so the two do not stack.
     */
    public void showPopUpPoorConnection(String message) {
        if(scenarioView != null) {
            if(!scenarioView.isFullScreenVisible()) {
                scenarioView.showPopupMessage(message);
            } else {
                scenarioView.hidePopupMessage();
            }
        }
    }

    public void hidePopUpMessage() {
        if(scenarioView != null) {
            scenarioView.hidePopupMessage();
        }
    }

    public void hideViewNoConnection() {
    }

    /**
     * Builds the data the EPG view draws, in array order, because the map is a LinkedHashMap.
     * Category "0" keeps every channel; any other value keeps only channels whose category id
     * equals it exactly. The comparison is made on the category argument, so a channel with no
     * category id is simply left out.
     */
    public Map<EPGChannel, List<EPGEvent>> getEPGData(EPGChannel[] channels, String category) {
        Map<EPGChannel, List<EPGEvent>> created = Maps.newLinkedHashMap();
        for (int i = 0; i < channels.length; i++) {
            if (category.equals("0")) {
                created.put(channels[i], createEvents(channels[i]));
            } else {
                if (category.equals(channels[i].getCategoryId())) {
                    created.put(channels[i], createEvents(channels[i]));
                }
            }
        }
        return created;
    }

    /**
     * Turns every schedule item of every day into an event with epoch-millisecond bounds, parsed
     * from the day's date joined with the item's start and end times.
     */
    private List<EPGEvent> createEvents(EPGChannel channel) {
        List<EPGEvent> events = Lists.newArrayList();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // A single unparseable time ends the whole loop; the events built up to that point are
            // still returned.
            for (int i = 0; i < channel.getSchedules().length; i++) {
                Schedules schedules = channel.getSchedules()[i];
                for (int j = 0; j < schedules.getItems().length; j++) {
                    Date epgStart = dateFormat.parse(schedules.getDate() + " " + schedules.getItems()[j].getStart());
                    Date epgEnd = dateFormat.parse(schedules.getDate() + " " + schedules.getItems()[j].getEnd());

                    // the last item of a day ends on the following day
                    if (j == schedules.getItems().length - 1) {
                        // Moves the end onto the next calendar day; for example, a last item from
                        // 23:00 to 01:00 ends at 01:00 of the following date.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(simpleDateFormat.parse(schedules.getDate()).getTime());
                        // Adding to DAY_OF_YEAR rolls over into the next month or year as needed.
                        calendar.add(Calendar.DAY_OF_YEAR, 1);

                        epgEnd = dateFormat.parse(simpleDateFormat.format(calendar.getTime()) + " " + schedules.getItems()[j].getEnd());
                    }

                    long start = epgStart.getTime();
                    long end = epgEnd.getTime();

                    events.add(new EPGEvent(start, end, schedules.getItems()[j].getTitle(), channel, schedules.getItems()[j]));
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return events;
    }

    /**
     * Returns how many days, as a fraction, have passed from midnight at the start of fromDate
     * until now. For example, with fromDate two days ago and a current time of noon, (now −
     * midnight) / 86,400,000 gives 2.5. A date that will not parse gives 0.
     */
    private double calculateMidNightBefore(String fromDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long start = 0;
        long end = System.currentTimeMillis();
        try {
            Date startDate = dateFormat.parse(fromDate + " 00:00:00");
            start = startDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        return (double) (end - start) / (24 * 60 * 60 * 1000);
    }

    /**
     * Returns how many days, as a fraction, remain from now until the midnight that ends toDate.
     * For example, with toDate today and a current time of 18:00, there are 6 hours left, giving
     * 0.25. A date that will not parse gives 0.
     */
    private double calculateMidNightAfter(String toDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        long start = 0;
        long end = System.currentTimeMillis();
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateFormat2.parse(toDate).getTime());
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            Date endDate = dateFormat.parse(dateFormat2.format(calendar.getTime()) + " 00:00:00");
            start = endDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        return (double) (start - end) / (24 * 60 * 60 * 1000);
    }

    /**
     * A null channel is ignored. A geoblocked channel only gets an information dialog with a close
     * button and is never opened.
     */
    private void playChannel(EPGChannel channel) {
        if (channel == null) {
            return;
        }
        Log.i(this.getClass().getSimpleName(), "OnClickListener: " + channel.getTitle());

        mChannel = channel;
        if (mChannel.getGeoblocked()) {
            final ConfirmationDialog confirmationDialog = new ConfirmationDialog(getActivity());
            confirmationDialog.setInformationConfirmation(getString(R.string.geo_block_text_channel));
            confirmationDialog.setIconGeoblockVisible(View.VISIBLE);
            confirmationDialog.setConfirmationYa(getResources().getString(R.string.dialog_close), new ConfirmationDialog.OnClickConfirmationHanyaYa() {
                @Override
                public void onConfirmationYa() {

                }

                @Override
                public void onBackPressed() {

                }
            });
            confirmationDialog.show();
        } else {

            // Same permission handling as the catch-up path, but under the live-channel request
            // code so the callback resumes startPlayingChannel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_PLAY_CHANNEL);
                } else {
                    startPlayingChannel();
                }
            } else {
                startPlayingChannel();
            }
        }
    }

    private void startPlayingChannel() {
        // Also reached from the permission callback, so it guards against no channel having been
        // picked.
        if (mChannel == null) {
            return;
        }

        AuthSession authSession = new AuthSession(appContext);
        // For a logged-in user, an empty or missing stream URL only records a failed-watch event;
        // the detail screen still opens below.
        if(authSession.isLoggedIn()) {
            if(mChannel.getConfig().getUrl() == null || mChannel.getConfig().getUrl().isEmpty()) {
                analyticsManager.logEventWatchChannelFailed(mChannel.getTitle());
            }
        }

        AnalyticsManager.getInstance().logEventTVChannel(getActivity(), mChannel);

        Intent intent = DetailChannelActivity.newIntent(getActivity(), mChannel, mChannel.getSchedules());
        AuthSession authSessionn = new AuthSession(getActivity());
        // Guests open the detail screen for a result, so an OK result leads onActivityResult to
        // restart MainActivity.
        if (authSessionn.isLoggedIn()) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, 415);
        }
    }

    /**
     * Reads mEvent without a null check, so it must only run after the click listener has set it.
     * A logged-in user whose event has no config gets nothing. Otherwise a catch-up failed or
     * catch-up event is recorded, depending on whether the URL is present. A guest gets a dialog
     * that offers to open the login screen for a result.
     */
    private void startPlayingTVOD() {
        AuthSession authSession = new AuthSession(appContext);
        if (authSession.isLoggedIn()) {
            Player.Config config = mEvent.getEpgItem().getConfig();
            if (config == null) return;

            if(mEvent.getEpgItem().getConfig().getUrl() == null || mEvent.getEpgItem().getConfig().getUrl().isEmpty()) {
                analyticsManager.logEventWatchChannelCatchUpFailed(mEvent.getTitle(), mEvent.getEpgItem().getTitle());
            } else{
                analyticsManager.logEventWatchChannelCatchUp(mEvent.getTitle(), mEvent.getEpgItem().getTitle());
            }

            Log.i(TAG, "content core id: " + config.getId() + " , last duration: " + config.getLastDuration() + " , url: " + config.getUrl());
            AnalyticsManager.getInstance().logEventTVODProgram(mEvent.getEpgItem().getTitle());
        } else {
            final ConfirmationDialog confirmationDialog = new ConfirmationDialog(appContext);
            confirmationDialog.setNegatifButtonText(getResources().getString(R.string.back));
            confirmationDialog.setPositifButtonText(getResources().getString(R.string.lanjutkan));
            confirmationDialog.setInformationConfirmation(getResources().getString(R.string.trial_mode) + ",\n" +
                    getResources().getString(R.string.login_or_register));
            confirmationDialog.setConfirmationYaAtauTidak(new ConfirmationDialog.OnClickConfirmationYaAtauTidak() {
                @Override
                public void onConfirmationYa() {
                    //on confirmation yes
                    Intent intent = new Intent(appContext, LoginActivity.class);
                    // The extra names the detail screen as the login screen's follow-up target.
                    intent.putExtra("KEY_LOGGED_IN", DetailChannelActivity.class.getSimpleName());
                    startActivityForResult(intent, 415);
                }

                @Override
                public void onConfirmationTidak() {
                }

                @Override
                public void onBackPressed() {

                }
            });
            confirmationDialog.show();
        }
    }

    /**
     * Casts the host to MainActivity, so this fragment must be hosted there for the cancel button
     * to leave EPG mode.
     */
    @OnClick(R.id.button_cancel)
    void OnClickCancelEPG() {
        ((MainActivity)getActivity()).EPGModeClicked();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onRefreshTokenSuccess() {

    }

    @Override
    public void failSync() {

    }
}
