/*
 * Sends a channel, recording, content delivery or content item to a set-top box, and chooses the
 * target box from the user's devices. Each constructor stores the request through startWatchOnTv.
 * That method builds lists of STB and PVR candidates, then plays directly, shows an error popup,
 * or opens a chooser whose item clicks go to WatchOnTvDeviceItemClickListener. playOnStb marks the
 * chosen box active, shows a connection progress dialog and sends the request with
 * WatchOnTvUseCase$1, which continues into the PIN flow of $2, $3 and $4. Those listeners share
 * this object's fields, mainly pinDialog, progressDialog and completionListener.
 */
package tv.mirada.iris.android.androidcomponents.watchontv;

import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidcomponents.devices.DeviceListArrayAdapter;
import tv.mirada.iris.android.androidcomponents.localnetwork.LocalNetworkDeviceManager;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Device;
import tv.mirada.iris.android.androidinterface.model.DeviceList;
import tv.mirada.iris.android.androidinterface.model.NPVR;
import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.STB;
import tv.mirada.iris.android.androidinterface.model.SessionSettings;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.player.Player;
import tv.mirada.iris.assembler.UseCaseAssembler;
import tv.mirada.iris.domain.GetDeviceListUseCase;
import tv.mirada.iris.domain.devices.GetCurrentDeviceUseCaseCompat;
import tv.mirada.iris.domain.profile.ActiveProfileUseCase;
import tv.mirada.iris.domain.remote.RemoteControlStatusManager;
import tv.mirada.iris.uiframework.core.AppConfig;
import tv.mirada.iris.uiframework.player.PlayerTracksPreferences;

import unnamed.WatchOnTvDeviceItemClickListener;
import unnamed.WatchOnTvDialogButtonListener;
import unnamed.WatchOnTvDialogCancelListener;

public class WatchOnTvUseCase {
    public Fragment fragment;
    public Channel channel;
    public Recording recording;
    public ContentDelivery contentDelivery;
    /**
     * Parsed with Double.valueOf in playOnStb, so it must be a decimal string or null; null starts
     * playback at 0.
     */
    public String startPosition;
    /**
     * Read only on the content-delivery path, where it sets the ended flag of the playback status
     * that is sent.
     */
    public boolean resume;
    public Content content;
    public SessionSettings sessionSettings;
    /**
     * May be null; each use in these files checks it before calling it.
     */
    public WatchOnTvHelperCompletionListener completionListener;

    /**
     * Non-null while a PIN prompt is open. The PIN listeners reset it to null, and onConflict
     * opens no second prompt while it is set.
     */
    public AlertDialog pinDialog = null;
    /**
     * Holds the connection progress dialog from showConnectionSuccess. dismissDialog closes and
     * clears it, and every response callback calls that first.
     */
    public AlertDialog progressDialog;

    /**
     * Ends the flow: onSuccess after the box accepts the request or the PIN, and onCancel when a
     * PIN prompt is cancelled.
     */
    public interface WatchOnTvHelperCompletionListener {
        void onSuccess();
        void onCancel();
    }

    /**
     * Define watch on TV usecase for delivery on TV
     */
    public WatchOnTvUseCase(Fragment fragment, ContentDelivery contentDelivery, WatchOnTvHelperCompletionListener listener, SessionSettings sessions
                            , String startPosition, boolean resume) {
        this.startPosition = "0";
        startWatchOnTv(fragment,  contentDelivery, null, null, null, sessions, listener, startPosition, resume);
    }

    /**
     * Define watch on TV usecase for retrieving live TV channel
     */
    public WatchOnTvUseCase(Fragment fragment, Channel channel, SessionSettings sessions, WatchOnTvHelperCompletionListener listener) {
        startWatchOnTv(fragment, null, channel, null, null, sessions, listener, null, false);
    }

    /**
     * Define watch on TV usecase for retrieving recording of TV channel
     */
    public WatchOnTvUseCase(Fragment fragment, Recording recording, WatchOnTvHelperCompletionListener listener, SessionSettings sessionSettings, String playbackPosition) {
        // The recording's event is also passed as the content delivery. playOnStb checks recording
        // before contentDelivery, so the recording request is the one sent.
        startWatchOnTv(fragment, recording.event, null, recording, null, sessionSettings, listener, playbackPosition, false);
    }

    /**
     * Define watch on TV usecase for retrieving vod of content
     */
    public WatchOnTvUseCase(Fragment fragment, Content content, WatchOnTvHelperCompletionListener listener) {
        startWatchOnTv(fragment,  null, null, null, content, null, listener,null, false);
    }

