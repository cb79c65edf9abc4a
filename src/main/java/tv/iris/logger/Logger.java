package tv.iris.logger;

import android.content.Context;

import androidx.room.Room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.MultipartBody;
import retrofit2.Call;
import tv.iris.logger.dataaccess.CacheLogDataAccess;
import tv.iris.logger.dataaccess.LogDataAccess;
import tv.iris.logger.dataaccess.SondaRequestDataAccess;
import tv.iris.logger.dataaccess.SondaRequestRetrofitService;
import tv.iris.logger.db.LogDatabase;
import tv.iris.logger.db.dao.LogDao;
import tv.iris.logger.db.model.log_entry;
import tv.iris.logger.model.Log;
import tv.iris.logger.model.LogAppState;
import tv.iris.logger.model.Sonda;
import tv.iris.logger.model.SondaBuilder;

/**
 * The Iris log service. Every line goes to the Android log; while a sonda (a remote log capture)
 * is on ({@link #enabled}) and the store is set up ({@link #init}), lines are also kept: the newest
 * in memory, older ones in the log database, and {@link #publish} sends them to the Sonda backend.
 * The one-letter methods are the short forms the app calls: a debug, b error, c info, f warn.
 */
public final class Logger
{
    public enum LogLevel {
        VERBOSE("V", android.util.Log.VERBOSE),
        DEBUG("D", android.util.Log.DEBUG),
        INFO("I", android.util.Log.INFO),
        WARN("W", android.util.Log.WARN),
        ERROR("E", android.util.Log.ERROR);

        public final String shortName;
        public final int priority;

        LogLevel(String shortName, int priority) {
            this.shortName = shortName;
            this.priority = priority;
        }

        /** The level of a short name; an unknown or missing name reads as DEBUG. */
        public static LogLevel fromShortName(String shortName) {
            for (LogLevel level : values()) {
                if (level.shortName.equals(shortName)) {
                    return level;
                }
            }
            return DEBUG;
        }
    }

    private static final String DEFAULT_TAG = "Iris";
    private static final int MAX_CACHED_ENTRIES = 1000;

    /** Whether lines are kept for publishing; a sonda notification turns it on. */
    public static volatile boolean enabled;

