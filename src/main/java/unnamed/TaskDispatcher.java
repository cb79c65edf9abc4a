/*
 * Dispatches many small callbacks through one class, where the integer fixed at construction picks
 * which branch each interface method runs. Enable-state callbacks start or register SDK
 * subsystems: crash, error and ANR reporting, loggers, prefetching, sampling and settings fetches.
 * Cursor and database callbacks map SQLite results into values or turn lock and open timeouts into
 * exceptions. The remaining methods null-check location events, hand out executors and registrar
 * results, apply a piecewise gamma curve, and restore track-selection objects from a Bundle.
 * Instances build further instances of this class as listeners and mappers: ids 17, 18 and 19 for
 * reporting, and 26 for cursor mapping.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each interface method switches on classId, and each method uses its own set of ids. The same
 * number can mean different things in different methods: id 4 registers reporters in
 * onEnabledChanged, but selects a registrar call in resolve.
 */
public final class TaskDispatcher implements Mapper, EnabledListener, ErrorCallback, ColorTransform, Bundleable.Creator, ValueSource, ProviderListener, Resolver, ChangeObserver, Subscriber, Loader, Callback {
    /**
     * Fixed for the life of the instance. An id with no case in a method falls through to that
     * method's default branch.
     */
    public final int classId;

    public TaskDispatcher(int i) {
        this.classId = i;
    }

    /**
     * Gets the settings service and attaches its headers to a new UserInfo built from ui, then
     * returns that object rather than ui.
     */
    public static UserInfo wrapRequest(UserInfo ui) {
        Application application = AppContext.getApplication();
        UserInfo appSection = new UserInfo(ui);
        ErrorPayload settingsService = AppContext.getSettingsService();
        // Calling getClass() makes a null settings service fail here with a NullPointerException,
        // before any headers are read.
        settingsService.getClass();
        ErrorPayload.attachHeaders(appSection, settingsService.getHeaders());
        return appSection;
    }

