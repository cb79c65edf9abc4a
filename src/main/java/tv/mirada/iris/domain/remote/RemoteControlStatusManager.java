/*
 * Mirrors what a networked set-top box is doing and sends it remote-control commands over the
 * local network. Each command is built from the selected stb and its localDevice, then run in an
 * AsyncTask subclass. Each task's onPostExecute runs on the main thread, updates the shared public
 * fields and calls the registered listeners. Now-playing polling runs through
 * sendNowPlayingCommand, with one request allowed at a time by commandReady.
 * SendNowPlayingCommandTask.onPostExecute then refreshes playback, power, PIN, channel, content
 * and recording state, switches pollIntervalMs between 3 and 20 seconds, and schedules the next
 * cycle. setStb picks the device and calls resetSession or clearSession, and the GetMenuTask
 * reports menus back through the RetrieveMenu callbacks.
 */
package tv.mirada.iris.domain.remote;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import tv.mirada.iris.android.androidcomponents.localnetwork.LocalNetworkDevice;
import tv.mirada.iris.android.androidcomponents.localnetwork.LocalNetworkDeviceManager;
import tv.mirada.iris.android.androidinterface.comms.GenericResponse;
import tv.mirada.iris.android.androidinterface.comms.NowPlayingCommandResponse;
import tv.mirada.iris.android.androidinterface.model.Bookmark;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import tv.mirada.iris.android.androidinterface.model.RemoteAppParams;
import tv.mirada.iris.android.androidinterface.model.RemoteCommandChangePowerStatus;
import tv.mirada.iris.android.androidinterface.model.RemoteCommandLaunchApp;
import tv.mirada.iris.android.androidinterface.model.RemoteCommandNowPlaying;
import tv.mirada.iris.android.androidinterface.model.RemoteCommandSendKey;
import tv.mirada.iris.android.androidinterface.model.RemoteCommandSendPin;
import tv.mirada.iris.android.androidinterface.model.RemoteCommandWatchOnTv;
import tv.mirada.iris.android.androidinterface.model.RemoteMenu;
import tv.mirada.iris.android.androidinterface.model.STB;
import tv.mirada.iris.android.androidinterface.model.SessionSettings;
import tv.mirada.iris.android.androidinterface.model.TimeshiftStatus;
import tv.mirada.iris.android.androidinterface.model.profiles.Profile;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.androidinterface.service.RecordingRepository;
import tv.mirada.iris.android.androidinterface.service.Service;
import tv.mirada.iris.assembler.UseCaseAssembler;
import tv.mirada.iris.domain.remote.tasks.GetMenuTask;
import tv.mirada.iris.uiframework.core.CapabilityDecisions;
import tv.mirada.iris.uiframework.utils.CoreUIHelperKt;

/**
 * Implements RemoteTasks.RetrieveMenu so the GetMenuTask built in the constructor reports to this
 * object. Listeners that also implement RemoteControlStatusManagerGetMenu are then given the menu.
 */
public class RemoteControlStatusManager implements RemoteTasks.RetrieveMenu {

    /**
     * Delays in milliseconds before follow-up ManagerRunnable posts on delayedHandler: 3000 after
     * a watch command while polling, 1000 after an accepted PIN, 1000 after a successful power
     * change and 2000 after a successful app launch.
     */
    public static final long watchOnTvRetryDelayMs = TimeUnit.SECONDS.toMillis(3);
    public static final long pinSuccessDelayMs = TimeUnit.SECONDS.toMillis(1);
    public static final long powerStatusDelayMs = TimeUnit.SECONDS.toMillis(1);
    public static final long launchAppDelayMs = TimeUnit.SECONDS.toMillis(2);

    /**
     * Delay used by pollNowPlayingCommand between now-playing requests. It is -1 until set, 3000
     * after setShortPollInterval, 20000 after setLongPollInterval, and set back to -1 by sendPin.
     */
    public long pollIntervalMs = -1;
    /**
     * Copied from each successful now-playing response; resetSession and clearSession set it back
     * to false.
     */
    public boolean isLive;
    public final GetMenuTask menuTask;
    public static RemoteControlStatusManager instance;
    /**
     * Lazily creates the shared instance under the class lock. The constructor is public, so other
     * instances can also exist; notifyStbAppChanged reads the app name from the instance returned
     * here.
     */
    public static synchronized RemoteControlStatusManager getInstance() {
        if (instance == null) {
            instance = new RemoteControlStatusManager();
        }
        return instance;
    }

    public RemoteControlStatusManager() {
        // The menu task gets this object as its callback, so results arrive in onMenuRetrieved or
        // onMenuRetrieveFailed.
        menuTask = new GetMenuTask(this, AndroidIrisInterface.elementsService);
    }

    /**
     * General observers. onStateChanged comes from notifyStateListeners, onStatusUpdated comes
     * after local playback edits, and onContentChanged comes when a now-playing response changes
     * what is playing.
     */
    public interface RemoteControlStatusManagerListener {
        void onStateChanged();
        void onMenuChanged();
        void onStatusUpdated();
        void onContentChanged();
    }

    /**
     * Receives the name of the app running on the box; notifyStateListeners passes null here when
     * no general listeners are registered.
     */
    public interface RemoteCommandControlStatusManagerStbApplicationListener {
        void onStbAppChanged(String appName);
    }

    /**
     * Both lists are walked in registration order by the notify methods; a listener added twice is
     * called once per entry.
     */
    public final ArrayList<RemoteControlStatusManagerListener> listeners = new ArrayList<>();
    public final ArrayList<RemoteCommandControlStatusManagerStbApplicationListener> stbAppListeners = new ArrayList<>();
    /**
     * Set by onMenuRetrieved on every callback, including an unsuccessful one.
     */
    public RemoteMenu remoteMenu;

    /**
     * Both handlers post to the main looper, so their runnables run on the same thread as the
     * tasks' onPostExecute. pollRunnable uses code 4 and is re-posted by pollNowPlayingCommand.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ManagerRunnable pollRunnable = new ManagerRunnable(this, 4);

    public final Handler delayedHandler = new Handler(Looper.getMainLooper());
    /**
     * A separate handler for follow-up posts. delayedRunnable uses code 5 and is replaced and
     * re-posted by schedulePollingRunnable; the task callbacks post fresh ManagerRunnables here
     * with other codes.
     */
    public final ManagerRunnable delayedRunnable = new ManagerRunnable(this, 5);