    /** Runs the store's database work and the publishes, one at a time, off the caller's thread. */
    public static final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "iris-logger");
        thread.setDaemon(true);
        return thread;
    });

    /** The store of kept lines; null until {@link #init} runs. */
    public static CacheLogDataAccess cacheLogDataAccess;

    /** The Sonda backend client; its service is set when the server is configured. */
    public static SondaRequestDataAccess requestDataAccess = new SondaRequestDataAccess(null);

    public static LogDatabase database;
    public static String hardwareId;
    public static String authorization;
    public static String appName;

    private Logger() {
    }

    /** Opens the log database and the store of kept lines. Later calls do nothing. */
    public static synchronized void init(Context context, String deviceHardwareId) {
        if (cacheLogDataAccess != null) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        hardwareId = deviceHardwareId;
        appName = appContext.getPackageName();
        database = Room.databaseBuilder(appContext, LogDatabase.class, LogDatabase.NAME).build();
        LogDao logDao = database.logDao();
        cacheLogDataAccess = new CacheLogDataAccess(new LogDataAccess(logDao), new LogsCache(logDao, MAX_CACHED_ENTRIES));
    }

    public static void write(LogLevel level, String tag, String message) {
        String module = tag != null ? tag : DEFAULT_TAG;
        String text = message != null ? message : "null";
        android.util.Log.println(level.priority, module, text);
        CacheLogDataAccess store = cacheLogDataAccess;
        if (enabled && store != null) {
            store.addLog(hardwareId, level, module, System.currentTimeMillis(), text);
        }
    }

    public static void v(String tag, String message) {
        write(LogLevel.VERBOSE, tag, message);
    }

    public static void d(String tag, String message) {
        write(LogLevel.DEBUG, tag, message);
    }

    public static void i(String tag, String message) {
        write(LogLevel.INFO, tag, message);
    }

    public static void w(String tag, String message) {
        write(LogLevel.WARN, tag, message);
    }

    public static void e(String tag, String message) {
        write(LogLevel.ERROR, tag, message);
    }

    public static void log(String tag, String message) {
        write(LogLevel.DEBUG, tag, message);
    }

    public static void debug(String tag, String message) {
        write(LogLevel.DEBUG, tag, message);
    }

    public static void info(String tag, String message) {
        write(LogLevel.INFO, tag, message);
    }

    public static void warn(String tag, String message) {
        write(LogLevel.WARN, tag, message);
    }

    public static void error(String tag, String message) {
        write(LogLevel.ERROR, tag, message);
    }

    public static void a(String tag, String message) {
        write(LogLevel.DEBUG, tag, message);
    }

    public static void b(String tag, String message) {
        write(LogLevel.ERROR, tag, message);
    }

    public static void c(String tag, String message) {
        write(LogLevel.INFO, tag, message);
    }

    public static void f(String tag, String message) {
        write(LogLevel.WARN, tag, message);
    }

    /** A line at a numbered level: 1 debug, 2 info, 3 warn, 4 error. */
    public static void log(int level, String tag, String message) {
        switch (level) {
            case 2:
                write(LogLevel.INFO, tag, message);
                break;
            case 3:
                write(LogLevel.WARN, tag, message);
                break;
            case 4:
                write(LogLevel.ERROR, tag, message);
                break;
            default:
                write(LogLevel.DEBUG, tag, message);
        }
    }

    /** A line marked for support: logged at info level under the given tag. */
    public static void logTagged(String tag, String message) {
        write(LogLevel.INFO, tag, message);
    }

    /**
     * Sends the kept lines (database and memory, oldest first) with the sonda status to the Sonda
     * backend, on the executor. On success the sent lines are removed and the status provider
     * records the publish time. Does nothing while the store or the backend is not set up.
     */
    public static void publish(AppStateProvider appState, SondaStatusProvider statusProvider) {
        executor.execute(() -> {
            try {
                publishNow(appState, statusProvider);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private static void publishNow(AppStateProvider appState, SondaStatusProvider statusProvider) throws Exception {
        CacheLogDataAccess store = cacheLogDataAccess;
        SondaRequestRetrofitService service = requestDataAccess.service;
        if (store == null || service == null) {
            return;
        }
        LogDao logDao = store.logDataAccess.logDao;
        ArrayList<log_entry> entries = logDao.selectAll();
        Map<Object, Object> cached;
        synchronized (store) {
            cached = store.cache.snapshot();
        }
        for (Object value : cached.values()) {
            entries.add((log_entry) value);
        }
        Collections.sort(entries, (x, y) -> Long.compare(x.timestamp, y.timestamp));

        ArrayList<Log> lines = new ArrayList<>(entries.size());
        for (log_entry entry : entries) {
            lines.add(new Log(new Date(entry.timestamp), entry.threadId, LogLevel.fromShortName(entry.severity), entry.module, entry.content));
        }

        LogAppState state = new LogAppState();
        state.authorization = authorization != null ? authorization : "";
        state.hardwareDeviceId = statusProvider.getHardwareId();
        state.deviceClass = appState.getDeviceClassName();
        state.deviceType = appState.getDeviceInfo();
        state.appName = appName;

        SondaBuilder builder = new SondaBuilder();
        builder.active = statusProvider.isRunning();
        builder.endTime = statusProvider.getEndTime();
        builder.hardwareId = statusProvider.getHardwareId();
        Sonda sonda = builder.build();

        HashMap<String, String> query = new HashMap<>();
        query.put("userId", appState.getUserId());
        query.put("userName", appState.getUserName());
        query.put("utcTimestamp", String.valueOf(System.currentTimeMillis()));

        Map<String, String> headers = SondaRequestDataAccess.buildHeaders(state);
        MultipartBody.Part logFile = SondaRequestDataAccess.buildLogFilePart(lines);
        MultipartBody.Part status = SondaRequestDataAccess.buildStatusPart(sonda, statusProvider);
        Call<Void> call = statusProvider.getType() == SondaType.STB
                ? service.publishStb(headers, query, logFile, status)
                : service.publishUser(headers, query, logFile, status);
        if (call.execute().isSuccessful()) {
            // Lines evicted from memory during the send are inserted by tasks queued behind this one.
            executor.execute(() -> {
                logDao.deleteAll();
                for (Object key : cached.keySet()) {
                    store.cache.remove(key);
                }
            });
            statusProvider.updateCache(System.currentTimeMillis());
        }
    }
}
