/*
 * Keeps the latest event per channel, read from a time window built around the current time, and
 * tells channel listeners when the selected channel's event first appears or changes and whether
 * parental control allows each changed event. start must run first: until it does, timeWindow and
 * scheduler are null, so lookups find nothing and nothing is recorded. Any lookup whose result is
 * missing or not fresh records the request time and channel id in the scheduler and then flushes
 * it. lastValues is shared by every updateChannel call and holds the last event stored per channel
 * id.
 */
package unnamed;

import tv.mirada.iris.domain.parental.ParentalControl;
import tv.mirada.iris.android.androidinterface.model.Event;
import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Tracks the current value of each channel and notifies the channel listeners when it changes.
 * It provides methods to set the selected ID, start the scheduler, and retrieve the current value for a given channel ID.
 */
public final class EventLoader {

    public final CopyOnWriteArrayList listeners;
    public final CopyOnWriteArrayList channelListeners;
    /**
     * Last event stored per channel id; a channel counts as changed only when its new event is
     * non-null and not equal to the stored one.
     */
    public final ConcurrentHashMap lastValues;
    public final TaskRunner useCases;
    public final AsyncExecutor executor;
    public final DialogCallback dataSource;
    public final ParentalControl parentalControl;
    public final ConfigProvider2 timeProvider;
    public final Handler mainHandler;
    public final MultiTaskRunnable refreshTask;
    public String selectedId;
    /**
     * Set by the first onSelected delivery and never cleared here, so every later change on a
     * selected channel goes out as onUpdated, even after setSelectedId picks another channel.
     */
    public boolean initialized;
    public TimeWindow timeWindow;
    public ListScreenState scheduler;

    /**
     * Initializes the loader.
     *
     * @param getPlayerValueUseCase The use cases for channel data.
     * @param executorService       The executor.
     * @param trackingServer        The data source passed to the scheduler.
     * @param timeSource            The provider passed to the scheduler.
     * @param parentalControl       The parental control used to evaluate values.
     */
    public EventLoader(
            TaskRunner getPlayerValueUseCase,
            AppExecutor executorService,
            EventDataSource trackingServer,
            ConfigProvider2 timeSource,
            ParentalControl parentalControl
    ) {
        Intrinsics.checkNotNullParameter(executorService, "executor");
        Intrinsics.checkNotNullParameter(parentalControl, "parentalControl");
        this.useCases = getPlayerValueUseCase;
        this.executor = executorService;
        this.dataSource = trackingServer;
        this.timeProvider = timeSource;
        this.parentalControl = parentalControl;
        this.listeners = new CopyOnWriteArrayList();
        this.channelListeners = new CopyOnWriteArrayList();
        this.lastValues = new ConcurrentHashMap();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.refreshTask = new MultiTaskRunnable(this, 29);
        this.timeWindow = null;
    }

    /**
     * Returns the window's event for the channel at this moment, fresh or not; gives null for a
     * null id, before start, or when the window has no entry. Unlike updateChannel it never
     * touches lastValues or the listeners.
     */
    public final Event getCurrentValue(String channelId) {
        if (channelId == null) {
            return null;
        }
        Date now = new Date();
        Pair2 result = timeWindow !=null ?
                timeWindow.lookup(channelId, now) : null;
        Event value = result != null ? (Event) result.value : null;
        boolean fresh = result != null ? ((Boolean) result.fresh).booleanValue() : false;
        // A missing result counts as not fresh, so it is recorded too, once start has created a
        // scheduler.
        if (!fresh) {
            if (scheduler != null) {
                scheduler.record(now.getTime(), channelId);
            }
            if (scheduler != null) {
                scheduler.flush();
            }
        }
        return value;
    }

    public final void setSelectedId(String channelId) {
        selectedId = channelId;
        Date currentTime = new Date();
        if (channelId!=null) {
            updateChannel(channelId, currentTime);
        }
    }

    public final void start() {
        // The window runs from two hours before to two hours after the call; called at 14:00, it
        // covers 12:00 to 16:00.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.HOUR_OF_DAY, -2);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.HOUR_OF_DAY, 2);
        List channelIds = useCases.getCurrent().getConfig().channelIds;
        Intrinsics.checkNotNullExpressionValue(channelIds, "getAllChannelsUseCase.ge\u2026().channelList.channelIDs");
        // Replaces any earlier window and scheduler, so a second call to start rebuilds both from
        // the current channel list.
        this.timeWindow = new TimeWindow(start, end, channelIds, 120, null);
        this.scheduler = new ListScreenState(
                executor,
                dataSource,
                timeProvider,
                timeWindow,
                new PlayerCompletionHandler(this, 8));
        mainHandler.post(refreshTask);
    }

    /**
     * Returns true only when a new event is stored. Example: channel A is selected and listeners
     * get onSelected(A, E1); later E2 gives onUpdated(channel, E2); E2 again changes nothing and
     * returns false.
     */
    public final boolean updateChannel(String channelId, Date currentTime) {
        Channel channel = useCases.getCurrent().getChannel(channelId);
        boolean e = false;
        if (channel != null) {
            Pair2 result = timeWindow != null ?
                    timeWindow.lookup(channelId, currentTime) : null;
            Event value = result != null ? (Event) result.value : null;
            boolean fresh = result != null ? ((Boolean) result.fresh).booleanValue() : false;
            ConcurrentHashMap map = this.lastValues;
            Event oldValue = (Event) map.getOrDefault(channelId, null);
            if (value != null && !Intrinsics.areEqual(oldValue, value)) {
                lastValues.put(channelId, value);
                String currentId = channel.channelId;
                boolean equals = currentId != null && currentId.equals(selectedId);
                CopyOnWriteArrayList cList = channelListeners;
                if (equals) {
                    if (!initialized) {
                        initialized = true;
                        for (Object l : cList) {
                            ((ChannelSelectionListener) l).onSelected(currentId, value);
                        }
                    } else {
                        for (Object l : cList) {
                            ((ChannelSelectionListener) l).onUpdated(channel, value);
                        }
                    }
                }
                // This runs for every changed channel, not only the selected one, and each channel
                // listener hears the result.
                if (parentalControl.evaluate(value).allowed) {
                    for (Object l : cList) {
                        ((ChannelSelectionListener) l).onAdultAllowed();
                    }
                } else {
                    for (Object l : cList) {
                        ((ChannelSelectionListener) l).onAdultBlocked();
                    }
                }
                e = true;
            }
            // Staleness is recorded even when the event did not change, as long as the channel is
            // known.
            if (!fresh) {
                if (scheduler != null) {
                    scheduler.record(currentTime.getTime(), channelId);
                }
                if (scheduler != null) {
                    scheduler.flush();
                }
            }
        }
        return e;
    }
}