    /**
     * Gates the polling re-post, the follow-up post after a watch command and
     * schedulePollingRunnable.
     */
    public boolean polling = false;
    /**
     * True means the next now-playing response is the first one since a reset; on that response
     * the app name is not compared. It starts true and resetSession sets it again.
     */
    public boolean refreshPending = true;
    /**
     * Set by clearSession; cleared by resetSession and by any successful now-playing response.
     */
    public boolean disconnected = false;
    public boolean lastRequestFailed = false;

    /**
     * Updated on a successful app launch and when a later now-playing response reports a different
     * app. It is left untouched by resetSession and clearSession.
     */
    public String currentAppName = "";
    /**
     * "none" after an accepted PIN, the response's pinStatus after each successful poll, "" after
     * a reset or clear, and null when a response reports nothing playing.
     */
    public String pinState = "";
    /**
     * Null until the first response; resetSession and clearSession set it to "".
     */
    public String powerState = null;

    /**
     * Supplies the base URL for most commands. The watch, now-playing and power methods send
     * nothing unless both stb and localDevice are set.
     */
    public LocalNetworkDevice localDevice = null;
    public STB stb;
    public Content content;
    public Channel channel;
    public ContentDelivery contentDelivery;
    public Recording recording;

    public PlaybackStatus playbackStatus;
    /**
     * A single Date mutated in place by updatePlaybackTime, holding the estimated wall-clock time
     * at the current playback position; setPlaybackOffset measures from it.
     */
    public final Date positionTime = new Date();

    /**
     * Allows only one now-playing request at a time. It is cleared when a request starts, and set
     * again at the end of that task's onPostExecute or when sendPin cancels the task.
     */
    public boolean commandReady = true;
    /**
     * Set true before a command or its request is sent and set false in the matching
     * onPostExecute.
     */
    public boolean commandInFlight = false;
    /**
     * The most recently created now-playing task, stored even when commandReady kept it from
     * starting; sendPin cancels it.
     */
    public SendNowPlayingCommandTask nowPlayingTask;
    public String sessionId = null;

    /**
     * Returns the active profile's id, or null when no profile is active; commands built with null
     * go out without a profile.
     */
    public static String getProfileId () {
        Profile profile = UseCaseAssembler.createActiveProfileUseCase().getActiveProfile();
        if (profile == null) {
            return null;
        }
        return profile.getId();
    }

    /**
     * resetSession runs before the device check, so the cached session is cleared even when no
     * command can be sent. Without a stb and localDevice, the listener receives no callback.
     */
    public void watchContentOnTv(Content content, final SendWatchOnTvListener listener) {
        this.resetSession();
        if (stb != null && localDevice != null) {
            RemoteCommandWatchOnTv command = new RemoteCommandWatchOnTv(localDevice.getBaseUrl(), stb.identityToken, stb.deviceId, false, content, getProfileId());
            new SendWatchOnTvCommandTask(command, listener).execute();
        }
    }

    /**
     * @param profileId null to send the command without a profile
     */
    public void watchChannelOnTv(Channel channel, SessionSettings sessionSettings, final SendWatchOnTvListener listener, String profileId) {
        // Unlike watchContentOnTv, this does not reset the session; switchChannel decides whether
        // a reset is needed before calling it.
        if (stb != null && localDevice != null) {
            RemoteCommandWatchOnTv command = new RemoteCommandWatchOnTv(localDevice.getBaseUrl(), stb.identityToken, stb.deviceId, true, channel, sessionSettings, profileId);
            new SendWatchOnTvCommandTask(command, listener).execute();
        }
    }

    /**
     * Keeps the current session, sends the active profile id, and sends nothing (with no callback)
     * when the device is unknown.
     */
    public void watchRecordingOnTv(Recording recording, SessionSettings sessionSettings, final SendWatchOnTvListener listener) {
        if (stb != null && localDevice != null) {
            RemoteCommandWatchOnTv command = new RemoteCommandWatchOnTv(localDevice.getBaseUrl(), stb.identityToken, stb.deviceId, false, recording, sessionSettings, getProfileId());
            new SendWatchOnTvCommandTask(command, listener).execute();
        }
    }

    /**
     * Starts a delivery from a bookmark. With no bookmark, both the cached and the outgoing
     * position are 0.0, so playback starts from the beginning.
     */
    public void watchFromBookmark(ContentDelivery delivery, Bookmark bookmark, final SendWatchOnTvListener listener, SessionSettings sessionSettings) {
        this.resetSession();

        PlaybackStatus status = new PlaybackStatus();

        // Updates the cached status at once so listeners can show the bookmark position before the
        // box reports. For example, a 125-second bookmark sets relCntPos to 125.0, and a bookmark
        // with no time sets it to null.
        if (playbackStatus != null) {
            if (bookmark != null) {
                playbackStatus.setRelCntPos(bookmark.getTimeSeconds() == null ? null : bookmark.getTimeSeconds().doubleValue());
            } else {
                playbackStatus.setRelCntPos(0.0);
            }
            playbackStatus.ended = false;
        }

        status.setRelCntPos(0.0);
        if (bookmark != null) {
            status.setRelCntPos(bookmark.getTimeSeconds() == null ? null : bookmark.getTimeSeconds().doubleValue());
            // The bookmark's own settings take the caller's audio language, subtitle language and
            // subtitle flag, so sessionSettings must be non-null when the bookmark has settings.
            // If the bookmark has no settings, sessionSettings becomes null and the command
            // carries none.
            SessionSettings bSessionSettings = bookmark.settings;
            if (bSessionSettings != null) {
                bSessionSettings.setAudlang(sessionSettings.getAudlang());
                bSessionSettings.setSublang(sessionSettings.getSublang());
                bSessionSettings.setSubenabled(sessionSettings.getSubenabled());
            }
            sessionSettings = bSessionSettings;
        }

        watchDeliveryOnTv(delivery, sessionSettings, listener, status);
    }

