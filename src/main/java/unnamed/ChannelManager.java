/*
 * Tracks one playback session with a remote device chosen through a PurchasableItem, and sends it
 * requests. setPurchasableItem builds a PlaybackClient through ChannelLookup and resets or clears
 * the shared session fields. Each request method runs a DownloadTask or SubmitCodeTask only while
 * both purchasableItem and client are set, passing the client's session id and the item's name and
 * id. Polling runs on the main looper: pollStatus pings, then reposts mRefreshTask after
 * pollInterval. Playback progress is turned into a percentage of the status start–end span and
 * pushed to PlaybackListener instances.
 */
package unnamed;

import tv.mirada.iris.android.bluetooth.InfoCallback;
import androidx.compose.material3.internal.Listener;
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.Content;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Shared through getInstance; all fields are public and read or written directly by collaborators
 * such as RefreshRunnable and DownloadTask.
 */
public final class ChannelManager implements ChannelCallbacks {
    public static ChannelManager instance;
    /**
     * These three values come to 3000, 1000 and 1000 ms; of them only ONE_SECOND_MILLIS is read
     * here, by scheduleCheck.
     */
    public static final long MIN_REFRESH_MILLIS;
    public static final long ONE_SECOND_MILLIS;
    public static final long RETRY_DELAY_MILLIS;
    public PlaybackStatus status;
    public Content selectedItem;
    public Channel channel;
    public Recording recording;
    public ContentItem contentItem;
    public PurchasableItem purchasableItem;
    public boolean linked;
    public DownloadTask pingTask;
    /**
     * In milliseconds: -1 after construction and after checkParentalPin, 3000 after
     * setFastPolling, 20000 after setSlowPolling.
     */
    public long pollInterval = -1L;
    public final ArrayList statusListeners = new ArrayList<>();
    public final ArrayList listeners = new ArrayList<>();
    /**
     * Both handlers use the main looper, so the posted runnables run on the UI thread.
     */
    public final Handler pollHandler = new Handler(Looper.getMainLooper());
    /**
     * The two RefreshRunnable instances differ only by the int passed, 0 or 1: this one is posted
     * on pollHandler, checkTask on checkHandler.
     */
    public final RefreshRunnable mRefreshTask = new RefreshRunnable(this, 0);
    public final Handler checkHandler = new Handler(Looper.getMainLooper());
    public final RefreshRunnable checkTask = new RefreshRunnable(this, 1);
    public boolean running = false;
    public boolean ready = true;
    public boolean disconnected = false;
    public String lastCode = "";
    public String errorText = "";
    public String statusText = null;
    public PlaybackClient client = null;
    /**
     * Stops overlapping pings. sendPing clears it when it starts a ping, and in this class only
     * checkParentalPin sets it back after cancelling pingTask.
     */
    public boolean canPing = true;
    public boolean codeSent = false;
    public String errorMessage = null;
    /**
     * Reference instant for progress; updateProgress adds the reported offset to it, and
     * updatePlaybackTime recomputes it.
     */
    public final Date playbackTime = new Date();

    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        MIN_REFRESH_MILLIS = timeUnit.toMillis(3L);
        ONE_SECOND_MILLIS = timeUnit.toMillis(1L);
        RETRY_DELAY_MILLIS = timeUnit.toMillis(1L);
        timeUnit.toMillis(2L);
    }

    public ChannelManager() {
        new ContentPresenter(this, IrisRuntime.epgUpdateService);
    }

    /**
     * Runs only while running and no ping is pending. Removing mRefreshTask before posting keeps
     * at most one copy queued. running is checked again because sendPing may change the state.
     */
    public static void pollStatus(ChannelManager manager) {
        if (manager.running && manager.canPing) {
            manager.sendPing(Boolean.FALSE);
            manager.pollHandler.removeCallbacks(manager.mRefreshTask);
            if (manager.running) {
                manager.pollHandler.postDelayed(manager.mRefreshTask, manager.pollInterval);
            }
        }
    }

    /**
     * Both the synchronized modifier and the inner block lock ChannelManager.class, so concurrent
     * first calls create only one instance.
     */
    public static synchronized ChannelManager getInstance() {
        ChannelManager manager;
        synchronized (ChannelManager.class) {
            if (instance == null) {
                instance = new ChannelManager();
            }
            manager = instance;
        }

        return manager;
    }

    /**
     * Null when the profile repository has no parental status; startPlayback and the request
     * methods forward this value as is.
     */
    public static String getSessionToken() {
        ParentalStatus parentalStatus = ServiceLocator.createProfileRepository().getParentalStatus();
        if (parentalStatus == null) {
            return null;
        }
        return parentalStatus.token;
    }

    /**
     * Unlike resetState, marks the session disconnected, leaves ready alone, switches to 20 s
     * polling and notifies no one.
     */
    public final void clearState() {
        this.disconnected = true;
        this.statusText = "";
        this.selectedItem = null;
        this.channel = null;
        this.contentItem = null;
        this.errorText = "";
        this.status = null;
        this.linked = false;
        setSlowPolling();
    }

    /**
     * Starts a clean session on the current item; recording and purchasableItem are kept.
     */
    public final void resetState() {
        this.disconnected = false;
        this.statusText = "";
        this.selectedItem = null;
        this.channel = null;
        this.contentItem = null;
        this.errorText = "";
        this.status = null;
        this.ready = true;
        this.linked = false;
        notifyStateReset();
    }

    public final void notifyProgress() {
        Iterator it = this.statusListeners.iterator();
        while (it.hasNext()) {
            ((PlaybackListener) it.next()).onProgressChanged();
        }
    }

    /**
     * statusListeners take priority: listeners get onResult(null) only when no PlaybackListener is
     * registered.
     */
    public final void notifyStateReset() {
        if (this.statusListeners.size() != 0) {
            Iterator it = this.statusListeners.iterator();
            while (it.hasNext()) {
                ((PlaybackListener) it.next()).onStateReset();
            }
        } else {
            Iterator it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                ((Listener) it2.next()).onResult(null);
            }
        }
    }

    /**
     * A null item, or one with an empty host, is stored as is and the client is dropped. An item
     * whose id equals the current one is ignored even if its other fields differ. Otherwise the
     * item is kept only if ChannelLookup returns a client; if not, purchasableItem becomes null.
     */
    public final void setPurchasableItem(PurchasableItem item) {
        if (item == null || TextUtils.isEmpty(item.host)) {
            this.purchasableItem = item;
            this.client = null;
            clearState();
            return;
        }
        if (this.purchasableItem != null && item.id.equals(this.purchasableItem.id)) {
            return;
        }
        this.client = ChannelLookup.getInstance().createClient(item);
        if (this.client != null) {
            this.purchasableItem = item;
            resetState();
        } else {
            this.purchasableItem = null;
            clearState();
        }
    }

    public final void setFastPolling() {
        if (this.pollInterval != TimeUnit.SECONDS.toMillis(3)) {
            this.pollInterval = TimeUnit.SECONDS.toMillis(3);
        }
    }

    public final void setSlowPolling() {
        if (this.pollInterval != TimeUnit.SECONDS.toMillis(20)) {
            this.pollInterval = TimeUnit.SECONDS.toMillis(20);
        }
    }

    /**
     * The PIN must be exactly four digits: "0123" passes, "12a4" or "12345" calls onInvalidPin.
     * With no item or client nothing is sent and the callback is not called. Otherwise any pending
     * ping is cancelled, polling stops and pollInterval goes back to -1 before the check request
     * is sent.
     */
    public final void checkParentalPin(String str, ParentalCallback callback) {
        if (TextUtils.isEmpty(str) || !str.matches("[0-9]+") || str.length() != 4) {
            callback.onInvalidPin();
        } else if (this.purchasableItem != null && this.client != null) {
            if (this.pingTask != null) {
                this.pingTask.cancel(true);
                this.canPing = true;
            }
            this.pollHandler.removeCallbacks(this.mRefreshTask);
            this.pollInterval = -1L;
            new DownloadTask(this, new ParentalCheckRequest(Boolean.FALSE, this.client.getSessionId(),
                    this.purchasableItem.name, this.purchasableItem.id, str, "parental"), callback, 4)
                    .execute(new Void[0]);
        }

    }

    /**
     * timeprogress is in seconds: it is scaled to ms and added to playbackTime. With start 0, end
     * 600000 and playbackTime 0, timeprogress 150 gives elapsed 150000 and percent
     * 150000*100/600000 = 25. The division is on longs, so fractions are dropped before the 0–100
     * clamp. A zero-length span counts as 100.
     */
    public final void updateProgress(double timeprogress) {
        try {
            PlaybackStatus update = new PlaybackStatus();
            update.position = timeprogress;
            // sendStatus reads client and purchasableItem directly; any exception from it or from
            // a null start or end time lands in the catch below, and progress is then left as it
            // was.
            sendStatus(update);

            if (this.status != null) {
                long progress = (long) (timeprogress * 1000.0d + this.playbackTime.getTime());
                long duration = this.status.endTime.getTime() - this.status.startTime.getTime();
                long elapsed = progress - this.status.startTime.getTime();
                double percent = duration == 0 ? 100.0d : ((elapsed * 100) / duration);
                if (percent > 100.0d) {
                    percent = 100.0d;
                }
                if (percent < 0.0d) {
                    percent = 0.0d;
                }
                this.status.progress = percent;
                // Moves playbackTime to the instant matching the new percentage, so the next
                // report is measured from there.
                updatePlaybackTime();
                notifyProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null argument leaves that bound unchanged. Each given bound is sent with its label set to
     * null and is also copied into the local status. Nothing happens when status is null.
     */
    public final void setRange(Integer num, Integer num2) {
        try {
            if (this.status != null) {
                PlaybackStatus update = new PlaybackStatus();
                if (num != null) {
                    update.rangeStart = num;
                    update.rangeStartLabel = null;
                    this.status.rangeStart = num;
                }
                if (num2 != null) {
                    update.rangeEnd = num2;
                    update.rangeEndLabel = null;
                    this.status.rangeEnd = num2;
                }
                sendStatus(update);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to the current time when any of start, end or progress is missing. Example: start
     * 1000, end 11000, progress 25 gives 1000 + 25% of 10000 = 3500.
     */
    public final void updatePlaybackTime() {
        if (this.status == null || this.status.endTime == null || this.status.startTime == null
                || this.status.progress == null) {
            this.playbackTime.setTime(System.currentTimeMillis());
            return;
        }
        double time = this.status.endTime.getTime() - this.status.startTime.getTime();
        long offset = (long) ((this.status.progress * time) / 100.0d);
        this.playbackTime.setTime(this.status.startTime.getTime() + offset);
    }

    public final void sendStatus(PlaybackStatus update) {
        WatchOnTvRequest watchOnTvRequest = new WatchOnTvRequest(this.client.getSessionId(), this.purchasableItem.name,
                this.purchasableItem.id, Boolean.FALSE, update, null);
        new DownloadTask(this, watchOnTvRequest, null, 5).execute(new Void[0]);
    }

    /**
     * Sent as type 5 with the parental token from getSessionToken; silently skipped without an
     * item or client.
     */
    public final void requestInfo(Recording recording, BookmarkSettings bookmarkSettings, InfoCallback callback) {
        if (this.purchasableItem != null && this.client != null) {
            WatchOnTvRequest watchOnTvRequest = new WatchOnTvRequest(this.client.getSessionId(),
                    this.purchasableItem.name, this.purchasableItem.id, Boolean.FALSE, recording, bookmarkSettings,
                    getSessionToken());

            new DownloadTask(this, watchOnTvRequest, callback, 5).execute(new Void[0]);
        }
    }

    public final void requestDetails(ContentItem contentItem, BookmarkSettings bookmarkSettings,
            InfoCallback callback, PlaybackStatus update) {
        if (this.purchasableItem != null && this.client != null) {
            WatchOnTvRequest watchOnTvRequest = new WatchOnTvRequest(this.client.getSessionId(),
                    this.purchasableItem.name, this.purchasableItem.id, Boolean.FALSE, contentItem, bookmarkSettings,
                    update, getSessionToken());
            new DownloadTask(this, watchOnTvRequest, callback, 5).execute(new Void[0]);
        }
    }

    /**
     * codeSent is set before the task runs and is not cleared here.
     */
    public final void submitCode(String str) {
        if (this.purchasableItem != null && this.client != null) {
            SubmitCodeRequest request = new SubmitCodeRequest(this.client.getSessionId(), this.purchasableItem.name,
                    this.purchasableItem.id, str);
            this.codeSent = true;
            new SubmitCodeTask(this, request).execute(new Void[0]);
        }
    }

    /**
     * State is reset unless the same channel id (case-insensitive) is already current. bool must
     * be non-null; true sends the play request without a session token.
     */
    public final void startPlayback(Channel channel, BookmarkSettings bookmarkSettings, PlaybackOptions options,
            Boolean bool) {
        if (this.channel == null || channel == null || this.channel.id == null
                || !this.channel.id.equalsIgnoreCase(channel.id)) {
            resetState();
        }
        if (bool.booleanValue()) {
            sendPlayRequest(channel, bookmarkSettings, options, null);
        } else {
            sendPlayRequest(channel, bookmarkSettings, options, getSessionToken());
        }
    }

    public final void sendPlayRequest(Channel channel, BookmarkSettings bookmarkSettings, PlaybackOptions options,
            String str) {
        if (this.purchasableItem != null && this.client != null) {
            new DownloadTask(this, new WatchOnTvRequest(this.client.getSessionId(), this.purchasableItem.name,
                    this.purchasableItem.id, Boolean.TRUE, channel, bookmarkSettings, str), options, 5)
                    .execute(new Void[0]);
        }
    }

    /**
     * A new task is stored in pingTask on every call, even when canPing blocks running it, so
     * pingTask may hold a task that never ran.
     */
    public final void sendPing(Boolean bool) {
        if (this.purchasableItem != null && this.client != null) {
            PingRequest request = new PingRequest(this.client.getSessionId(), this.purchasableItem.name,
                    this.purchasableItem.id, Boolean.FALSE, bool);
            DownloadTask task = this.pingTask = new DownloadTask(this, request);
            if (this.canPing) {
                this.canPing = false;
                task.execute(new Void[0]);
            }
        }
    }

    /**
     * Keeps at most one checkTask pending, due one second later, and posts nothing once running is
     * false.
     */
    public final void scheduleCheck() {
        this.checkHandler.removeCallbacks(this.checkTask);
        if (this.running) {
            this.checkHandler.postDelayed(this.checkTask, ONE_SECOND_MILLIS);
        }
    }

    /**
     * The remote device is told first; the local status is updated only if that call did not
     * throw.
     */
    public final void setRate(double d) {
        try {
            PlaybackStatus update = new PlaybackStatus();
            update.rate = d;
            sendStatus(update);

            if (this.status != null) {
                this.status.rate = d;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