    /**
     * Stores the request in the fields before any device work, because playOnStb and the callback
     * classes read the fields, not these parameters.
     */
    public final void startWatchOnTv(Fragment fragment, ContentDelivery contentDelivery, Channel channel, Recording recording, Content content, SessionSettings sessionSettings, WatchOnTvHelperCompletionListener listener, String startPosition, boolean resume) {
        this.fragment = fragment;
        this.contentDelivery = contentDelivery;
        this.channel = channel;
        this.recording = recording;
        this.content = content;
        this.sessionSettings = sessionSettings;
        this.completionListener = listener;
        this.startPosition = startPosition;
        this.resume = resume;

        ////////////////////////////
        //        STBs
        ///////////////////////////

        ArrayList<STB> stbDevices = new ArrayList<>();
        // Plain STBs are gathered only when there is no recording. Every repository device that is
        // not a PVR is treated as an STB.
        if (this.recording == null) {
            DeviceList deviceList = ((DeviceRepository) AndroidIrisInterface.deviceService).getDeviceList();
            if (deviceList != null) {
                List<Device> devices = deviceList.devices;
                if (devices != null) {
                    for (Device device : devices) {
                        if (!(device instanceof PVR)) {
                            stbDevices.add((STB) device);
                        }
                    }
                }
            }
        }

        ////////////////////////////
        //        PVRs
        ///////////////////////////

        ArrayList<Recording> recordingArray = new ArrayList<>();
        // With a recording, this list holds only that item, so at most one PVR is found and the
        // chooser dialog never opens for recordings.
        if (recording != null) {
            recordingArray.add(recording);
        }

        ArrayList<STB> pvrDevices = new ArrayList<>();
        if (recording != null) {
            for (Recording recordedItem : recordingArray) {
                // The recording's deviceId selects the box that holds it. A missing or non-STB
                // device adds nothing, which leads to the no-STB error below.
                Device device = ((DeviceRepository) AndroidIrisInterface.deviceService).findDeviceById(recordedItem.deviceId);
                if (device instanceof STB) {
                    pvrDevices.add((STB) device);
                }
            }
        }
        else {
            // This check is always true here because the enclosing branch already knows recording
            // is null. Without a recording, every PVR device that is not an NPVR is added from the
            // use-case list.
            if (this.recording == null) {
                // PVRs come from GetDeviceListUseCase, not from the repository used for STBs
                // above, and NPVR devices are left out.
                DeviceList deviceList = GetDeviceListUseCase.getDeviceList();
                if (deviceList != null) {
                    List<Device> devices = deviceList.devices;
                    if (devices != null) {
                        for (Device device : devices) {
                            if (device instanceof PVR && !(device instanceof NPVR)) {
                                pvrDevices.add((STB) device);
                            }
                        }
                    }
                }
            }
        }

        ////////////////////////////
        //      Device lists
        ///////////////////////////

        final ArrayList<Device> devicesInDialog = new ArrayList<>();

        // Get current stb device
        STB currentStb = GetCurrentDeviceUseCaseCompat.resolveCurrentDevice();
        // With exactly one candidate and a resolved current device, playback goes to the current
        // device rather than the listed one. For example, one STB, zero PVRs and a current box
        // plays on that box with no chooser.
        if (currentStb != null && (stbDevices.size() + pvrDevices.size()) == 1) {
            this.playOnStb(currentStb);
        }
        else if (stbDevices.isEmpty() && pvrDevices.isEmpty()) {
            // Popups need a resumed fragment with an activity. Otherwise the flow stops silently
            // and completionListener is not told.
            if (!this.fragment.isResumed() || this.fragment.getActivity() == null) {
                return;
            }
            UIPopupHelperKt.showErrorDialogWithListener(this.fragment.getChildFragmentManager(), R.string.iris_error_rc_no_stb, R.string.iris_error_rc_no_stb_code, new WatchOnTvDialogButtonListener(this,0));
        }
        else {
            // Count the devices that have an IP address
            int devicesWithIp = 0;
            // The count covers every device from getDevices(), not only the candidates above. If
            // none has a non-empty IP address, the no-IP error is shown and nothing plays.
            for (Device device : (List<Device>) ((DeviceRepository) AndroidIrisInterface.deviceService).getDevices().devices) {
                String ip = device.ipAddress;
                if (ip != null && !ip.isEmpty() && !device.ipAddress.equals("")) {
                    devicesWithIp++;
                }
            }

            if (devicesWithIp == 0) {
                if (!this.fragment.isResumed() || this.fragment.getActivity() == null) {
                    return;
                }
                UIPopupHelperKt.showErrorDialogWithListener(this.fragment.getChildFragmentManager(), R.string.iris_error_rc_stb_no_ip, R.string.iris_error_rc_stb_no_ip_code, new WatchOnTvDialogButtonListener(this,2));
            }
            else if ((stbDevices.size() + pvrDevices.size()) > 1) {

                if (!this.fragment.isResumed() || this.fragment.getActivity() == null) {
                    return;
                }

                // List with only the names of devices
                final ArrayList<String> deviceNamesInDialog = new ArrayList<>();

                // Names and devices are added in the same order, so row i of the dialog matches
                // devicesInDialog index i. A null entry gets an empty name.
                for (STB device : stbDevices) {
                    deviceNamesInDialog.add(device == null ? "" : this.fragment.getResources().getString(R.string.pref_logged_account_stb_stb_list_item_stb_name, device.serialNumber));
                    devicesInDialog.add(device);
                }
                for (STB pvr : pvrDevices) {
                    deviceNamesInDialog.add(pvr == null ? "" : this.fragment.getResources().getString(R.string.pref_logged_account_stb_stb_list_item_pvr_name, pvr.serialNumber));
                    devicesInDialog.add(pvr);
                }

                // Show popup
                final AppCompatDialog dialog = new AppCompatDialog(this.fragment.getActivity(), 0);
                final DeviceListArrayAdapter arrayAdapter = new DeviceListArrayAdapter(dialog.getContext(), deviceNamesInDialog);
                dialog.setTitle(R.string.remote_control_whatch_on_tv_where);
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.title)).setSingleLine(false); // allow the title to span multiple lines
                final ListView listView = new ListView(dialog.getContext());
                dialog.setContentView(listView);
                listView.setAdapter(arrayAdapter);
                listView.setOnItemClickListener(new WatchOnTvDeviceItemClickListener(this,dialog,devicesInDialog,stbDevices,recordingArray));

                Window window = dialog.getWindow();
                float dialogWidth = this.fragment.getResources().getDimension(R.dimen.now_playing_dialog_width);
                // A non-positive dimension leaves the default window size. Otherwise the width is
                // the smaller of the dimension and the screen width: 600 px on a 480 px screen
                // gives 480, and on a 1080 px screen gives 600. The height wraps the list.
                if (dialogWidth > 0) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    float screenWidth = this.fragment.getActivity().getResources().getDisplayMetrics().widthPixels;
                    if(screenWidth < dialogWidth){
                        lp.width = (int)screenWidth;
                    } else {
                        lp.width = (int)dialogWidth;
                    }
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                }