    /**
     * The status argument carries the start position into the command; nothing is sent, and no
     * callback is made, without a device.
     */
    public void watchDeliveryOnTv(ContentDelivery delivery, SessionSettings sessionSettings, SendWatchOnTvListener listener, PlaybackStatus status) {
        if (stb != null && localDevice != null) {
            RemoteCommandWatchOnTv command = new RemoteCommandWatchOnTv(localDevice.getBaseUrl(), stb.identityToken, stb.deviceId, false, delivery, sessionSettings, status, getProfileId());
            new SendWatchOnTvCommandTask(command, listener).execute();
        }
    }

    /**
     * One polling step. While a now-playing request is still outstanding, this call sends nothing
     * and does not re-post pollRunnable.
     */
    public static void pollNowPlayingCommand(RemoteControlStatusManager manager) {
        if (manager.polling && manager.commandReady) {
            manager.sendNowPlayingCommand(false);
            // Drops any pending pollRunnable before posting again, so repeated calls do not stack
            // several posts.
            manager.handler.removeCallbacks(manager.pollRunnable);

            if (manager.polling) {
                // The delay is whatever the last response chose: 3000 ms during a timeshift switch
                // and 20000 ms otherwise.
                manager.handler.postDelayed(manager.pollRunnable, manager.pollIntervalMs);
            }
        }
    }

    /**
     * Sends a partial PlaybackStatus in which only the fields set by the caller describe the
     * change, with no listener. stb and localDevice are not checked here; every caller wraps the
     * call in try/catch, so a missing device ends as a logged exception.
     */
    public void sendStatusCommand(PlaybackStatus status) {
        RemoteCommandWatchOnTv command = new RemoteCommandWatchOnTv(localDevice.getBaseUrl(), stb.identityToken, stb.deviceId, false, status, null);
        new SendWatchOnTvCommandTask(command, null).execute();
    }

    /**
     * fullDetails is forwarded into the command. The task is created even when commandReady is
     * false, but it starts only when no other now-playing request is running.
     */
    public void sendNowPlayingCommand(Boolean fullDetails) {
        if (stb != null && localDevice != null) {
            RemoteCommandNowPlaying command = new RemoteCommandNowPlaying(localDevice.getBaseUrl(), stb.identityToken, stb.deviceId, false, fullDetails);
            nowPlayingTask = new SendNowPlayingCommandTask(command);

            if (commandReady) {
                commandReady = false;
                nowPlayingTask.execute();
            }
        }
    }

    /**
     * The session is reset only when either channel or the current id is unknown, or the ids
     * differ ignoring case. Re-tuning from "ch1" to "CH1" keeps the cached session. noProfileId
     * true sends the command without a profile id.
     */
    public void switchChannel(Channel channel, SessionSettings sessionSettings, SendWatchOnTvListener listener, Boolean noProfileId) {
        if (this.channel == null || channel == null || this.channel.id == null || !this.channel.id.equalsIgnoreCase(channel.id)) {
            this.resetSession();
        }
        if (noProfileId) watchChannelOnTv(channel, sessionSettings, listener, null);
        else watchChannelOnTv(channel, sessionSettings, listener, getProfileId());
    }

