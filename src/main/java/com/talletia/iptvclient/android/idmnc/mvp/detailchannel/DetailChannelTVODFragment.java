/*
 * Shows the catch-up (TVOD) schedule of one channel as a date row above a list of that date's
 * programs. Once the view exists it asks the presenter for the channel's dates. onDateListLoaded
 * reverses them, shows the server's last date and requests its programs, and onProgramListLoaded
 * fills the adapter. Picking a date in the dialog returns an index through onFinishEditDialog,
 * which reloads the list. Tapping a program builds a catch-up player config for a logged-in user,
 * or otherwise offers the login screen, whose successful result closes the host activity.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlaza.player.model.PlayerConfig;
import com.lanlaza.player.model.PlayerMode;
import com.lanlaza.player.model.drm.VerimatrixConfig;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.TvodProgramAdapter;
import com.talletia.iptvclient.android.idmnc.base.BaseFragment;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv1.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigConstant;
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigHelper;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.helpers.PhoneUtils;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.DividerItemDecoration;
import com.talletia.iptvclient.android.idmnc.models.Channel;
import com.talletia.iptvclient.android.idmnc.models.DateListTVOD;
import com.talletia.iptvclient.android.idmnc.models.Player;
import com.talletia.iptvclient.android.idmnc.models.ProgramTVOD;
import com.talletia.iptvclient.android.idmnc.mvp.detailchannel.tvod.DateListDialogFragment;
import com.talletia.iptvclient.android.idmnc.mvp.detailchannel.tvod.ITvodChannelView;
import com.talletia.iptvclient.android.idmnc.mvp.detailchannel.tvod.TvodChannelPresenter;
import com.talletia.iptvclient.android.idmnc.mvp.login.LoginActivity;
import com.talletia.iptvclient.android.idmnc.mvp.nexplayer.NexPlayerActivity;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class DetailChannelTVODFragment extends BaseFragment implements ITvodChannelView, DateListDialogFragment.DateListDialogListener
    , TvodProgramAdapter.OnClickListener {
  public static final String ARGUMENT_CHANNEL_ID = "ARGUMENT_CHANNEL_ID";
  private static final String TAG = DetailChannelTVODFragment.class.getSimpleName();

  @BindView(R.id.recycler_tvod) RecyclerView recyclerTvod;
  @BindView(R.id.text_view_program_date) TextView textViewProgramDate;

  @BindView(R.id.tvod_progress_bar) ProgressBar tvodProgressBar;
  @BindView(R.id.tvod_date_layout) View tvodDateLayout;

  /**
   * Stays empty when the fragment was created without arguments, so requests then go out with an
   * empty channel id.
   */
  private String channelId = "";
  /**
   * Read once in onCreate, then passed to the presenter and to every server-busy analytics event.
   */
  private String authToken;

  private Context context;
  private Activity mActivity;

  /**
   * Holds the dates in reverse server order, so the index reported by the date dialog maps
   * straight to an entry here; it is empty until the first successful load.
   */
  private ArrayList<DateListTVOD> dateListTvod;
  private TvodChannelPresenter presenter;
  private TvodProgramAdapter tvodAdapter;
  /**
   * Must be the host activity, which onAttach enforces.
   */
  private IListener mCallback;
  /**
   * Created only in onViewCreated, so the program click handler relies on the view having been
   * created first.
   */
  private RemoteConfigHelper remoteConfigHelper;
  /**
   * Read from the "channel" argument; its title tags the catch-up watch analytics events.
   */
  private Channel channel = null;
  private AnalyticsManagerV2 analyticsManager;


  /**
   * Stores the channel as a parcelable under the "channel" key, which onCreate reads back.
   */
  public static DetailChannelTVODFragment newInstance(Channel channel) {
    Bundle args = new Bundle();
    DetailChannelTVODFragment fragment = new DetailChannelTVODFragment();
    args.putParcelable("channel", channel);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Callback the host activity has to implement; it is checked when the fragment attaches.
   */
  public interface IListener {
    void onPlayerDestroy();
  }

  /**
   * Builds the presenter from the auth token and the UI language before any view exists, so it is
   * ready when onViewCreated issues the first request.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      this.channel = getArguments().getParcelable("channel");
      channelId = channel.getId();
    }

    context = getActivity();
    mActivity = getActivity();
    dateListTvod = new ArrayList<>();
    authToken = new AuthSession(context).getToken();
    presenter = new TvodChannelPresenter(authToken, this,
        LocaleHelper.getLanguage(context));
    setPresenter(presenter);
  }

  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_detail_channel_tvod, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  /**
   * Fails fast with a ClassCastException naming the context when the host does not implement
   * IListener.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    try {
      mCallback = (IListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + " must implement Listener");
    }
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Adapter and recycler setup must run before the request, because the load callbacks write
    // into tvodAdapter.
    initialize();
    // Without a network the date list is not requested here; onRefreshTokenSuccess is the other
    // place that issues it.
    if (NetUtils.isNetworkAvailable(context))
      presenter.getDateListTvod(channelId);

    remoteConfigHelper = new RemoteConfigHelper();
    remoteConfigHelper.initRemoteConfig(getContext());
  }

  /**
   * Repeats the date list request after the presenter reports a refreshed token, again only when
   * online.
   */
  @Override public void onRefreshTokenSuccess() {
    if (NetUtils.isNetworkAvailable(context))
      presenter.getDateListTvod(channelId);
  }

  /**
   * The fragment itself is the adapter's click listener, so program taps arrive in
   * OnTVODProgramClickListener.
   */
  private void initialize() {
    analyticsManager = new AnalyticsManagerV2(getActivity());
    tvodAdapter = new TvodProgramAdapter(context, this);
    recyclerTvod.setHasFixedSize(false);
    recyclerTvod.setLayoutManager(new LinearLayoutManager(context));
    recyclerTvod.addItemDecoration(
        new DividerItemDecoration(
            ContextCompat.getDrawable(getContext(), R.drawable.divider_item_recyclerview_episode)));
    recyclerTvod.setAdapter(tvodAdapter);
  }

  /**
   * A null array leaves the progress bar visible. An empty array hides the bar, but it leaves the
   * date row unchanged and requests no programs.
   */
  @Override public void onDateListLoaded(DateListTVOD[] dateListTVODs) {
    if (dateListTVODs != null) {
      if (dateListTVODs.length > 0) {
        // The copy is reversed, so dateListTVODs keeps server order for the lookup below.
        dateListTvod = new ArrayList<>(Arrays.asList(dateListTVODs));
        tvodDateLayout.setVisibility(View.VISIBLE);
        // Example: server order [A, B, C] becomes [C, B, A] here, so C is both the title shown and
        // index 0 in the date dialog.
        Collections.reverse(dateListTvod);
        // The last date of the server's list is the one shown first
        DateListTVOD dateList = dateListTVODs[dateListTVODs.length - 1];
        textViewProgramDate.setText(dateList.getTitle());

        presenter.getProgramListTvod(channelId, dateList.getId());
      }
      tvodProgressBar.setVisibility(View.GONE);
    }
  }

  @Override public void onDateListFailed(String errorMessage, int errorCode) {
    tvodProgressBar.setVisibility(View.GONE);
    // Logs the dates endpoint path with the error code, then shows the message in the activity's
    // shared scenario view.
    analyticsManager.logEventServerBusy(authToken, "api/v/channel/dates/tvod", errorCode);
    NegativeScenarioView v = getActivity().findViewById(R.id.scenario_view);
    v.showPopupMessage(errorMessage);
    Log.d(TAG, "onDateListFailed: errorMessage[" + errorMessage + "]");
  }

  @Override public void onProgramListLoaded(ProgramTVOD[] programTVODs) {
    tvodProgressBar.setVisibility(View.GONE);
    tvodAdapter.replaceData(programTVODs);
    Log.d(TAG, "onProgramListLoaded() called with: programTVODs = [" + Arrays.toString(programTVODs)
        + "]");
  }

  @Override public void onProgramListFailed(String errorMessage, int errorCode) {
    tvodProgressBar.setVisibility(View.GONE);
    // Same handling as a date failure, but tagged with the programs endpoint.
    analyticsManager.logEventServerBusy(authToken, "api/v/channel/programs/tvod", errorCode);
    NegativeScenarioView v = getActivity().findViewById(R.id.scenario_view);
    v.showPopupMessage(errorMessage);
    Log.d(TAG, "onProgramListFailed: errorMessage[" + errorMessage + "]");
  }

  /**
   * Unlike the load failures, this looks up the scenario view with null checks and shows a fixed
   * busy message instead of a server message.
   */
  @Override public void failSync() {
    tvodProgressBar.setVisibility(View.GONE);

    if (mActivity != null) {
      NegativeScenarioView view = mActivity.findViewById(R.id.scenario_view);
      if (view != null) {
        view.showPopupMessage(getString(R.string.server_kami_sedang_sibuk));
      }
    }
  }

  @OnClick(R.id.tvod_date_layout) void tvodDateLayoutOnclick(View view) {
    showDialogFragment(view);
  }

  /**
   * Places the date dialog just below the tapped row and gives it the space left down to the
   * screen bottom. Example: a row whose top is at 400 px and height is 120 px gives YCoordinate
   * 520; on a 1920 px screen HEIGHT is 1400.
   */
  private void showDialogFragment(View view) {
    int[] position = new int[2];
    view.getLocationOnScreen(position);
    int YCoordinate = position[1] + view.getHeight();
    int height = PhoneUtils.getScreenResolutionHeight(context);
    int HEIGHT = height - YCoordinate;

    // Titles follow the dateListTvod order, which lets onFinishEditDialog use the returned index
    // directly.
    String[] title = new String[dateListTvod.size()];

    for (int i = 0; i < dateListTvod.size(); i++) {
      title[i] = dateListTvod.get(i).getTitle();
    }

    FragmentManager fm = getFragmentManager();
    DateListDialogFragment editNameDialogFragment =
        DateListDialogFragment.newInstance(title, YCoordinate, HEIGHT);
    editNameDialogFragment.setStyle(STYLE_NORMAL, R.style.CustomDialogTheme);
    editNameDialogFragment.setTargetFragment(DetailChannelTVODFragment.this, 300);
    editNameDialogFragment.show(fm, "fragment_edit_name");
  }

  /**
   * item is an index into dateListTvod. Cancelling first stops a still-pending response for the
   * previous date from filling the list after it was cleared.
   */
  @Override public void onFinishEditDialog(int item) {
    presenter.cancelAllRequest();
    Log.d(TAG, "onClick() called with: item = [" + item + "]");
    tvodProgressBar.setVisibility(View.VISIBLE);
    tvodAdapter.clearList();
    presenter.getProgramListTvod(channelId, dateListTvod.get(item).getId());
    textViewProgramDate.setText(dateListTvod.get(item).getTitle());
    AnalyticsManager.getInstance().logEventTVODDate(dateListTvod.get(item).getTitle());
  }

  /**
   * 415 is the request code used to start the login screen from the program click handler. A
   * successful login ends the host activity with RESULT_OK instead of refreshing this list.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 415: returning from the login screen
    if (requestCode == 415) {
      if (resultCode == Activity.RESULT_OK) {
        getActivity().setResult(Activity.RESULT_OK, new Intent());
        getActivity().finish();
      }
    }
  }

  /**
   * Logged-in users get a catch-up player config; everyone else gets a dialog offering login.
   */
  @Override public void OnTVODProgramClickListener(ProgramTVOD programTVOD) {
    if (new AuthSession(context).isLoggedIn()) {
      Player.Config configPlayer = programTVOD.getConfig();
      // A program without a player config is ignored silently, before orientation or analytics are
      // touched.
      if (configPlayer == null) {
        return;
      }
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      Log.i(TAG, "OnTVODProgramClickListener: " + programTVOD.getTitle());

      // A missing or empty URL is only logged as a failed catch-up watch; the player config is
      // still built with that URL.
      if (programTVOD.getConfig().getUrl() == null || programTVOD.getConfig().getUrl().isEmpty()) {
        analyticsManager.logEventWatchChannelCatchUpFailed(channel.getTitle(),
            programTVOD.getTitle());
      } else {
        analyticsManager.logEventWatchChannelCatchUp(channel.getTitle(), programTVOD.getTitle());
      }
      Log.i(TAG, "content core id: "
          + configPlayer.getId()
          + " , last duration: "
          + configPlayer.getLastDuration()
          + " , url: "
          + configPlayer.getUrl());

      // DRM settings are attached only when the program's config flags DRM. The ad URL comes from
      // the catch-up linear ads key in remote config.
      PlayerConfig playerConfig = new PlayerConfig.Builder().withUserID(
          new UserSession(getActivity()).getUserId())
          .withTitle(programTVOD.getTitle())
          .withUrlContent(programTVOD.getConfig().getUrl())
          .withPlayerMode(PlayerMode.CATCHUP)
          .withDrmConfig(
              programTVOD.getConfig().getDrm() ? new VerimatrixConfig("203.0.113.10:80",
                  "ExampleCompany") : null)
          .withUrlVast(remoteConfigHelper.getStringConfig(RemoteConfigConstant.TAG_ADS_LINEAR_CATCHUP))
          .build();


      // Passes the config and the content id to the player activity's newIntent.
      NexPlayerActivity.newIntent(getContext(), playerConfig, false, configPlayer.getId());
      AnalyticsManager.getInstance().logEventTVODProgram(programTVOD.getTitle());
    } else {
      ConfirmationDialog confirmationDialog = new ConfirmationDialog(context);
      confirmationDialog.setNegatifButtonText(getResources().getString(R.string.back));
      confirmationDialog.setPositifButtonText(getResources().getString(R.string.lanjutkan));
      confirmationDialog.setInformationConfirmation(
          getResources().getString(R.string.trial_mode)
              + ",\n"
              + getResources().getString(R.string.login_or_register));
      confirmationDialog.setConfirmationYaAtauTidak(
          new ConfirmationDialog.OnClickConfirmationYaAtauTidak() {
            @Override public void onConfirmationYa() {
              // The extra names the detail channel activity, and request code 415 ties the login
              // result back to onActivityResult.
              Intent intent = new Intent(context, LoginActivity.class);
              intent.putExtra("KEY_LOGGED_IN", DetailChannelActivity.class
                  .getSimpleName());
              startActivityForResult(intent, 415);
            }

            // Declining or going back from the dialog does nothing further.
            @Override public void onConfirmationTidak() {

            }

            @Override public void onBackPressed() {

            }
          });
      confirmationDialog.show();
    }
  }

  /**
   * Cancels outstanding presenter requests so no load callback reaches this fragment after it is
   * destroyed.
   */
  @Override public void onDestroy() {
    if (presenter != null)
      presenter.cancelAllRequest();
    super.onDestroy();
  }
}