    /**
     * Most branches act only when z is true and first check ErrorLogger.isDisabled for the target
     * class. Throwables from the work are logged against that same class and are not rethrown.
     */
    @Override
    public void onEnabledChanged(boolean z) {
        switch (this.classId) {
            case 4:
                SdkCore sdkCore = SdkCore.INSTANCE;
                // Registers the crash, error and ANR handlers in that order. Each one is a new
                // TaskDispatcher whose id (17, 18, 19) sends its later callback to the matching
                // case below.
                if (z && FeatureGate.isEnabled()) {
                    FeatureFlags featureFlags = FeatureFlags.INSTANCE;
                    FeatureName featureName = FeatureName.CrashReport;
                    TaskDispatcher taskDispatcher = new TaskDispatcher(17);
                    FeatureRegistry.register(new FeatureRegistration(taskDispatcher, featureName));
                    FeatureName featureName2 = FeatureName.ErrorReport;
                    TaskDispatcher taskDispatcher2 = new TaskDispatcher(18);
                    FeatureRegistry.register(new FeatureRegistration(taskDispatcher2, featureName2));
                    FeatureName featureName3 = FeatureName.AnrReport;
                    TaskDispatcher taskDispatcher3 = new TaskDispatcher(19);
                    FeatureRegistry.register(new FeatureRegistration(taskDispatcher3, featureName3));
                    return;
                }
                return;
            case 5:
                SdkCore sdkCore2 = SdkCore.INSTANCE;
                if (!z || ErrorLogger.isDisabled(ResponseUtils.class)) {
                    return;
                }
                try {
                    ResponseListener responseListener = new ResponseListener();
                    // The listener is queued before flush() so that this flush picks it up along
                    // with anything already pending.
                    ResponseQueue.pending.add(responseListener);
                    ResponseQueue.flush();
                    return;
                } catch (Throwable th) {
                    ErrorLogger.logError(ResponseUtils.class, th);
                    return;
                }
            case 6:
                if (z) {
                    // Only enabling sets the flag; a false value leaves it as it was. Cases 7 and
                    // 8 follow the same pattern with their own flags.
                    SdkCore.featureOne = true;
                    return;
                } else {
                    SdkCore sdkCore3 = SdkCore.INSTANCE;
                    return;
                }
            case 7:
                if (z) {
                    SdkCore.featureTwo = true;
                    return;
                } else {
                    SdkCore sdkCore4 = SdkCore.INSTANCE;
                    return;
                }
            case 8:
                if (z) {
                    SdkCore.featureThree = true;
                    return;
                } else {
                    SdkCore sdkCore5 = SdkCore.INSTANCE;
                    return;
                }
            case 10:
                if (!z) {
                    return;
                }
                BridgeFactory bridgeFactory = BridgeFactory.INSTANCE;
                if (ErrorLogger.isDisabled(BridgeFactory.class)) {
                    return;
                }
                try {
                    // The inner catch drops any Exception from getExecutor() or execute(), such as
                    // a rejected task. The outer catch only sees Throwables that are not
                    // Exceptions, and logs them.
                    try {
                        SdkCore.getExecutor().execute(new StartupTaskRunner(4));
                        return;
                    } catch (Exception unused) {
                        SdkCore sdkCore6 = SdkCore.INSTANCE;
                        return;
                    }
                } catch (Throwable th2) {
                    ErrorLogger.logError(BridgeFactory.class, th2);
                    return;
                }
            case 11:
                if (!z) {
                    return;
                }
                AutoLogger autoLogger = AutoLogger.INSTANCE;
                if (ErrorLogger.isDisabled(AutoLogger.class)) {
                    return;
                }
                try {
                    // The flag is set before start(). If start() throws, the flag stays true and
                    // the error is logged.
                    AutoLogger.enabled = true;
                    AutoLogger autoLogger2 = AutoLogger.INSTANCE;
                    autoLogger2.start();
                    return;
                } catch (Throwable th3) {
                    ErrorLogger.logError(AutoLogger.class, th3);
                    return;
                }
            case 12:
                if (!z) {
                    return;
                }
                PrefetchManager prefetchManager = PrefetchManager.INSTANCE;
                if (ErrorLogger.isDisabled(PrefetchManager.class)) {
                    return;
                }
                try {
                    // The runner is built in the outer try, so a failure while constructing it is
                    // logged. A failure while submitting it is dropped by the inner catch.
                    StartupTaskRunner startupTaskRunner = new StartupTaskRunner(10);
                    try {
                        SdkCore.getExecutor().execute(startupTaskRunner);
                        return;
                    } catch (Exception unused2) {
                        return;
                    }
                } catch (Throwable th4) {
                    ErrorLogger.logError(PrefetchManager.class, th4);
                    return;
                }
            case 13:
                if (!z) {
                    return;
                }
                ScheduleManager scheduleManager = ScheduleManager.INSTANCE;
                if (ErrorLogger.isDisabled(ScheduleManager.class)) {
                    return;
                }
                try {
                    ScheduleManager.started = true;
                    ScheduleManager scheduleManager2 = ScheduleManager.INSTANCE;
                    scheduleManager2.start();
                    return;
                } catch (Throwable th5) {
                    ErrorLogger.logError(ScheduleManager.class, th5);
                    return;
                }
            case 14:
                if (!z) {
                    return;
                }
                SamplingController samplingController = SamplingController.INSTANCE;
                if (ErrorLogger.isDisabled(SamplingController.class)) {
                    return;
                }
                try {
                    // The AtomicBoolean is set before initialize() runs, so the enabled state is
                    // already visible when initialization starts.
                    SamplingController.enabled.set(true);
                    SamplingController.initialize();
                    return;
                } catch (Throwable th6) {
                    ErrorLogger.logError(SamplingController.class, th6);
                    return;
                }
            case 15:
                if (!z) {
                    return;
                }
                boolean z2 = CoroutineUtils.enabled;
                LogCategory logCategory = LogCategory.APP_EVENTS;
                try {
                    // Keeps the JSONException handler valid for the compiler.
                    if (false) {
                        throw (JSONException) null;
                    }
                    SettingsCallback settingsCallback = new SettingsCallback(0);
                    // Builds a GET for the "/cloudbridge_settings" path under the current
                    // application id. SettingsCallback(0) handles the response.
                    ApiRequest apiRequest = new ApiRequest(null, Checks.buildEndpoint("/cloudbridge_settings", SdkCore.getApplicationId()), null, RequestMethod.GET, settingsCallback);
                    LoggingCompanion loggingCompanion = LoggingSettings.behavior;
                    SdkCore.addLoggingBehavior(logCategory);
                    // Runs synchronously, so the calling thread blocks until the request
                    // completes.
                    apiRequest.executeSync();
                    return;
                } catch (JSONException e) {
                    LoggingCompanion loggingCompanion2 = LoggingSettings.behavior;
                    ResponseUtils.logException(e);
                    SdkCore.addLoggingBehavior(logCategory);
                }
                return;
            case 16:
                String str = Constants.TAG;
                // Unlike the other branches, this one also handles false: it writes z into
                // ActivityTracker.enabled either way, unless the class is disabled in ErrorLogger.
                if (z) {
                    ActivityTracker activityTracker = ActivityTracker.INSTANCE;
                    if (ErrorLogger.isDisabled(ActivityTracker.class)) {
                        return;
                    }
                    try {
                        ActivityTracker.enabled.set(true);
                        return;
                    } catch (Throwable th7) {
                        ErrorLogger.logError(ActivityTracker.class, th7);
                        return;
                    }
                }
                ActivityTracker activityTracker2 = ActivityTracker.INSTANCE;
                if (ErrorLogger.isDisabled(ActivityTracker.class)) {
                    return;
                }
                try {
                    ActivityTracker.enabled.set(false);
                    return;
                } catch (Throwable th8) {
                    ErrorLogger.logError(ActivityTracker.class, th8);
                    return;
                }
            case 17:
                if (z) {
                    // The lock and the null check ensure that only the first call installs a crash
                    // handler. The previous default handler is passed to the new one before the
                    // new one is made the default.
                    synchronized (CrashExceptionHandler.LOCK) {
                        SdkCore sdkCore7 = SdkCore.INSTANCE;
                        if (FeatureGate.isEnabled()) {
                            NativeCrashes.install();
                        }
                        if (CrashExceptionHandler.INSTANCE == null) {
                            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            CrashExceptionHandler exceptionHandler = new CrashExceptionHandler(defaultUncaughtExceptionHandler);
                            CrashExceptionHandler.INSTANCE = exceptionHandler;
                            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
                        }
                    }
                    FeatureFlags featureFlags = FeatureFlags.INSTANCE;
                    // Crash-shield files are uploaded only when the FeatureGate is on and test
                    // mode is off. ErrorLogger.initialized is still set whenever the CrashShield
                    // flag is on.
                    if (FeatureFlags.isEnabled(FeatureName.CrashShield)) {
                        Checks.crashShieldEnabled = true;
                        if (FeatureGate.isEnabled() && !ContentMapper.isTestMode()) {
                            File crashReportDir = TypeInfoFactory.getCrashReportDir();
                            // A missing directory or a null listing both become an empty array, so
                            // the loop below simply does nothing.
                            File[] listFiles = crashReportDir == null ? new File[0] : crashReportDir.listFiles(new ReportFileFilter(2));
                            if (listFiles == null) {
                                listFiles = new File[0];
                            }
                            ArrayList arrayList = new ArrayList();
                            for (File file : listFiles) {
                                Intrinsics.checkNotNullParameter(file, "file");
                                CrashShieldReport crashShieldReport = new CrashShieldReport(file);
                                if (crashShieldReport.isValid()) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        jSONObject.put("crash_shield", crashShieldReport.toString());
                                        String str2 = ApiRequest.TAG;
                                        Object[] objArr = {SdkCore.getApplicationId()};
                                        // Builds the request path from the application id, so id
                                        // "123" gives "123/instruments". The body is
                                        // {"crash_shield": report text}.
                                        String format = String.format("%s/instruments", Arrays.copyOf(objArr, objArr.length));
                                        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                                        ApiRequest postRequest = ErrorMapper2.newPostRequest(null, format, jSONObject, new ReportCallback(crashShieldReport, 3));
                                        arrayList.add(postRequest);
                                    } catch (JSONException unused3) {
                                    }
                                }
                            }
                            // All valid reports go out together in one batch, which runs on the
                            // SDK executor instead of the calling thread.
                            if (!arrayList.isEmpty()) {
                                RequestBatch requestBatch = new RequestBatch(arrayList);
                                String str3 = ApiRequest.TAG;
                                CoroutineScopes.logBatch(requestBatch);
                                new BatchUploader(requestBatch).executeOnExecutor(SdkCore.getExecutor(), new Void[0]);
                            }
                        }
                        ErrorLogger.initialized = true;
                    }
                    FeatureFlags featureFlags2 = FeatureFlags.INSTANCE;
                    FeatureFlags.isEnabled(FeatureName.ThreadCheck);
                    return;
                }
                return;
            case 18:
                if (!z) {
                    return;
                }
                SdkCore sdkCore9 = SdkCore.INSTANCE;
                if (!FeatureGate.isEnabled() || ContentMapper.isTestMode()) {
                    return;
                }
                File crashReportDir2 = TypeInfoFactory.getCrashReportDir();
                File[] listFiles2;
                if (crashReportDir2 == null) {
                    listFiles2 = new File[0];
                } else {
                    listFiles2 = crashReportDir2.listFiles(new ReportFileFilter(4));
                    // The Intrinsics check throws if listFiles returns null for the directory.
                    Intrinsics.checkNotNullExpressionValue(listFiles2, "reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+.json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }");
                }
                ArrayList arrayList2 = new ArrayList();
                for (File file2 : listFiles2) {
                    ErrorReport errorReport = new ErrorReport(file2);
                    // Keeps only reports that have both a payload and metadata.
                    if ((errorReport.payload == null || errorReport.metadata == null) ? false : true) {
                        arrayList2.add(errorReport);
                    }
                }
                // Sorts the reports first, so that the 1000-item limit below keeps the leading
                // ones in ReportComparator(5) order.
                SortUtils.sortWith(arrayList2, new ReportComparator(5));
                JSONArray jSONArray = new JSONArray();
                // Caps the upload at 1000 entries; with 1500 valid reports, indexes 0 to 999 are
                // sent. The callback still receives the full list.
                for (int i = 0; i < arrayList2.size() && i < 1000; i++) {
                    jSONArray.put(arrayList2.get(i));
                }
                TypeInfoFactory.sendReports("error_reports", jSONArray, new ReportCallback(arrayList2, 4));
                return;
            default:
                if (!z) {
                    return;
                }
                // Reached by the ANR dispatcher (id 19) and by any other id without a case here.
                AtomicBoolean atomicBoolean = AnrReporter.sendingFlag;
                synchronized (AnrReporter.class) {
                    if (!ErrorLogger.isDisabled(AnrReporter.class)) {
                        try {
                            // getAndSet(true) lets only the first enabling call pass. Later calls
                            // see true and skip both the report upload and the watchdog
                            // scheduling.
                            if (!AnrReporter.sendingFlag.getAndSet(true)) {
                                SdkCore sdkCore10 = SdkCore.INSTANCE;
                                if (FeatureGate.isEnabled()) {
                                    AnrReporter.sendAnrReports();
                                }
                                int i2 = AnrWatchdog.threshold;
                                if (!ErrorLogger.isDisabled(AnrWatchdog.class)) {
                                    try {
                                        // Starts the watchdog task at once and repeats it every
                                        // 500 milliseconds on the watchdog's own executor.
                                        AnrWatchdog.executor.scheduleAtFixedRate(AnrWatchdog.task, 0L, 500, TimeUnit.MILLISECONDS);
                                    } catch (Throwable th10) {
                                        ErrorLogger.logError(AnrWatchdog.class, th10);
                                    }
                                }
                            }
                        } catch (Throwable th9) {
                            ErrorLogger.logError(AnrReporter.class, th9);
                        }
                    }
                }
                return;
        }
    }

    /**
     * Takes no action for any exception passed in.
     */
    @Override
    public void onError(Exception exc) {
    }

    /**
     * Ids 22 to 28 and the default branch treat obj as an SQLiteDatabase, a Cursor or a Throwable,
     * depending on the id.
     */
    @Override
    public Object apply(Object obj) {
        boolean z;
        switch (this.classId) {
            case 22:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                DbLock dbLock = SqlStorage.lock;
                // Selects each transport context that has at least one event, using the join on
                // context_id. DISTINCT stops a context appearing once per event. Rows are mapped
                // by the id-26 branch.
                return (List) SqlStorage.mapCursor(sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new TaskDispatcher(26));
            case 23:
                Throwable th = (Throwable) obj;
                DbLock dbLock2 = SqlStorage.lock;
                // Never returns normally; it wraps the timeout cause in a
                // SynchronizationException. Case 25 does the same for lock timeouts.
                throw new SynchronizationException("Timed out while trying to open db.", th);
            case 24:
                Cursor cursor = (Cursor) obj;
                DbLock dbLock3 = SqlStorage.lock;
                if (cursor.moveToNext()) {
                    // Reads column 0 of the first row as a Long. Case 24 returns 0 for an empty
                    // cursor, while case 27 returns null.
                    return Long.valueOf(cursor.getLong(0));
                }
                return 0L;
            case 25:
                Throwable th2 = (Throwable) obj;
                DbLock dbLock4 = SqlStorage.lock;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", th2);
            case 26:
                Cursor cursor2 = (Cursor) obj;
                DbLock dbLock5 = SqlStorage.lock;
                ArrayList arrayList = new ArrayList();
                while (cursor2.moveToNext()) {
                    ContextBuilder builder = ContextFactory.builder();
                    // Column 0, the _id, is not read. Columns 1 to 3 give the backend name, the
                    // priority code and the extras.
                    builder.setBackendName(cursor2.getString(1));
                    builder.setPriority(PriorityMapping.getPriority(cursor2.getInt(2)));
                    String string = cursor2.getString(3);
                    // Extras are stored as Base64 text and decoded with flags 0 (DEFAULT). A SQL
                    // NULL leaves the extras null instead of an empty array.
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(builder.build());
                }
                return arrayList;
            case 27:
                Cursor cursor3 = (Cursor) obj;
                DbLock dbLock6 = SqlStorage.lock;
                if (cursor3.moveToNext()) {
                    return Long.valueOf(cursor3.getLong(0));
                }
                return null;
            case 28:
                Cursor cursor4 = (Cursor) obj;
                DbLock dbLock7 = SqlStorage.lock;
                // True when the cursor has at least one row; a count of 0 gives false.
                if (cursor4.getCount() <= 0) {
                    z = false;
                } else {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                // Advances the cursor once and reports whether a row was there, so an empty result
                // gives false.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }

    @Override
    public void onEvent(LocationProvider locationProvider) {
        // Every branch does the same thing: a null provider throws, and a non-null one is accepted
        // with no further action.
        switch (this.classId) {
            case 0:
                Intrinsics.checkNotNull(locationProvider);
                return;
            case 1:
                Intrinsics.checkNotNull(locationProvider);
                return;
            case 2:
                Intrinsics.checkNotNull(locationProvider);
                return;
            case 3:
                Intrinsics.checkNotNull(locationProvider);
                return;
            case 4:
                Intrinsics.checkNotNull(locationProvider);
                return;
            case 5:
                Intrinsics.checkNotNull(locationProvider);
                return;
            case 6:
                Intrinsics.checkNotNull(locationProvider);
                return;
            case 7:
                Intrinsics.checkNotNull(locationProvider);
                return;
            case 8:
                Intrinsics.checkNotNull(locationProvider);
                return;
            case 9:
                Intrinsics.checkNotNull(locationProvider);
                return;
            case 10:
                Intrinsics.checkNotNull(locationProvider);
                return;
            case 11:
                Intrinsics.checkNotNull(locationProvider);
                return;
            case 12:
                Intrinsics.checkNotNull(locationProvider);
                return;
            default:
                PropertyRef[] propertyRefs = RemoteControlFragment.viewBindingProperties;
                Intrinsics.checkNotNull(locationProvider);
                return;
        }
    }

    @Override
    public Object resolve(ListScreenState listScreenState) {
        switch (this.classId) {
            case 0:
                // Cases 0 to 2 return the ScheduledExecutorService taken from the registrar holder
                // for each id.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 3:
                ExecutorHolder executorHolder = ExecutorsRegistrar.a;
                // Returns UnitValue.INSTANCE whatever the argument holds.
                return UnitValue.INSTANCE;
            case 4:
                // Ids 4 to 7 pass the state unchanged to the matching registrar.
                return TransportRegistrar.a(listScreenState);
            case 5:
                return FirebaseDynamicLinkRegistrar.a(listScreenState);
            case 6:
                return FirebaseInstallationsRegistrar.a(listScreenState);
            case 7:
                return FirebaseMessagingRegistrar.a(listScreenState);
            default:
                // Collects every provided ProvidedType from the state and pairs it with the shared
                // HeartbeatProvider.
                Set set = listScreenState.getSet(Types.of(ProvidedType.class));
                HeartbeatProvider heartbeatProvider = HeartbeatProvider.instance;
                if (heartbeatProvider == null) {
                    synchronized (HeartbeatProvider.class) {
                        // Reads the field again inside the lock, so when two threads both saw
                        // null, only the first creates the provider and the second reuses it.
                        heartbeatProvider = HeartbeatProvider.instance;
                        if (heartbeatProvider == null) {
                            heartbeatProvider = new HeartbeatProvider(0);
                            HeartbeatProvider.instance = heartbeatProvider;
                        }
                    }
                }
                return new HealthRegistry(set, heartbeatProvider);
        }
    }

    @Override
    public double gammaTransform(double d) {
        switch (this.classId) {
            case 0:
                // Works on the magnitude and restores the sign at the end, so the curve is odd:
                // f(-x) = -f(x).
                boolean z = d < 0.0d;
                double abs = z ? -d : d;
                // Above the threshold the power segment is used; below it, a straight line. For
                // example, 0.002 gives 0.002 / 0.0773994 ≈ 0.0258.
                if (abs >= 0.0031308049535603718d) {
                    d = (Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d;
                } else {
                    d = abs / 0.07739938080495357d;
                }
                return z ? -d : d;
            case 1:
                boolean z2 = d < 0.0d;
                double abs2 = z2 ? -d : d;
                // This is the inverse of case 0. For example, 0.5 gives (0.9478673·0.5 +
                // 0.0521327)^2.4 = 0.5260663^2.4 ≈ 0.214; values below 0.04045 are scaled linearly
                // instead.
                if (abs2 >= 0.04045d) {
                    d = Math.pow((0.9478672985781991d * abs2) + 0.05213270142180095d, 2.4d);
                } else {
                    d = 0.07739938080495357d * abs2;
                }
                return z2 ? -d : d;
            default:
                // Any other id passes the value through unchanged.
                return d;
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // The id chooses which track-selection type to rebuild from the bundle; ids above 2
        // restore TrackSelectionParameters.
        switch (this.classId) {
            case 0:
                return DefaultTrackSelector.Parameters.a(bundle);
            case 1:
                return DefaultTrackSelector.SelectionOverride.a(bundle);
            case 2:
                return TrackSelectionOverride.a(bundle);
            default:
                return TrackSelectionParameters.fromBundle(bundle);
        }
    }
}