    /**
     * progress is a percentage of the content span. The command is sent, both cntPos and conPos
     * are mirrored locally, and positionTime is recomputed. Nothing happens while no playback
     * status is cached.
     */
    public void setPlaybackProgress(double progress) {
        try {
            if (playbackStatus != null) {
                PlaybackStatus status = new PlaybackStatus();
                status.cntPos = progress;
                sendStatusCommand(status);
                playbackStatus.cntPos = progress;
                playbackStatus.conPos = progress;
                updatePlaybackTime();
                notifyStatusListeners();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * offset is in seconds relative to positionTime. The command is sent even with no cached
     * status, and the local percentage is recomputed only when one exists.
     */
    public void setPlaybackOffset(double offset) {
        try {
            PlaybackStatus status = new PlaybackStatus();
            status.relCntPos = offset;
            sendStatusCommand(status);
            if (playbackStatus != null) {
                // For example, with positionTime at cntStartTime + 60000 ms and an offset of -30,
                // cur becomes cntStartTime + 30000. Over a 120000 ms span, that gives 25.
                long cur = (long) (positionTime.getTime() + offset * 1000);

                long duration = playbackStatus.cntEndTime.getTime() - playbackStatus.cntStartTime.getTime();
                long current = cur - playbackStatus.cntStartTime.getTime();
                // The division is done in floating point, so the percentage keeps its fraction.
                // For example, 1500 ms into a 4000 ms span gives 37.5. A
                // zero-length span counts as finished, which is 100.
                double value = duration == 0 ? 100 : current * 100 / (double) duration;
                // Clamping keeps the percentage in 0 to 100: a seek past the end becomes 100 and a
                // seek before the start becomes 0.
                if (value > 100) {
                    value = 100;
                }
                if (value < 0) {
                    value = 0;
                }

                playbackStatus.cntPos = value;
                updatePlaybackTime();
                notifyStatusListeners();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The volume command is sent even with no cached status; the local copy is updated only when
     * one exists.
     */
    public void setVolume(double volume) {
        try {
            PlaybackStatus status = new PlaybackStatus();
            status.volume = volume;
            sendStatusCommand(status);
            if (playbackStatus != null) {
                playbackStatus.volume = volume;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null index leaves that track out of the command and leaves the cached status as it is.
     * Nothing is sent while no playback status is cached.
     */
    public void setTrackIndexes(Integer audIndex, Integer subIndex) {
        try {
            if (playbackStatus != null) {
                PlaybackStatus status = new PlaybackStatus();

                if (audIndex != null) {
                    status.bitrate = audIndex;
                    status.audioTracks = null;
                    playbackStatus.bitrate = audIndex;
                }

                if (subIndex != null) {
                    status.sessionId = subIndex;
                    status.subtitleTracks = null;
                    playbackStatus.sessionId = subIndex;
                }

                sendStatusCommand(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a known speed. A speed of 0 resumes at 1.0; any other speed, for example 2.0 during
     * fast forward, pauses with 0.0.
     */
    public void togglePause() {
        try {
            if (playbackStatus != null && playbackStatus.speed != null) {
                PlaybackStatus status = new PlaybackStatus();
                status.speed = (playbackStatus.speed == 0) ? 1.0 : 0.0;
                sendStatusCommand(status);
                playbackStatus.speed = status.speed;
                notifyStatusListeners();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The command is sent first; the local update that follows relies on a cached playbackStatus,
     * and any exception is logged.
     */
    public void setNormalSpeed() {
        try {
            PlaybackStatus status = new PlaybackStatus();
            status.speed = 1.0;
            sendStatusCommand(status);
            playbackStatus.speed = status.speed;
            notifyStatusListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes how far into the content span the event starts, as a percentage, then sends and
     * caches it. When the recording fields are present, the second calculation replaces the first.
     */
    public void updateEventProgress() {
        try {
            PlaybackStatus status = new PlaybackStatus();
            if (recording != null) {
                status.adPlaying = true;
                status.quality = recording.total;
            }

            if (playbackStatus != null && playbackStatus.speed != null) {
                Date eventStartTime = null;
                Date eventEndTime = null;

                if (contentDelivery instanceof Event) {
                    eventStartTime = ((Event) contentDelivery).start;
                    eventEndTime = ((Event) contentDelivery).end;
                }

                double value = 0;
                // Used only when the content started before the event. For example, content from
                // 09:50 to 11:00 and an event at 10:00 give 600000 * 100 / 4200000, about 14.3.
                if (eventStartTime != null && playbackStatus.cntStartTime != null && playbackStatus.cntStartTime.getTime() > 0 && playbackStatus.cntEndTime != null && playbackStatus.cntEndTime.getTime() > 0 && playbackStatus.cntStartTime.before(eventStartTime)) {
                    long current = eventStartTime.getTime() - playbackStatus.cntStartTime.getTime();
                    long duration = playbackStatus.cntEndTime.getTime() - playbackStatus.cntStartTime.getTime();

                    value = current * 100 / (double) duration;

                }

                // recording.total and recording.priority are scaled by 1000 as seconds before the
                // event start and after its end. For a one-hour event with total 60 and priority
                // 120, the span is 3780000 ms, and 60000 * 100 / 3780000 gives about 1.59.
                if (eventStartTime != null && eventEndTime != null && recording != null && recording.total != null && recording.priority != null) {
                    long startTime = eventStartTime.getTime() - recording.total * 1000;
                    long current = recording.total * 1000;
                    long duration = eventEndTime.getTime() + recording.priority * 1000 - startTime;
                    value = current * 100 / (double) duration;
                }

                status.cntPos = value;
                sendStatusCommand(status);
                playbackStatus.cntPos = value;
                updatePlaybackTime();
                notifyStatusListeners();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the content as finished: position 100, paused, speed 1.0, tagged with the current
     * channel's id. It needs a cached status with a known speed.
     */
    public void markPlaybackFinished() {
        try {
            if (playbackStatus != null && playbackStatus.speed != null) {
                PlaybackStatus status = new PlaybackStatus();
                status.paused = true;
                status.cntPos = 100.0;
                status.speed = 1.0;

                status.mediaId = channel.id;

                sendStatusCommand(status);
                playbackStatus.cntPos = status.cntPos;
                playbackStatus.speed = status.speed;
                updatePlaybackTime();
                notifyStatusListeners();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Addressed by the stb's MAC address rather than the local base URL. stb must be set, since it
     * is read without a check.
     */
    public void sendRemoteKey(String remoteKey, SendKeyListener listener) {
        RemoteCommandSendKey command = new RemoteCommandSendKey(stb.macAddress, stb.identityToken, stb.deviceId, remoteKey, false);
        new SendKeyCommandTask(command, listener).execute();
    }

    /**
     * The powerStatus argument only seeds the command; SendChangePowerStatusTask replaces it with
     * the opposite of the box's reported state.
     */
    public void changePowerStatus(String powerStatus) {
        if (stb != null && localDevice != null) {
            RemoteCommandChangePowerStatus command = new RemoteCommandChangePowerStatus(localDevice.getBaseUrl(), this.stb.identityToken, this.stb.deviceId, powerStatus);
            commandInFlight = true;

            new SendChangePowerStatusTask(command).execute();
        }
    }

    public void sendPin(String pin, final SendPinListener listener) {
        // Accepts exactly four ASCII digits. For example, "0429" passes, while "429", "04a9" and
        // null call onPinRequired without sending anything, so listener must be non-null.
        if (TextUtils.isEmpty(pin) || !pin.matches("[0-9]+") || pin.length() != 4) {
            listener.onPinRequired();
            return;
        }

        if (stb != null && localDevice != null) {
            // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so commandReady is
            // reopened here by hand; without it, no further now-playing request could start.
            if (nowPlayingTask != null) {
                nowPlayingTask.cancel(true);
                commandReady = true;
            }

            // Stops the polling chain and resets the interval to its unset value while the PIN is
            // being checked.
            handler.removeCallbacks(pollRunnable);
            pollIntervalMs = -1;

            RemoteCommandSendPin command = new RemoteCommandSendPin(false, localDevice.getBaseUrl(), stb.identityToken, stb.deviceId, pin, "parental");
            new SendPinTask(command, listener).execute();
        }
    }

    /**
     * Sends a parental PIN and maps the reply to an integer code that onPostExecute turns into a
     * listener callback.
     */
    public class SendPinTask extends AsyncTask<Void, Void, Integer> {

        public final RemoteCommandSendPin pinCommand;
        public final SendPinListener pinListener;

        public SendPinTask(RemoteCommandSendPin pinCommand, SendPinListener pinListener) {
            this.pinCommand = pinCommand;
            this.pinListener = pinListener;
        }

        @Override
        public Integer doInBackground(Void... params) {
            Service deviceService = AndroidIrisInterface.deviceService;

            GenericResponse response = null;

            try {
                response = ((DeviceRepository) deviceService).sendRemoteCommand(pinCommand);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Result codes: 0 for a successful reply, 1 for a 302 reply, 2 when no response came
            // back (including an exception), and 3 for any other failure.
            final int success = 0;
            final int error = 1;
            final int connectionError = 2;
            final int defaultCode = 3;

            int status;
            if ((response != null) && (response.isSuccess())) {
                status = success;
            } else {
                if (response != null) {
                    if (response.getCode() == 302) {
                        status = error;
                    } else {
                        status = defaultCode;
                    }
                } else {
                    status = connectionError;
                }
            }

            return status;
        }

        @Override
        public void onPostExecute(Integer result) {
            // Code 1 asks for the PIN again. Code 0 marks the PIN state "none", tells the
            // listener, and posts ManagerRunnable code 2 after pinSuccessDelayMs. Codes 2 and 3
            // both report an error.
            commandInFlight = false;
            if (result == 1) {
                if (null != pinListener) {
                    pinListener.onPinRequired();
                }
            } else if (result == 0) {
                pinState = "none";

                if (null != pinListener) {
                    pinListener.onPinAccepted();
                }

                delayedHandler.postDelayed(new ManagerRunnable(RemoteControlStatusManager.this, 2), pinSuccessDelayMs);
            } else if (result == 3 || result == 2) {
                if (null != pinListener) {
                    pinListener.onPinError();
                }
            }
        }
    }

    public interface SendPinListener {
        void onPinRequired();
        void onPinAccepted();
        void onPinError();
    }

    /**
     * Sends one watch-on-TV or status command. The listener may be null, as sendStatusCommand
     * passes.
     */
    public class SendWatchOnTvCommandTask extends AsyncTask<Void, Void, GenericResponse> {
        public final RemoteCommandWatchOnTv watchCommand;
        public final SendWatchOnTvListener watchListener;

        public SendWatchOnTvCommandTask(RemoteCommandWatchOnTv command, SendWatchOnTvListener listener) {
            this.watchCommand = command;
            this.watchListener = listener;
        }

        @Override
        public void onPreExecute() {
            // onPreExecute is guaranteed to be called on the UI thread
            super.onPreExecute();
            // Polling drops to the 3-second interval before the request, so later polls pick up
            // the box's new state sooner.
            commandInFlight = true;
            setShortPollInterval();
        }

        @Override
        public GenericResponse doInBackground(Void... params) {
            GenericResponse response = null;

            try {
                response = ((DeviceRepository) AndroidIrisInterface.deviceService).sendRemoteCommand(watchCommand);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        public void onPostExecute(GenericResponse response) {
            // Back on main thread
            commandInFlight = false;
            // While polling, ManagerRunnable code 3 is posted after watchOnTvRetryDelayMs,
            // whatever the outcome.
            if (polling) {
                delayedHandler.postDelayed(new ManagerRunnable(RemoteControlStatusManager.this, 3), watchOnTvRetryDelayMs);
            }
            if (null != watchListener) {
                // A successful reply is reported before its code is checked; otherwise 206 means a
                // conflict, any other reply passes its code, and no reply at all reports code 0.
                if (response != null && response.isSuccess()) {
                    this.watchListener.onSuccess();
                } else if (response != null && response.getCode() == 206) {
                    this.watchListener.onConflict();
                } else if (response != null) {
                    this.watchListener.onError(response.getCode());
                } else {
                    this.watchListener.onError(0);
                }
            }
        }
    }

    public interface SendWatchOnTvListener {
        void onSuccess();
        void onConflict();
        void onError(int code);
    }

    /**
     * Sends one remote key; a failed or missing response both give code 1, which calls onKeyError.
     */
    public class SendKeyCommandTask extends AsyncTask<Void, Void, Integer> {
        public final RemoteCommandSendKey keyCommand;
        public final SendKeyListener keyListener;

        public SendKeyCommandTask (RemoteCommandSendKey keyCommand, SendKeyListener keyListener) {
            this.keyCommand = keyCommand;
            this.keyListener = keyListener;
        }

        @Override
        public void onPreExecute() {
            // onPreExecute is guaranteed to be called on the UI thread
            super.onPreExecute();
            commandInFlight = true;
        }

        @Override
        public Integer doInBackground(Void... params) {
            GenericResponse response = null;

            try {
                response = ((DeviceRepository) AndroidIrisInterface.deviceService).sendRemoteCommand(keyCommand);
            } catch (Exception e) {
                e.printStackTrace();
            }

            final int success = 0;
            final int error = 1;

            int status;
            if ((response != null) && (response.isSuccess())) {
                status = success;
            } else {
                status = error;
            }

            return status;
        }

        @Override
        public void onPostExecute(Integer result) {
            commandInFlight = false;
            if (result == 1) {
                if (null != keyListener) {
                    this.keyListener.onKeyError();
                }
            } else if (result == 0) {
                if (null != keyListener) {
                    this.keyListener.onSuccess();
                }
            }
        }
    }

    public interface SendKeyListener {
        void onSuccess();
        void onKeyError();
    }

    /**
     * Toggles the box's power: it first asks the box for its current power state, then sends the
     * opposite.
     */
    public class SendChangePowerStatusTask extends AsyncTask<Void, Void, Boolean> {
        public final RemoteCommandChangePowerStatus command;
        public GenericResponse response;

        public SendChangePowerStatusTask(RemoteCommandChangePowerStatus command) {
            this.command = command;
        }

        @Override
        public void onPreExecute() {
            // onPreExecute is guaranteed to be called on the UI thread
            super.onPreExecute();
            setShortPollInterval();
        }

        @Override
        public Boolean doInBackground(Void... params) {
            boolean success = true;
            Service deviceService = AndroidIrisInterface.deviceService;
            // Without a device, nothing is sent and the result stays true, while response stays
            // null, so onPostExecute does nothing.
            if (stb != null && localDevice != null) {
                boolean currentStatusOn;
                try {
                    RemoteCommandNowPlaying getStatusCommand = new RemoteCommandNowPlaying(localDevice.getBaseUrl(), stb.identityToken, stb.deviceId, false, false);
                    commandInFlight = true;
                    NowPlayingCommandResponse nowPlaying = ((DeviceRepository) deviceService).sendNowPlayingCommand(getStatusCommand);
                    // A null now-playing reply ends the task with false before any power command
                    // is sent.
                    if (nowPlaying == null) {
                        return false;
                    }
                    // "power_on" is switched to "active_standby", and any other reported state is
                    // switched to "power_on". An exception here, including one from a null
                    // powerStatus, makes the result false.
                    currentStatusOn = nowPlaying.powerStatus.equals("power_on");

                    if (currentStatusOn) {
                        command.powerStatus = "active_standby";
                    } else {
                        command.powerStatus = "power_on";
                    }

                    response = ((DeviceRepository) deviceService).sendRemoteCommand(command);
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
            }

            return success;
        }

        @Override
        public void onPostExecute(Boolean success) {
            // The follow-up post, ManagerRunnable code 0 after powerStatusDelayMs, depends only on
            // a successful power reply; the boolean result is not used.
            if (this.response != null && this.response.isSuccess()) {
                delayedHandler.postDelayed(new ManagerRunnable(RemoteControlStatusManager.this, 0), powerStatusDelayMs);
            }
        }
    }

    /**
     * Fetches now-playing state in the background; onPostExecute merges the reply into the shared
     * fields.
     */
    @SuppressWarnings("deprecation")
    public class SendNowPlayingCommandTask extends AsyncTask<Void, Void, Boolean> {
        public final RemoteCommandNowPlaying command;
        public NowPlayingCommandResponse response;

        public SendNowPlayingCommandTask(RemoteCommandNowPlaying command) {
            this.command = command;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            boolean success = true;

            try {
                // Any exception in this block, including from the request itself, makes the result
                // false, so onPostExecute clears the session.
                if (CapabilityDecisions.getDefault().getFakeRemoteNowPlayingResponse()) {
                    // not supported: the helper does not return
                    CoreUIHelperKt.notImplemented();
                    throw null;
                }
                response = ((DeviceRepository) AndroidIrisInterface.deviceService).sendNowPlayingCommand(command);
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }

            return success;
        }

        @Override
        public void onPostExecute(Boolean success) {
            // Back on main thread
            commandInFlight = false;
            // firstResponse is read before refreshPending is cleared, so only the first reply
            // after a reset skips the app-name comparison.
            boolean firstResponse = refreshPending;
            refreshPending = false;

            if (success != null && success && response != null && response.isSuccess()) {
                disconnected = false;
                lastRequestFailed = false;

                String newAppName = response.app;

                // App changes and the poll interval are considered only when the reply carries a
                // timeshift state.
                if (response.playbackStatus != null &&
                        response.playbackStatus.timeshiftStatus != null &&
                        response.playbackStatus.timeshiftStatus.state != null) {

                    if (!firstResponse && !("active_standby".equals(response.powerStatus))) {
                        // Names are compared ignoring case and nulls count as values. For example,
                        // "tv" to "TV" is no change, while null to "guide" or "guide" to null is a
                        // change, and the new name, possibly null, is broadcast. Replies during
                        // active_standby are ignored here.
                        if ((currentAppName != null || newAppName != null) && !(currentAppName != null && currentAppName.equalsIgnoreCase(newAppName))) {
                            currentAppName = newAppName;
                            notifyStbAppChanged();
                        }
                    }

                    TimeshiftStatus.State state = response.playbackStatus.timeshiftStatus.state;
                    // While the box is switching between live and timeshift, polling uses the
                    // 3-second interval; in any other state it goes back to 20 seconds.
                    if (state == TimeshiftStatus.State.SWITCHING_LIVE_TO_TIMESHIFT || state == TimeshiftStatus.State.SWITCHING_TIMESHIFT_TO_LIVE) {
                        setShortPollInterval();
                    } else {
                        setLongPollInterval();
                    }

                }

                String newPowerState = response.powerStatus;
                // The stored value changes unless the two match ignoring case, so a reply that
                // differs only in letter case keeps the old string.
                if ((powerState != null || newPowerState != null) && !(powerState != null && powerState.equalsIgnoreCase(newPowerState))) {
                    powerState = newPowerState;
                }

                playbackStatus = response.playbackStatus;
                updatePlaybackTime();

                pinState = response.pinStatus;

                // The channel is replaced on every successful reply and may become null; the
                // fallbacks further down fill it from the event or the recording.
                channel = UseCaseAssembler.createGetAllChannelsUseCase().getAllChannels().findChannel(response.channelId);

                final Content newContent = response.content;
                final Recording newRecording = response.recording;
                isLive = response.isLive;
                sessionId = response.sessionId;

                ContentDelivery newDelivery = null;

                // Only the first delivery of the reported content is tracked.
                if (newContent != null && newContent.deliveries != null && newContent.deliveries.size() > 0) {
                    newDelivery = (ContentDelivery) newContent.deliveries.get(0);
                }

                // Because && binds before ||, this reads as (content with deliveries) or a
                // recording; otherwise the reply means nothing is playing.
                if (newContent != null && newContent.deliveries != null || newRecording != null) {
                    boolean newValue = false;
                    // Change detection covers content, delivery and recording. A change is found
                    // when the ids differ (content and delivery ignoring case, recording exactly),
                    // when the new id is null, or when only one side exists. For example, content
                    // "abc" against "ABC" is not a change.
                    if (newContent != null && content != null) {
                        if (newContent.contentId != null) {
                            if (content.contentId == null || !newContent.contentId.equalsIgnoreCase(content.contentId)) {
                                newValue = true;
                            }
                        } else {
                            newValue = true;
                        }
                    } else newValue = newContent != null || content != null;

                    if (newDelivery != null && contentDelivery != null) {
                        if (newDelivery.deliveryId != null) {
                            if (contentDelivery.deliveryId == null || !newDelivery.deliveryId.equalsIgnoreCase(contentDelivery.deliveryId)) {
                                newValue = true;
                            }
                        } else {
                            newValue = true;
                        }
                    } else newValue = newValue || newDelivery != null || contentDelivery != null;

                    if (newRecording != null && recording != null) {
                        if (newRecording.recordingId != null) {
                            if (recording.recordingId == null || !newRecording.recordingId.equals(recording.recordingId)) {
                                newValue = true;
                            }
                        } else {
                            newValue = true;
                        }
                    } else newValue = newValue || newRecording != null || recording != null;

                    // All three are replaced together, so a change in any one refreshes the others
                    // from the same reply.
                    if (newValue) {
                        content = newContent;
                        contentDelivery = newDelivery;
                        recording = newRecording;

                        if (recording != null) {
                            if (recording.recordingId != null) {
                                try {
                                    // Looks the recording up by id and uses the first match when
                                    // it is a Recording; a failed lookup is logged and the reply's
                                    // own object is kept.
                                    java.util.List<RecordingEntity> found = ((RecordingRepository) AndroidIrisInterface.recordingService).filterRecordings(java.util.Collections.singletonList(recording.recordingId));
                                    RecordingEntity recordingEntity = found.isEmpty() ? null : found.get(0);
                                    if (recordingEntity instanceof Recording) {
                                        recording = (Recording) recordingEntity;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // When the reply has no content or delivery, they are taken from the
                            // recording's event so listeners still see what is playing.
                            if (content == null && recording.event != null && recording.event.content != null) {
                                content = recording.event.content;
                            }

                            if (contentDelivery == null && recording.event != null) {
                                contentDelivery = recording.event;
                            }
                        }

                        for (RemoteControlStatusManagerListener listener : listeners) {
                            listener.onContentChanged();
                        }
                    }
                } else { //here we process the null values
                    // Only when something was cached are the fields nulled and listeners told, so
                    // repeated empty replies notify once.
                    if (content != null || contentDelivery != null || recording != null) {
                        content = null;
                        channel = null;
                        recording = null;
                        contentDelivery = null;
                        pinState = null;

                        for (RemoteControlStatusManagerListener listener : listeners) {
                            listener.onContentChanged();
                        }
                    }
                }

                // Fallbacks for a channel id the lookup could not resolve: first the event's
                // channel, then the channel found from the recording's channelId, which wins when
                // found.
                if (channel == null) {
                    if (contentDelivery instanceof Event) {
                        if (((Event) contentDelivery).getChannel() != null) {
                            channel = ((Event) contentDelivery).getChannel();
                        }
                    }

                    if (recording != null) {
                        Channel channelTmp = UseCaseAssembler.createGetAllChannelsUseCase().getAllChannels().findChannel(recording.channelId);
                        if (channelTmp != null) {
                            channel = channelTmp;
                        }
                    }
                }

                // Each successful reply schedules the next follow-up through delayedRunnable.
                schedulePollingRunnable();

            } else {
                // Any failure marks the session disconnected, switches polling to the long
                // interval and tells state listeners.
                clearSession();
                lastRequestFailed = true;
                notifyStateListeners();
            }

            // Reopened on both paths, so the next now-playing request can start.
            commandReady = true;
        }

    }

    /**
     * When no general listener is registered, the app listeners are given a null app name instead.
     */
    public void notifyStateListeners() {
        if (listeners.size() != 0) {
            for (RemoteControlStatusManagerListener listener : listeners) {
                listener.onStateChanged();
            }
        } else {
            for (RemoteCommandControlStatusManagerStbApplicationListener stbAppListener : stbAppListeners) {
                stbAppListener.onStbAppChanged(null);
            }
        }
    }

    public void notifyStatusListeners() {
        for (RemoteControlStatusManagerListener listener : listeners) {
            listener.onStatusUpdated();
        }
    }

    /**
     * Sends a launch-app command and maps the reply to 0 for success, 2 for no response, or 3 for
     * any other failure.
     */
    public class SendLaunchAppCommandTask extends AsyncTask<Void, Void, Integer> {

        public final RemoteCommandLaunchApp launchCommand;
        public final SendLaunchAppListener launchListener;

        public SendLaunchAppCommandTask(RemoteCommandLaunchApp launchCommand, SendLaunchAppListener launchListener) {
            this.launchCommand = launchCommand;
            this.launchListener = launchListener;
        }

        @Override
        public void onPreExecute() {
            // onPreExecute is guaranteed to be called on the UI thread
            super.onPreExecute();
            commandInFlight = true;
            setShortPollInterval();
        }

        @Override
        public Integer doInBackground(Void... params) {
            GenericResponse response = null;

            try {
                response = ((DeviceRepository) AndroidIrisInterface.deviceService).sendRemoteCommand(launchCommand);
            } catch (Exception e) {
                e.printStackTrace();
            }

            final int success = 0;
            final int connectionError = 2;
            final int defaultCode = 3;

            int status;
            if ((response != null) && (response.isSuccess())) {
                status = success;
            } else if (response != null) {
                status = defaultCode;
            } else {
                status = connectionError;
            }

            return status;
        }

        @Override
        public void onPostExecute(Integer result) {
            commandInFlight = false;
            if (result == 0) {
                // On success the launched app name is recorded and broadcast before the box
                // confirms it, then ManagerRunnable code 1 is posted after launchAppDelayMs.
                currentAppName = this.launchCommand.app;
                notifyStbAppChanged();
                if (null != launchListener) {
                    launchListener.onSuccess();
                }

                delayedHandler.postDelayed(new ManagerRunnable(RemoteControlStatusManager.this, 1), launchAppDelayMs);
            } else if (result == 3 || result == 2) {
                if (null != launchListener) {
                    launchListener.onLaunchError();
                }
            }
        }
    }

    public interface SendLaunchAppListener {
        void onSuccess();
        void onLaunchError();
    }

    /**
     * Addressed by MAC address like sendRemoteKey; stb must be set.
     */
    public void launchApp(String app, RemoteAppParams params, SendLaunchAppListener listener) {
        RemoteCommandLaunchApp command = new RemoteCommandLaunchApp(stb.macAddress, stb.identityToken, stb.deviceId, false, app, params);
        new SendLaunchAppCommandTask(command, listener).execute();
    }

    /**
     * Broadcasts the app name held by the instance that getInstance returns, not necessarily this
     * object's field.
     */
    public void notifyStbAppChanged() {
        for (RemoteCommandControlStatusManagerStbApplicationListener listener : stbAppListeners) {
            listener.onStbAppChanged(getInstance().currentAppName);
        }
    }

    /**
     * 3000 ms, used while a command or a timeshift switch is pending.
     */
    public void setShortPollInterval() {
        if (pollIntervalMs != TimeUnit.SECONDS.toMillis(3)) {
            pollIntervalMs = TimeUnit.SECONDS.toMillis(3);
        }
    }

    /**
     * 20000 ms, used in steady state and after clearSession.
     */
    public void setLongPollInterval() {
        if (pollIntervalMs != TimeUnit.SECONDS.toMillis(20)) {
            pollIntervalMs = TimeUnit.SECONDS.toMillis(20);
        }
    }

    /**
     * A null stb or one without a MAC address is stored as is, without a local device, and the
     * session is cleared. The same deviceId as the current stb changes nothing. Otherwise the
     * local network device decides: when found, the stb is selected and the session reset; when
     * not found, both are dropped and the session cleared.
     */
    public void setStb(STB newStb) {
        if (newStb != null && !TextUtils.isEmpty(newStb.macAddress)) {
            if ((this.stb != null && newStb.deviceId.equals(this.stb.deviceId))) {
                return; //same stb
            }
        } else { // no stb or no mac address
            this.stb = newStb;
            this.localDevice = null;

            clearSession();
            return;
        }

        LocalNetworkDevice device = LocalNetworkDeviceManager.getInstance().getDevice(newStb);
        if (device != null) {
            this.stb = newStb;
            this.localDevice = device;
            resetSession();
        } else {
            this.stb = null;
            this.localDevice = null;
            clearSession();
        }
    }

    /**
     * Marks the session as connected, empties the playback fields, sets refreshPending so the next
     * reply counts as the first one, and notifies state listeners. recording, currentAppName and
     * the poll interval are left as they are.
     */
    public void resetSession() {
        disconnected = false;

        powerState = "";
        content = null;
        channel = null;
        contentDelivery = null;
        pinState = "";
        playbackStatus = null;

        refreshPending = true;
        isLive = false;

        notifyStateListeners();
    }

    /**
     * Like resetSession but marks the session disconnected, leaves refreshPending alone, switches
     * to the long poll interval and notifies no one.
     */
    public void clearSession() {
        disconnected = true;

        powerState = "";
        content = null;
        channel = null;
        contentDelivery = null;
        pinState = "";
        playbackStatus = null;

        isLive = false;

        setLongPollInterval();
    }

    /**
     * Swaps in a different object only when it has the same deliveryId, where two nulls count as
     * equal; a delivery with another id is ignored.
     */
    public void updateDelivery(ContentDelivery delivery) {
        if (contentDelivery != delivery) {
            String oldId = contentDelivery == null ? null : contentDelivery.deliveryId;
            String newId = delivery == null ? null : delivery.deliveryId;

            if (Objects.equals(oldId, newId)) {
                contentDelivery = delivery;
            }
        }
    }

    /**
     * positionTime = start + cntPos percent of the span. For example, a one-hour span at 25 gives
     * start + 900000 ms. When any needed field is missing, it falls back to the current time.
     */
    public void updatePlaybackTime() {
        if (playbackStatus != null &&
                playbackStatus.cntEndTime != null &&
                playbackStatus.cntStartTime != null &&
                playbackStatus.cntPos != null) {

            double length = playbackStatus.cntEndTime.getTime() - playbackStatus.cntStartTime.getTime();
            long offset = (long) (playbackStatus.cntPos * length / 100.0);
            positionTime.setTime(playbackStatus.cntStartTime.getTime() + offset);
        } else positionTime.setTime(System.currentTimeMillis());
    }

    /**
     * Removes any pending delayedRunnable, then posts it one second later only while polling, so
     * at most one such post is queued.
     */
    public void schedulePollingRunnable() {
        delayedHandler.removeCallbacks(delayedRunnable);
        if (polling) {
            delayedHandler.postDelayed(delayedRunnable, TimeUnit.SECONDS.toMillis(1));
        }
    }

    /**
     * Stores the menu on every callback. On success with a menu it goes to each listener that
     * implements RemoteControlStatusManagerGetMenu; success with a null menu is handled as a
     * failure. An unsuccessful callback informs no one.
     */
    @Override
    public void onMenuRetrieved(RemoteMenu menu, boolean success) {
        remoteMenu = menu;

        if (success) {
            if (remoteMenu != null) {
                for (int i = 0; i < RemoteControlStatusManager.this.listeners.size(); i++) {
                    RemoteControlStatusManager.RemoteControlStatusManagerListener listener = RemoteControlStatusManager.this.listeners.get(i);
                    if (listener instanceof RemoteControlStatusManagerGetMenu) {
                        RemoteControlStatusManager.this.remoteMenu = menu;
                        ((RemoteControlStatusManagerGetMenu) listener).onMenuReceived(remoteMenu);
                    }
                }
            } else {
                onMenuRetrieveFailed();
            }
        }
    }

    /**
     * Each listener that implements RemoteControlStatusManagerGetMenu is told through
     * onMenuRequested; the others are skipped.
     */
    @Override
    public void onMenuRetrieveFailed() {
        for (int i = 0; i < RemoteControlStatusManager.this.listeners.size(); i++) {
            RemoteControlStatusManager.RemoteControlStatusManagerListener listener = RemoteControlStatusManager.this.listeners.get(i);
            if (listener instanceof RemoteControlStatusManagerGetMenu) {
                ((RemoteControlStatusManagerGetMenu) listener).onMenuRequested();
            }
        }
    }

    /**
     * Optional extra interface for RemoteControlStatusManagerListener implementations that want
     * menu results.
     */
    public interface RemoteControlStatusManagerGetMenu {
        void onMenuRequested();
        void onMenuReceived(RemoteMenu menu);
    }
}
