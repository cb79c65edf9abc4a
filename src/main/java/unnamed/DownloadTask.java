/*
 * Runs one of several background jobs on the AsyncTask lifecycle, chosen by mode, which each
 * constructor sets. Mode 0 downloads a URL to a file, 1 saves edited recording times, 2 and 4 run
 * a request through checkStatus and pass its code to handleResult, 3 fetches now-playing state
 * into a ChannelManager, and any other mode executes a WatchOnTvRequest. onPreExecute,
 * doInBackground and onPostExecute each switch on mode, and the untyped owner, source and listener
 * slots change meaning with it, so all three methods must agree on what each slot holds for a
 * given mode.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.comms.Result;

import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

public final class DownloadTask extends AsyncTask {
    /**
     * Mode 0 is the file download, and the URL constructor uses it.
     */
    public static final int DEFAULT_MODE = 0;

    public int mode;
    /**
     * owner is where results go back to: a DownloadListener, a PlaybackDialogFragment or a
     * ChannelManager, depending on the constructor.
     */
    public final Object owner;
    /**
     * source holds the outgoing URL or request; in modes 1 and 3 it is filled later, by
     * onPreExecute and by doInBackground respectively.
     */
    public Object source;
    /**
     * listener holds the target File in mode 0 and a Recording in mode 1. In mode 3 it holds a
     * DeviceRequest, and in the other ChannelManager modes it holds the caller's callback.
     */
    public Object listener;

    /**
     * In this constructor the slots do not match their names: source is the URL string, listener
     * is the target File, and owner is the DownloadListener that is told of success.
     */
    public DownloadTask(String str, File file, DownloadListener listener) {
        mode = DEFAULT_MODE;

        Intrinsics.checkNotNullParameter(str, "uriStr");
        source = str;
        this.listener = file;
        owner = listener;
    }

    /**
     * The callback is later cast to KeyEventData in mode 2, to ParentalCallback in mode 4, and to
     * RequestCallback for modes above 4.
     */
    public DownloadTask(ChannelManager channelManager, SyncRequest syncRequest, Object callback, int mode) {
        this.mode = mode;
        owner = channelManager;
        source = syncRequest;
        listener = callback;
    }

    /**
     * Returns true after a complete copy and false when any Exception interrupts the transfer.
     * Returns null when CrashShieldHandler has flagged this object or when a Throwable reaches its
     * handlers. args is only null-checked.
     */
    public final Boolean downloadFile(String... args) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null;
        }

        try {
            if (CrashShieldHandler.isObjectCrashing(this)) {
                return null;
            }

            try {
                Intrinsics.checkNotNullParameter(args, "args");

                try {
                    URL url = new URL((String) source);
                    URLConnection connection = url.openConnection();
                    // getContentLength gives -1 when the length is unknown. In that case the loop
                    // reads until end of stream; otherwise it stops at the announced length.
                    int fileLength = connection.getContentLength();

                    DataInputStream dis = new DataInputStream(connection.getInputStream());
                    DataOutputStream fos = null;
                    try {
                        fos = new DataOutputStream(new FileOutputStream((File) listener));
                        byte[] buffer = new byte[8192];
                        long total = 0;
                        while (fileLength < 0 || total < fileLength) {
                            // Each read is capped at the bytes still expected. For a length of
                            // 10000, the first read asks for up to 8192 and the next for up to
                            // 1808, so nothing past the announced length is copied. A length of 0
                            // skips the loop and leaves an empty file.
                            int toRead = fileLength < 0
                                    ? buffer.length
                                    : (int) Math.min(buffer.length, fileLength - total);
                            int count = dis.read(buffer, 0, toRead);
                            if (count == -1) {
                                break;
                            }
                            fos.write(buffer, 0, count);
                            total += count;
                        }
                        // A stream that ends before the announced length raises EOFException,
                        // which the catch below turns into false.
                        if (fileLength >= 0 && total < fileLength) {
                            throw new EOFException();
                        }
                        fos.flush();
                    } finally {
                        // The input is closed first, then the output if it was opened, so a
                        // failure to open the file still closes the connection's stream.
                        dis.close();
                        if (fos != null) {
                            fos.close();
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            } catch (Throwable error) {
                CrashShieldHandler.handleThrowable(error, this);

                return null;
            }
        } catch (Throwable outerError) {
            CrashShieldHandler.handleThrowable(outerError, this);

            return null;
        }

        return true;
    }

    /**
     * Mode 3: listener keeps the DeviceRequest, and source stays null until doInBackground stores
     * the resolved response there.
     */
    public DownloadTask(ChannelManager channelManager, DeviceRequest deviceRequest) {
        mode = 3;
        owner = channelManager;
        listener = deviceRequest;
    }

    public DownloadTask(PlaybackDialogFragment playbackDialogFragment, int flags) {
        this(playbackDialogFragment);
        mode = 1;
    }


    /**
     * Mode 1 needs only the dialog fragment; onPreExecute derives source and listener from the
     * fragment's content.
     */
    public DownloadTask(PlaybackDialogFragment playbackDialogFragment) {
        mode = 1;
        owner = playbackDialogFragment;
    }

    /**
     * Maps a service call to an int code for handleResult. A thrown exception leaves the response
     * null and is reported as a failure code rather than propagated.
     */
    public final Integer checkStatus() {
        ServiceResponse serviceResponse = null;
        int mode = this.mode;

        switch (mode) {
            case 2:
                try {
                    serviceResponse = ((PlaybackState) IrisRuntime.liveTvService).execute((ProgramRequest) source);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Mode 2 sends source as a ProgramRequest and has two outcomes: 0 for success, and
                // 1 for anything else, including no response.
                return serviceResponse == null || !serviceResponse.isSuccessful() ? 1 : 0;
            // Mode 4 sends a StatusRequest and has four outcomes: 0 for success, 1 for an
            // unsuccessful response with status 302, 3 for any other unsuccessful response, and 2
            // for no response at all.
            default:
                ServiceBase liveTvService = IrisRuntime.liveTvService;
                int status = 0;

                try {
                    serviceResponse = ((PlaybackState) liveTvService).execute((StatusRequest) source);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (serviceResponse == null || !serviceResponse.isSuccessful()) {
                    if (serviceResponse != null && serviceResponse.statusCode == 302) {
                        status = 1;
                    } else if (serviceResponse != null) {
                        status = 3;
                    } else {
                        status = 2;
                    }
                }
                return status;
        }
    }

    /**
     * Runs off the main thread. The returned value reaches onPostExecute, which casts it per mode
     * to Boolean, Result, Integer or ServiceResponse.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        int mode = this.mode;
        Object result = null;

        Object ownerObject = this.owner;

        switch (mode) {
            case 0:
                if (CrashShieldHandler.isObjectCrashing(this)) {
                    return result;
                }

                try {
                    if (CrashShieldHandler.isObjectCrashing(this)) {
                        return result;
                    }

                    try {
                        // Arrays.copyOf into String[] throws ArrayStoreException if any parameter
                        // is not a String; that goes to the crash-shield handler and the result is
                        // null.
                        return downloadFile(Arrays.copyOf(params, params.length, String[].class));
                    } catch (Throwable error) {
                        CrashShieldHandler.handleThrowable(error, this);
                        return result;
                    }
                } catch (Throwable outerError) {
                    CrashShieldHandler.handleThrowable(outerError, this);
                    return result;
                }
            case 1:
                try {
                    ServiceBase timeshiftService = IrisRuntime.timeshiftService;
                    Object scheduled = this.source;

                    // A scheduled recording takes both the new start and end times from the
                    // fragment before it is saved; a plain Recording takes only the new end time.
                    if (((EventScheduledRecording) scheduled) != null) {
                        ((EventScheduledRecording) scheduled).startTime = ((PlaybackDialogFragment) ownerObject).startTime;
                        ((EventScheduledRecording) source).endTime = ((PlaybackDialogFragment) ownerObject).endTime;

                        result = ((AppState) timeshiftService).saveScheduled((EventScheduledRecording) source);
                    } else {
                        Object recordingObject = listener;

                        if (((Recording) recordingObject) != null) {
                            ((Recording) recordingObject).endTime = ((PlaybackDialogFragment) ownerObject).endTime;

                            result = ((AppState) timeshiftService).saveRecording((Recording) listener);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure, the objects' times are reset to the fragment's fallbackStart and
                    // fallbackEnd, undoing the edits made above, and the result stays null.
                    EventScheduledRecording eventScheduledRecording = (EventScheduledRecording) source;
                    if (eventScheduledRecording != null) {
                        PlaybackDialogFragment playbackDialogFragment = (PlaybackDialogFragment) ownerObject;
                        eventScheduledRecording.startTime = playbackDialogFragment.fallbackStart;
                        ((EventScheduledRecording) source).endTime = playbackDialogFragment.fallbackEnd;
                    } else {
                        Recording recording = (Recording) listener;
                        if (recording != null) {
                            recording.endTime = ((PlaybackDialogFragment) ownerObject).fallbackEnd;
                        }
                    }
                }
                // result is null when the fragment's content was neither recording type or when
                // saving failed.
                return result;
            case 2:
                return checkStatus();
            case 3:
                try {
                    // With the capability flag set, reportUnsupported runs and throw null raises a
                    // NullPointerException, which the catch below turns into false.
                    if (CapabilityDecisions.getDefaultCapabilityDecisions().getFakeRemoteNowPlayingResponse()) {
                        ViewUtils2.reportUnsupported();
                        throw null;
                    }

                    // The resolved response is kept in source for onPostExecute to read as a
                    // ParsedPlayback; true here means only that no exception occurred.
                    source = ((PlaybackState) IrisRuntime.liveTvService)

                            .resolveRequest((DeviceRequest) listener);

                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            case 4:
                return checkStatus();
            // Modes outside 0 to 4 execute source as a WatchOnTvRequest; a failure is printed and
            // null is returned.
            default:
                try {
                    result = ((PlaybackState) IrisRuntime.liveTvService)

                            .execute((WatchOnTvRequest) source);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
        }
    }

    /**
     * Runs on the main thread with doInBackground's value and applies it to the owner for the
     * current mode.
     */
    @Override
    public final void onPostExecute(Object result) {
        int mode = this.mode;

        Object ownerObject = this.owner;

        switch (mode) {
            case 0:
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        try {
                            try {
                                if (!CrashShieldHandler.isObjectCrashing(this)) {
                                    // Unboxing throws if doInBackground returned null through a
                                    // crash-shield path. The nested handlers catch that, so
                                    // onDownloaded fires only for a true result.
                                    boolean booleanValue = ((Boolean) result).booleanValue();
                                    boolean disabled = CrashShieldHandler.isObjectCrashing(this);
                                    if (!disabled && !CrashShieldHandler.isObjectCrashing(this) && booleanValue) {
                                        try {
                                            ((DownloadListener) ownerObject).onDownloaded((File) listener);
                                        } catch (Throwable callbackError) {
                                            CrashShieldHandler.handleThrowable(callbackError, this);

                                        }
                                    }
                                }
                            } catch (Throwable error) {
                                CrashShieldHandler.handleThrowable(error, this);
                            }
                        } catch (Throwable handlerError) {
                            CrashShieldHandler.handleThrowable(handlerError, this);
                        }

                    } catch (Throwable outerError) {
                        CrashShieldHandler.handleThrowable(outerError, this);
                    }
                }

                break;
            case 1:
                Result apiResult = (Result) result;
                PlaybackDialogFragment playbackDialogFragment = (PlaybackDialogFragment) ownerObject;

                // dialogRef, which onPreExecute set from c50.Q1, is passed to c50.K0 before the
                // result dialog is considered.
                c50.K0(playbackDialogFragment.dialogRef);

                Fragment fragment = playbackDialogFragment.parentFragment;
                // The result dialog built by c50.X is shown only while the parent fragment exists
                // and is resumed; otherwise nothing is shown.
                if (fragment != null && fragment.isResumed()) {
                    c50.X(playbackDialogFragment.parentFragment, apiResult)
                            .show(playbackDialogFragment.parentFragment.getChildFragmentManager(), null);
                }
                break;
            case 2:
                handleResult((Integer) result);
                break;
            case 3:
                Boolean success = (Boolean) result;

                ChannelManager channelManager = (ChannelManager) ownerObject;
                // enabled is cleared here, so at the key update below only the active_standby
                // cookie test can skip it.
                channelManager.pinRequested = false;
                channelManager.enabled = false;

                // Success needs a true Boolean, a resolved response in source, and that response
                // reporting success. Anything else resets the manager and notifies its listeners.
                if (success != null && success && ((ParsedPlayback) source) != null && ((ParsedPlayback) source).isSuccessful()) {
                    channelManager.inactive = false;

                    ParsedPlayback parsedPlayback = (ParsedPlayback) source;
                    // Key and polling updates apply only when the status carries a mode with a
                    // nonzero code; code 0 leaves polling unchanged.
                    if (parsedPlayback.status != null && parsedPlayback.status.mode != null && parsedPlayback.status.mode.code != 0) {
                        if (!channelManager.enabled && !parsedPlayback.cookie.equals("active_standby")) {
                            String key = parsedPlayback.lastKey;
                            String lastKey = channelManager.lastKey;

                            // The change test treats two nulls as equal and one null as different,
                            // and otherwise ignores case, e.g. a stored "abc" against an incoming
                            // "ABC" is no change.
                            boolean hasChanged = (lastKey != null || key != null) && (lastKey == null || !lastKey.equalsIgnoreCase(key));
                            if (hasChanged) {
                                channelManager.lastKey = key;
                                // Listeners receive the lastKey of ChannelManager.getInstance(),
                                // which matches the key just stored only when this manager is that
                                // instance.
                                for (LastKeyListener lastKeyListener : (ArrayList<LastKeyListener>) channelManager.callbacks) {
                                    lastKeyListener.onLastKeyChanged(ChannelManager.getInstance().lastKey);
                                }
                            }
                        }
                        int code = parsedPlayback.status.mode.code;
                        // Codes 3 and 4 switch to fast polling; any other nonzero code switches to
                        // slow polling.
                        if (code == 4 || code == 3) {
                            channelManager.setFastPolling();
                        } else {
                            channelManager.setSlowPolling();
                        }
                    }
                    String newCookie = parsedPlayback.cookie;
                    String cookie = channelManager.cookie;

                    // Uses the same null-aware, case-insensitive comparison as lastKey.
                    boolean cookieChanged = (cookie != null || newCookie != null) && (cookie == null || !cookie.equalsIgnoreCase(newCookie));
                    if (cookieChanged) {
                        channelManager.cookie = newCookie;
                    }
                    channelManager.status = parsedPlayback.status;
                    channelManager.updateClock();
                    channelManager.sessionId = parsedPlayback.sessionId;
                    // session is first looked up in the channel repository by the response's
                    // channelId; the fallback further down fills it only when this lookup gives
                    // null.
                    channelManager.session = ServiceHolder.getRepositories().getChannels().getChannel(parsedPlayback.channelId);
                    Content contentItem3 = parsedPlayback.contentItem;
                    Recording recording = parsedPlayback.recording;
                    channelManager.active = parsedPlayback.active;
                    channelManager.errorMessage = parsedPlayback.errorMessage;

                    // firstItem is the first entry of the content's items list, or null when the
                    // content, its list or the list's entries are missing.
                    ContentItem firstItem = null;
                    if (contentItem3 != null) {
                        ArrayList<ContentItem> items = contentItem3.items;
                        if (items != null) {
                            if (items.size() > 0) {
                                firstItem = (ContentItem) contentItem3.items.get(0);
                            }
                        }
                    }

                    ArrayList<ChannelListener> channelListeners = channelManager.listeners;

                    // Content without an items list counts as absent here, so if there is no
                    // recording either, the else branch clears the state.
                    if (contentItem3 != null && contentItem3.items != null || recording != null) {
                        // changed becomes true when program, stream or guide differs from the
                        // incoming content, first item or recording. A new value with a null id
                        // always counts as a change, and a new null counts only when the old value
                        // is non-null.
                        boolean changed = false;
                        if (contentItem3 != null) {
                            Content programItem = channelManager.program;

                            if (programItem != null) {
                                String itemId = contentItem3.id;
                                if (itemId != null) {
                                    String programId = programItem.id;
                                    // Ids compare ignoring case, e.g. a program id "abc" against
                                    // an incoming "ABC" leaves changed false.
                                    if (programId == null || !itemId.equalsIgnoreCase(programId)) {
                                        changed = true;
                                    }
                                } else {
                                    changed = true;
                                }
                            } else {
                                changed = true;
                            }
                        } else if (channelManager.program != null) {
                            changed = true;
                        }
                        if (firstItem != null) {
                            ContentItem contentItem = channelManager.stream;

                            if (contentItem != null) {
                                String firstItemId = firstItem.id;
                                if (firstItemId != null) {
                                    String streamId = contentItem.id;
                                    if (streamId == null || !firstItemId.equalsIgnoreCase(streamId)) {
                                        changed = true;
                                    }
                                } else {
                                    changed = true;
                                }
                            } else {
                                changed = true;
                            }
                        } else if (channelManager.stream != null) {
                            changed = true;
                        }
                        if (recording != null) {
                            ContentItem4 contentItem4 = channelManager.guide;

                            if (contentItem4 != null) {
                                Long recordingId = recording.id;
                                if (recordingId != null) {
                                    Long guideId = contentItem4.id;
                                    // Recording ids are Long values compared with equals, so they
                                    // match by value rather than by reference.
                                    if (guideId == null || !recordingId.equals(guideId)) {
                                        changed = true;
                                    }
                                } else {
                                    changed = true;
                                }
                            } else {
                                changed = true;
                            }
                        } else if (channelManager.guide != null) {
                            changed = true;
                        }
                        // On any change, all three are replaced together, including those that
                        // matched. Listeners are told once, after the fills below.
                        if (changed) {
                            channelManager.program = contentItem3;
                            channelManager.stream = firstItem;
                            channelManager.guide = recording;
                            if (recording != null) {

                                // The full recording is looked up by id and replaces guide only
                                // when the lookup returns a Recording; a failed lookup keeps the
                                // incoming one.
                                if (recording.id != null) {
                                    try {
                                        ServiceBase timeshiftService = IrisRuntime.timeshiftService;
                                        Recording guideRecording = channelManager.guide;

                                        ContentItem4 recordingItem = ((AppState) timeshiftService).getRepository().findById(
                                                guideRecording.id);

                                        if (recordingItem instanceof Recording) {
                                            channelManager.guide = (Recording) recordingItem;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A missing program is filled from the channel of the guide's
                                // content, and a missing stream from the guide's content itself.
                                if (channelManager.program == null) {
                                    ContentItem content = channelManager.guide.content;
                                    if (content != null) {
                                        Content channelProgram = content.channel;
                                        if (channelProgram != null) {
                                            channelManager.program = channelProgram;
                                        }
                                    }
                                }
                                if (channelManager.stream == null) {
                                    Event deliveryItem = channelManager.guide.content;
                                    if (deliveryItem != null) {
                                        channelManager.stream = deliveryItem;
                                    }
                                }
                            }
                            for (ChannelListener channelListener : channelListeners) {
                                channelListener.onChannelChanged();
                            }
                        }
                    } else if (channelManager.program != null || channelManager.stream != null || channelManager.guide != null) {
                        // Runs only when something was set, so listeners hear of the clearing once
                        // and not on every empty poll.
                        channelManager.program = null;
                        channelManager.session = null;
                        channelManager.guide = null;
                        channelManager.stream = null;
                        channelManager.sessionId = null;
                        for (ChannelListener channelListener : channelListeners) {
                            channelListener.onChannelChanged();
                        }
                    }
                    // Session fallback: the stream's channel when the stream is an Event,
                    // overridden by the guide's channel from the repository when that lookup finds
                    // one.
                    if (channelManager.session == null) {
                        ContentItem currentStream = channelManager.stream;
                        if ((currentStream instanceof Event) && ((Event) currentStream).getChannel() != null) {
                            channelManager.session = ((Event) channelManager.stream).getChannel();
                        }
                        if (channelManager.guide != null) {
                            Channel channel = ServiceHolder.getRepositories().getChannels().getChannel(channelManager.guide.channelId);
                            if (channel != null) {
                                channelManager.session = channel;
                            }
                        }
                    }
                    channelManager.scheduleCheck();

                } else {
                    channelManager.reset();
                    channelManager.notifyListeners();
                }
                // readyToStart is set whether or not the response succeeded.
                channelManager.readyToStart = true;
                break;
            case 4:
                handleResult((Integer) result);
                break;
            default:
                ServiceResponse response = (ServiceResponse) result;

                ChannelManager channelManager2 = (ChannelManager) ownerObject;
                // pinRequested is cleared, and while the manager is running a ChannelTask built
                // with 4 is posted after POLL_DELAY, all before the callback hears the outcome.
                channelManager2.pinRequested = false;
                if (channelManager2.running) {
                    channelManager2.pollHandler.postDelayed(new ChannelTask(channelManager2, 4), ChannelManager.POLL_DELAY);
                }

                // Success calls onSuccess, status 206 calls onPinRequired, any other response
                // calls onError with its status code, and no response calls onError(0). Nothing is
                // called when there is no callback.
                if ((RequestCallback) listener != null) {
                    if (response != null && response.isSuccessful()) {
                        ((RequestCallback) listener).onSuccess();
                    } else if (response != null && response.statusCode == 206) {
                        ((RequestCallback) listener).onPinRequired();
                    } else if (response != null) {
                        ((RequestCallback) listener).onError(response.statusCode);
                    } else {
                        ((RequestCallback) listener).onError(0);
                    }
                }
                break;
        }
    }

    /**
     * Runs on the main thread before doInBackground; modes 1, 2 and 5 prepare state here.
     */
    @Override
    public final void onPreExecute() {
        int mode = this.mode;
        Object ownerObject = this.owner;

        switch (mode) {
            case 0:
                super.onPreExecute();
                break;
            case 1:
                super.onPreExecute();
                ContentItem4 content = ((PlaybackDialogFragment) ownerObject).content;

                // The content goes into source if it is an EventScheduledRecording and into
                // listener if it is a Recording, and each is null otherwise; doInBackground checks
                // source first.
                source = content instanceof EventScheduledRecording ? (EventScheduledRecording) content : null;

                Object recording = content instanceof Recording ? (Recording) content : null;

                listener = recording;

                PlaybackDialogFragment playbackDialogFragment = (PlaybackDialogFragment) ownerObject;
                // Any showing dialog of this fragment is dismissed. The value of c50.Q1 for the
                // parent fragment is kept in dialogRef for onPostExecute.
                if (playbackDialogFragment.getDialog() != null && playbackDialogFragment.getDialog().isShowing()) {
                    playbackDialogFragment.getDialog().dismiss();
                }
                PlaybackDialogFragment playbackDialogFragment2 = (PlaybackDialogFragment) ownerObject;

                playbackDialogFragment2.dialogRef = c50.Q1(playbackDialogFragment2.parentFragment);
                break;
            // Modes 2 and 5 set pinRequested while the request runs; handleResult or onPostExecute
            // clears it when the task finishes.
            case 2:
                super.onPreExecute();
                ((ChannelManager) ownerObject).pinRequested = true;
                break;
            case 3:
                super.onPreExecute();
                break;
            case 4:
                super.onPreExecute();
                break;
            // Mode 5 also switches the manager to fast polling while the request runs.
            case 5:
                super.onPreExecute();
                ((ChannelManager) ownerObject).pinRequested = true;
                ((ChannelManager) ownerObject).setFastPolling();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    /**
     * Acts on the code from checkStatus for modes 2 and 4. Both paths clear pinRequested first,
     * and num must be non-null because it is unboxed.
     */
    public final void handleResult(Integer num) {
        int mode = this.mode;
        Object ownerObject = this.owner;

        switch (mode) {
            case 2:
                ((ChannelManager) ownerObject).pinRequested = false;

                // Key alphas are reset for any code. Only a code other than 1 also updates
                // focusLocked: it is set after Key_MediaPause and cleared after Key_MediaPlay, and
                // other keys leave it unchanged.
                if (num.intValue() == 1) {
                    KeyEventData keyEventData = (KeyEventData) listener;

                    if (keyEventData != null) {
                        ((RemoteControlFragment2) keyEventData.helper.fragment).resetKeyAlphas();
                    }
                } else {
                    KeyEventData keyEventData = (KeyEventData) listener;
                    if (keyEventData != null) {
                        NavigationFocusHelper navigationFocusHelper = keyEventData.helper;
                        ((RemoteControlFragment2) navigationFocusHelper.fragment).resetKeyAlphas();
                        String keyCode = keyEventData.keyCode;
                        if (Intrinsics.areEqual(keyCode, "Key_MediaPause")) {
                            navigationFocusHelper.focusLocked = true;
                        } else if (Intrinsics.areEqual(keyCode, "Key_MediaPlay")) {
                            navigationFocusHelper.focusLocked = false;
                        }
                    }
                }
                break;
            default:
                ChannelManager channelManager = (ChannelManager) ownerObject;
                channelManager.pinRequested = false;

                // Code 1, the 302 case, accepts. Code 0, success, sets sessionId to "none", calls
                // onReset and posts a ChannelTask built with 3 after RESET_DELAY, even without a
                // callback. Codes 2 and 3 deny.
                if (num.intValue() == 1) {
                    ParentalCallback parentalCallback = (ParentalCallback) listener;
                    if (parentalCallback != null) {
                        parentalCallback.onAccepted();
                    }
                } else if (num.intValue() == 0) {
                    channelManager.sessionId = "none";

                    ParentalCallback parentalCallback = (ParentalCallback) listener;
                    if (parentalCallback != null) {
                        parentalCallback.onReset();
                    }

                    channelManager.
                            pollHandler.postDelayed(new ChannelTask(channelManager, 3), ChannelManager.RESET_DELAY);
                } else if (num.intValue() == 3 || num.intValue() == 2) {
                    ParentalCallback parentalCallback = (ParentalCallback) listener;
                    if (parentalCallback != null) {
                        parentalCallback.onDenied();
                    }
                }
                break;
        }
    }
}