                dialog.setCanceledOnTouchOutside(true);
                // Touching outside the dialog cancels it, and the cancel goes to
                // WatchOnTvDialogCancelListener.
                dialog.setOnCancelListener(new WatchOnTvDialogCancelListener(this,0));
                UIPopupHelperKt.setPopupBackground(dialog);
                dialog.show();

                if (AppConfig.isPictureInPictureAllowed()) {
                    UIPopupHelperKt.bindDialogToLifecycle(dialog, this.fragment);
                }
            }
            else {
                // Exactly one candidate and no resolved current device: play on it. The STB list
                // is tried first and is empty whenever the only candidate is a PVR.
                this.playOnStb(stbDevices.isEmpty() ? pvrDevices.get(0) : stbDevices.get(0));
            }
        }
    }

    /**
     * Sends the stored request to one box. The box must first be known on the local network. It is
     * then set active, the progress dialog is shown and missing session settings are filled in.
     * Only after that is the request sent, and its outcome arrives in WatchOnTvUseCase$1.
     */
    public final void playOnStb(STB stb) {

        // Check if device is available
        if (stb == null || !LocalNetworkDeviceManager.getInstance().hasDevice(stb)) {
            if (!this.fragment.isResumed() || this.fragment.getActivity() == null) {
                return;
            }
            UIPopupHelperKt.showErrorDialogWithListener(this.fragment.getChildFragmentManager(), R.string.iris_error_tv_stb_not_available, R.string.iris_error_tv_stb_not_available_code, new WatchOnTvDialogButtonListener(this,1));

            return;
        }

        // Set active device
        ((DeviceRepository) AndroidIrisInterface.deviceService).setActiveStb(stb);

        // Show dialog of connection start
        this.showConnectionSuccess(stb);

        // Setup channel listener
        RemoteControlStatusManager.SendWatchOnTvListener sendWatchOnTvListener = new WatchOnTvUseCase$1(this,stb);

        // Set session settings
        if (this.sessionSettings == null) {
            // Missing settings are built from the active profile's track preferences; supplied
            // settings are used as they are.
            this.sessionSettings = new SessionSettings();

            // store user preferences in the session
            ActiveProfileUseCase activpro = UseCaseAssembler.createActiveProfileUseCase();
            PlayerTracksPreferences preferences = new PlayerTracksPreferences(activpro);
            String audioLanguage = preferences.getPreferredLanguage(Player.TrackType.AUDIO);
            String subtitleLanguage = preferences.getPreferredLanguage(Player.TrackType.SUBTITLE);

            this.sessionSettings.setAudlang(audioLanguage);
            // A null subtitle preference leaves the subtitle fields unset. "UNSET" stores the
            // language but disables subtitles, while for example "eng" enables them.
            if (subtitleLanguage != null) {
                this.sessionSettings.setSublang(subtitleLanguage);
                this.sessionSettings.setSubenabled(!subtitleLanguage.equals("UNSET"));
            }
        }

        // Setup Iris interface
        RemoteControlStatusManager remoteControlStatusManager = RemoteControlStatusManager.getInstance();
        remoteControlStatusManager.setStb(stb);
        // One request is sent, picked in this priority order: channel, recording, content
        // delivery, content. The recording and delivery paths reset the session first; the channel
        // and content paths do not.
        if (this.channel != null) {
            remoteControlStatusManager.switchChannel(this.channel, this.sessionSettings, sendWatchOnTvListener, Boolean.FALSE);
        }
        else if (this.recording != null) {
            remoteControlStatusManager.resetSession();
            remoteControlStatusManager.watchRecordingOnTv(this.recording, this.sessionSettings, sendWatchOnTvListener);
        }
        else if (this.contentDelivery != null) {
            remoteControlStatusManager.resetSession();
            PlaybackStatus playbackStatus = new PlaybackStatus();
            // For example "125.5" gives 125.5. A non-numeric string makes Double.valueOf throw
            // NumberFormatException.
            Double position = this.startPosition != null ? Double.valueOf(this.startPosition) : 0.0; // set position to beginning if no position is present

            playbackStatus.setRelCntPos(position);
            playbackStatus.ended = this.resume;

            // When the manager already holds a playback status, it gets the same position and
            // ended flag as the new one.
            if (remoteControlStatusManager.playbackStatus != null) {
                remoteControlStatusManager.playbackStatus.setRelCntPos(position);
                remoteControlStatusManager.playbackStatus.ended = this.resume;
            }

            remoteControlStatusManager.watchDeliveryOnTv(this.contentDelivery, this.sessionSettings, sendWatchOnTvListener, playbackStatus);
        }
        else if (this.content != null) {
            remoteControlStatusManager.watchContentOnTv(this.content, sendWatchOnTvListener);
        }
    }

    /**
     * Shows the generic STB-unavailable popup with no button listener, and only while the fragment
     * is resumed and attached.
     */
    public final void showPlayerStbUnavailable() {
        if (!this.fragment.isResumed() || this.fragment.getActivity() == null) {
            return;
        }
        UIPopupHelperKt.showErrorDialogWithListener(this.fragment.getChildFragmentManager(), R.string.iris_error_player_stb_not_available, R.string.iris_error_player_stb_not_available_code, null);
    }

    /**
     * Opens the progress dialog, which stays up until a response callback calls dismissDialog. Its
     * message is the success text followed by the box serial number, so stb must be non-null
     * whenever the fragment is showing.
     */
    public final void showConnectionSuccess(STB stb) {

        if (this.fragment == null) {
            return;
        }

        if (!this.fragment.isResumed() || this.fragment.getActivity() == null) {
            return;
        }

        this.progressDialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle(fragment.getResources().getString(R.string.remote_control_watch_on_tv_stb_connection_success_title))
                .setMessage(fragment.getResources().getString(R.string.remote_control_watch_on_tv_stb_connection_success) + " " + stb.serialNumber)
                .show();
        UIPopupHelperKt.setPopupBackground(this.progressDialog);

        if (AppConfig.isPictureInPictureAllowed()) {
            UIPopupHelperKt.bindDialogToLifecycle(this.progressDialog, this.fragment);
        }
    }

    /**
     * Closes the progress dialog only if it is showing, and always clears the field, so a call
     * with no dialog open does nothing.
     */
    public static void dismissDialog(WatchOnTvUseCase watchOnTvUseCase) {
        if (watchOnTvUseCase.progressDialog != null && watchOnTvUseCase.progressDialog.isShowing()) {
            watchOnTvUseCase.progressDialog.dismiss();
        }
        watchOnTvUseCase.progressDialog = null;
    }

    /**
     * True only when a user is present and the repository device list exists and is non-empty.
     * PVRs count too, because the devices are not filtered. The checks short-circuit from left to
     * right.
     */
    public static boolean hasStbDevices() {
        return tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface.userService.hasUser() && ((DeviceRepository) tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface.deviceService).getDeviceList() != null && ((DeviceRepository) tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface.deviceService).getDeviceList().devices.size() != 0;
    }

}
