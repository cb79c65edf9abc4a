/*
 * Serves per-channel programme schedules by fetching whole channel groups for fixed time windows.
 * getSchedule finds the channel's group and snaps the date to a window. It then takes a per-key
 * ReentrantLock and tries resultCache, then fetchSchedule, then a cached response for the same
 * channel and window. fetchSchedule calls the EPG API through client, keeps failed or empty
 * results in channelCache, and on success passes per-channel data to consumers. Per-channel
 * version strings come from scheduleCache, which onEntryUpdated fills and clearCache empties.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

public final class EpgScheduleService extends ServiceBase implements EpgService, DownloadSession {
    public final EpgClient client;
    public final ChangeEvent resultCache;
    public final Executor executor;
    public final String timeZoneId;
    /**
     * Length of each schedule window in hours, and also the step between allowed start hours.
     */
    public final int windowHours;
    public final TaskDispatcher configSource;
    public final ConfigRepository sizeProvider;
    /**
     * Hours at which a window may start, for example startHour 2 with windowHours 6 gives {2, 8,
     * 14, 20}.
     */
    public final Set allowedHours;
    public ModuleUpdater listener;
    public final VersionInfo versionInfo;
    /**
     * Version entries keyed "tvSchedule_" plus channel id, written by onEntryUpdated.
     */
    public final ConcurrentHashMap scheduleCache;
    /**
     * Keyed by request; a successful result with data removes its entry, so only failed or
     * data-less results remain here.
     */
    public final ChangeEvent channelCache;
    /**
     * Lock per group-and-window key, guarded by the map's own monitor and removed by releaseLock.
     */
    public final HashMap locks;

    public EpgScheduleService(EpgClient client, ChangeEvent resultCache, ImageLoader executor,
                              String timeZoneId, int windowHours, int startHour, VersionInfo versionInfo,
                              TaskDispatcher configSource, IrisConfig sizeProvider) {
        super("EventService", 0);
        this.listener = new DefaultModuleUpdater();
        this.scheduleCache = new ConcurrentHashMap(400);
        this.channelCache = new ChangeEvent(450, 15);
        this.locks = new HashMap();
        this.client = client;
        this.resultCache = resultCache;
        this.executor = executor;
        this.timeZoneId = timeZoneId;
        this.windowHours = windowHours;
        this.configSource = configSource;
        this.sizeProvider = sizeProvider;
        HashSet<Integer> times = new HashSet<>();
        for (int hour = startHour; hour < 24; hour += windowHours) {
            times.add(hour);
        }
        this.allowedHours = Collections.unmodifiableSet(times);
        this.versionInfo = versionInfo;
    }

    /**
     * Picks the channel's response out of a successful group result. Any other case becomes an
     * error carrying the original error, or GENERIC_ERROR when there is none, including a success
     * that lacks this channel.
     */
    public static Result withChannelError(String channelId, Result apiResult) {
        if (apiResult.isSuccess()) {
            Map map = (Map) apiResult.data;
            if (map != null) {
                EpgResponse response = (EpgResponse) map.get(channelId);
                if (response != null) {
                    return new Result(null, response);
                }
            }
        }

        Object error = apiResult.error;
        return new Result(error == null ? EpgError.GENERIC_ERROR : (EpgError) error, null);
    }

    /**
     * Sends the highest numeric version among the channels, skipping empty or unparseable entries,
     * or "" when none is usable. Example: entries "12", "" and "7" give "12".
     */
    public final ScheduleRequest buildRequest(List channelIds, Date startDate, Date endDate) {
        long maxVersion = -1L;
        for (String channelId : (List<String>) channelIds) {
            try {
                long v = Long.parseLong(getScheduleEntry(channelId).value);
                if (v > maxVersion) {
                    maxVersion = v;
                }
            } catch (Throwable unused) {
            }
        }
        String versionStr = (maxVersion < 0L) ? "" : Long.toString(maxVersion);
        return new ScheduleRequest(channelIds, startDate, endDate, versionStr);
    }

    /**
     * The window starts at the latest allowed hour at or before the given time in timeZoneId and
     * ends windowHours later; field 11 is Calendar.HOUR_OF_DAY. Example: with allowed hours {0, 6,
     * 12, 18}, 14:00 steps back to 12:00 and ends at 18:00.
     */
    public final DateRange computeWindow(Calendar calendar) {
        if (calendar == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        // Cloned so that the caller's Calendar is left unchanged.
        Calendar cal = (Calendar) calendar.clone();
        LanguageUtils.truncate(cal, 11);
        cal.setTimeZone(TimeZone.getTimeZone(timeZoneId));

        // Step back to the nearest hour at which a schedule window starts
        while (!allowedHours.contains(cal.get(11))) {
            cal.add(11, -1);
        }

        Date start = cal.getTime();
        cal.add(11, windowHours);
        Date end = cal.getTime();
        return new DateRange(start, end);
    }

    public final Result fetchSchedule(ScheduleRequest request) {
        ChangeEvent cache = this.channelCache;
        // A stored result is an earlier failure or data-less answer for this request, and it is
        // returned without calling the API.
        Result apiResult = (Result) cache.get(request);
        if (apiResult != null) {
            return apiResult;
        }

        List channelIds = request.channelIds;
        EpgClient epgClient = client;
        epgClient.getClass();
        Intrinsics.checkNotNullParameter(channelIds, "channelIds");
        Date startDate = request.startDate;
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Date endDate = request.endDate;
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        String version = request.version;
        Intrinsics.checkNotNullParameter(version, "version");
        try {
            // Dates are sent in the client's own pattern and time zone, and the ids are joined
            // with commas.
            DateFormat dateFormat = new SimpleDateFormat((String) epgClient.dateFormatPattern, Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone((String) epgClient.timeZoneId));

            EpgApi api = (EpgApi) epgClient.api;
            String start = dateFormat.format(startDate);
            String end = dateFormat.format(endDate);
            String ids = CollectionUtils.joinToString((Iterable) channelIds, ",", null, null, 0, null, null, 62);
            String dataset = epgClient.account.id;
            Intrinsics.checkNotNullExpressionValue(end, "format(endDate)");
            Intrinsics.checkNotNullExpressionValue(start, "format(startDate)");
            Result2 response = api.getEvents(version, end, dataset, ids, start, "cd-events-grid-view").execute();

            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startDate);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endDate);

            Intrinsics.checkNotNullExpressionValue(response, "response");
            apiResult = epgClient.parseResponse(channelIds, startCal, endCal, response);
        } catch (Throwable e) {
            e.printStackTrace();
            apiResult = epgClient.toErrorResult(e);
        }

        boolean success = apiResult.isSuccess();
        if (success) {
            Object epgData = apiResult.data;
            if (epgData != null) {
                // A success replaces any stored failure for this request, removed under the map's
                // own monitor.
                synchronized ((EntryMap) cache.entries) {
                    ((EntryMap) cache.entries).remove(request);
                }
                Map<String, EpgResponse> epgMap = (Map<String, EpgResponse>) epgData;
                // Each channel's response goes to ScheduleResultConsumer with the window, then
                // each requested channel goes to ChannelConsumer in mode 0; the failure path uses
                // mode 1.
                epgMap.forEach(new ScheduleResultConsumer(this, startDate, endDate));
                channelIds.forEach(new ChannelConsumer(this, 0));
                return apiResult;
            }
        }

        // Failures are remembered, so repeat requests reuse them until channelCache drops them.
        cache.put(request, apiResult);
        channelIds.forEach(new ChannelConsumer(this, 1));
        return apiResult;
    }

    /**
     * The format is channel_version_startMillis_endMillis_versionCode, for example
     * "c1_12_1000_2000_5". A new version entry changes the key, so resultCache.get misses older
     * responses, though findCachedKey can still find them.
     */
    public final String buildCacheKey(String channelId, Date startDate, Date endDate) {
        return EnumUtils.builderOf(channelId, "_")
                .append(getScheduleEntry(channelId).value)
                .append("_")
                .append(startDate.getTime())
                .append("_")
                .append(endDate.getTime())
                .append("_")
                .append(versionInfo.code)
                .toString();
    }

    /**
     * Reads the current settings' channel list and the configured group size, then returns the
     * first Partition chunk containing the channel, or an empty list.
     */
    public final List findChannelGroup(String channelId) {
        configSource.getClass();
        List groups = IrisRuntime.settingsService.getSettings().getCurrent().channelIds;
        ConfigKey groupSizeKey = ConfigKey.EPG_CHANNELS_GROUP_SIZE;
        int groupSize = sizeProvider.getInt(groupSizeKey);

        if (groups == null) {
            throw new NullPointerException("List must not be null");
        }
        // A null list or a non-positive size is rejected before Partition is built.
        if (groupSize <= 0) {
            throw new IllegalArgumentException("Size must be greater than 0");
        }

        for (List group : (Iterable<List>) new Partition(groups, groupSize)) {
            if (group.contains(channelId)) {
                return group;
            }
        }

        return Collections.emptyList();
    }

    /**
     * Rebuilds getSchedule's key, removes its lock from the map and unlocks it. A thread waiting
     * on that lock then finds it unmapped and retries with a fresh one.
     */
    public final void releaseLock(List channelIds, Date startDate, Date endDate) {
        String lockKey = (String) channelIds.stream().collect(Collectors.joining(","))
                + startDate + endDate;

        ReentrantLock lock;
        synchronized (locks) {
            lock = (ReentrantLock) locks.remove(lockKey);
        }

        // Null when no lock is mapped to this key.
        if (lock != null) {
            lock.unlock();
        }
    }

    @Override
    public final Set getObservedKeys() {
        return new ObservedKeySet();
    }

    public final Result getSchedule(String channelId, Calendar date) {
        List channelIds = findChannelGroup(channelId);

        // A channel outside every group gets GENERIC_ERROR without locking or fetching.
        if (channelIds.isEmpty()) {
            return new Result(EpgError.GENERIC_ERROR, null);
        }

        DateRange window = computeWindow(date);
        Date startDate = (Date) window.start;
        Date endDate = (Date) window.end;

        // The comma-joined group plus both window dates via Date.toString; releaseLock must build
        // the key the same way.
        String lockKey = (String) channelIds.stream().collect(Collectors.joining(","))
                + startDate + endDate;

        // Callers for the same group and window queue on one lock, so only one of them runs the
        // lookup and fetch at a time.
        ReentrantLock lock;
        while (true) {
            synchronized (locks) {
                lock = (ReentrantLock) locks.get(lockKey);
                if (lock == null) {
                    lock = new ReentrantLock();
                    locks.put(lockKey, lock);
                }
            }
            lock.lock();

            // A previous holder may have removed this lock in releaseLock while this thread waited;
            // then it is dropped and the lock currently mapped to the key is taken instead.
            synchronized (locks) {
                if (locks.get(lockKey) == lock) {
                    break;
                }
            }
            lock.unlock();
        }

        try {
            ScheduleRequest request = buildRequest(channelIds, startDate, endDate);
            String cacheKey = buildCacheKey(channelId, request.startDate, request.endDate);

            // A response cached under the current version key is returned without fetching.
            EpgResponse cached = (EpgResponse) resultCache.get(cacheKey);
            if (cached != null) {
                return new Result(null, cached);
            }

            Result apiResult = fetchSchedule(request);

            // Successful group data answers directly; if this channel is missing from it,
            // withChannelError yields GENERIC_ERROR.
            if (apiResult.isSuccess() && apiResult.data != null) {
                return withChannelError(channelId, apiResult);
            }

            // On failure, a cached response whose key matches this channel and window is preferred
            // to returning the error.
            String fallbackKey = findCachedKey(channelId, request.startDate, request.endDate);
            EpgResponse fallback = (EpgResponse) resultCache.get(fallbackKey);
            return fallback != null
                    ? new Result(null, fallback)
                    : withChannelError(channelId, apiResult);
        } finally {
            // Runs on every exit, including exceptions; the window dates are the same ones used to
            // build the lock key.
            releaseLock(channelIds, (Date) window.start, (Date) window.end);
        }
    }

    /**
     * A missing or null-valued entry comes back as a new entry with value "", and that entry is
     * not stored.
     */
    public final ModuleInfo getScheduleEntry(String channelId) {
        String key = CommonHelpers.concatTwo("tvSchedule_", channelId);
        ModuleInfo result = (ModuleInfo) scheduleCache.get(key);

        if (result == null || result.value == null) {
            result = new ModuleInfo(key, "");
        }

        return result;
    }

    @Override
    public final void onEntryUpdated(String key, String value) {
        scheduleCache.put(key, new ModuleInfo(key, value));
    }

    @Override
    public final void onChannelChanged(String channelId) {
        client.onChannelChanged(channelId);
    }

    /**
     * Logs how many keys changed, then hands this service and the map to the executor in a task.
     */
    @Override
    public final void onEntriesUpdated(Map map) {
        int changeCount = map.size();
        String message = "EPG update received for " + changeCount + " keys";
        Logger2.log(this.name, message);
        io.sentry.cache.f notifyTask = new io.sentry.cache.f(this, map, 16);
        executor.execute(notifyTask);
    }

    @Override
    public final void setListener(ScheduleUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Removes matching entries from resultCache, clears the client's response cache if there is
     * one, and empties scheduleCache so every version reads "" until updated.
     */
    @Override
    public final void clearCache() {
        SelectorPredicate predicate = new SelectorPredicate(5);
        resultCache.removeIf(predicate);
        ResponseCache apiCache = (ResponseCache) client.responseCache;
        if (apiCache != null) {
            apiCache.clear();
        }
        scheduleCache.clear();
    }

    /**
     * Returns the first resultCache key accepted by KeyMatchPredicate for the channel prefix and
     * the window-and-app-version suffix, or null. Keys are copied under the map's monitor and
     * filtered after it is released.
     */
    public final String findCachedKey(String channelId, Date startDate, Date endDate) {
        String prefix = StringUtils3.concat(channelId, "_");
        String suffix = "_" + startDate.getTime() + "_" + endDate.getTime() + "_" + versionInfo.code;

        ChangeEvent cache = this.resultCache;
        Collection keys;
        synchronized ((EntryMap) cache.entries) {
            Set keySet = ((EntryMap) cache.entries).keySet();
            Intrinsics.checkNotNullExpressionValue(keySet, "map.keys");
            keys = CollectionUtils.snapshot((Iterable) keySet);
        }

        java.util.stream.Stream stream = keys.stream();
        KeyMatchPredicate matcher = new KeyMatchPredicate(prefix, suffix);
        Optional matchingKey = stream.filter(matcher).findFirst();

        return (String) matchingKey.orElse(null);
    }
}
