/*
 * Runs one of many small deferred jobs, picked by an integer type code fixed at construction. Each
 * job reads its inputs from three untyped slots and casts them to the types that job needs. The
 * jobs cover emoji font loading, login result handling, media player event forwarding, future
 * chaining, HTTP callback delivery, log upload and cleanup, dialogs, parental gating, playback
 * concurrency reservations, settings parsing, messaging subscription, version checks and
 * notification updates. The object holds no mutable state, so every run() with the same type code
 * casts the slots the same way and takes the same branch. A wrong pairing of type code and slot
 * types fails with a ClassCastException inside run(), not in the constructor.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.MessagingSettings;
import tv.mirada.iris.domain.parental.ParentalControl;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;
import tv.mirada.iris.android.androidinterface.model.Event;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookException;
import com.facebook.FacebookServiceException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.pritanor.android.j.e$d;
import com.pritanor.android.module.IDataSubscriber;
import com.pritanor.android.module.MessageBroker;
import com.talletia.iptvclient.android.idmnc.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchTask implements Runnable {
    /**
     * Selects the switch case in run(); any value without its own case falls to the default
     * branch, which forwards a player state change.
     */
    public final int taskType;
    /**
     * First slot, usually the object the job acts on; its expected type depends entirely on
     * taskType, so a caller must match the two.
     */
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Stores the type code and the three slots unchanged; nothing is validated here, so casting
     * and null checks happen only when run() executes.
     */
    public DispatchTask(int type, Object target, Object arg1, Object arg2) {
        this.taskType = type;
        this.target = target;
        this.firstArg = arg1;
        this.secondArg = arg2;
    }

    @Override
    public void run() {
        // Each case casts the three slots to the types that case expects and returns when done, so
        // no case falls through into the next.
        int type = this.taskType;
        switch (type) {
            // Loads the emoji font through a font provider config built from the holder's context,
            // handing the loader the supplied thread pool.
            case 0: {
                EmojiHolder emojiHolder = (EmojiHolder) target;
                ComposeUtils2 composeUtils2 = (ComposeUtils2) firstArg;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) secondArg;
                try {
                    EmojiFontConfig fontConfig = ViewBindings2.createFontConfig(emojiHolder.context);
                    // A null config means no provider exists on this device; the throw below lands
                    // in the catch, so both failure paths report the same way.
                    if (fontConfig != null) {
                        FontHolder fontHolder = (FontHolder) fontConfig.loader;
                        // The loader's executor is assigned under its lock so the load started on
                        // the next line sees the pool even if another thread reads the field.
                        synchronized (fontHolder.lock) {
                            fontHolder.loadingExecutor = threadPoolExecutor;
                        }
                        // Loading continues asynchronously; the callback receives both the load
                        // listener and the pool, so success and later failures are reported from
                        // there.
                        fontConfig.loader.load(new FontCallback(composeUtils2, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable error) {
                    composeUtils2.onLoadFailed(error);
                    threadPoolExecutor.shutdown();
                    return;
                }
            }
            // Checks that the holder, SQL text and argument list are non-null, then throws.
            case 1: {
                SqlHolder sqlHolder = (SqlHolder) target;
                String sql = (String) firstArg;
                List inputArguments = (List) secondArg;
                Intrinsics.checkNotNullParameter(sqlHolder, "this$0");
                Intrinsics.checkNotNullParameter(sql, "$sql");
                Intrinsics.checkNotNullParameter(inputArguments, "$inputArguments");
                throw null;
            }
            // Applies the returned values to the request, then completes it with the bundle; any
            // processing or completion error completes the request with that error instead.
            case 2: {
                GraphRequestHolder graphRequestHolder = (GraphRequestHolder) target;
                AuthRequest authRequest = (AuthRequest) firstArg;
                Bundle bundle = (Bundle) secondArg;
                Intrinsics.checkNotNullParameter(graphRequestHolder, "this$0");
                Intrinsics.checkNotNullParameter(authRequest, "$request");
                Intrinsics.checkNotNullParameter(bundle, "$values");
                try {
                    graphRequestHolder.processValues(bundle, authRequest);
                } catch (FacebookException error) {
                    graphRequestHolder.complete(authRequest, null, error);
                    return;
                }
                try {
                    graphRequestHolder.complete(authRequest, bundle, null);
                    return;
                } catch (FacebookException error) {
                    graphRequestHolder.complete(authRequest, null, error);
                    return;
                }
            }
            // Processes the extras and reports success; a service error is reported with its
            // structured type, message and numeric code, and any other failure with its message
            // only.
            case 3: {
                GraphServiceHolder graphServiceHolder = (GraphServiceHolder) target;
                AuthRequest authRequest = (AuthRequest) firstArg;
                Bundle bundle = (Bundle) secondArg;
                Intrinsics.checkNotNullParameter(graphServiceHolder, "this$0");
                Intrinsics.checkNotNullParameter(authRequest, "$request");
                Intrinsics.checkNotNullParameter(bundle, "$extras");
                try {
                    graphServiceHolder.processExtras(bundle, authRequest);
                    graphServiceHolder.handleSuccess(bundle, authRequest);
                    return;
                } catch (FacebookServiceException serviceError) {
                    ErrorInfo errorInfo = serviceError.c;
                    graphServiceHolder.handleError(authRequest, errorInfo.errorType, errorInfo.errorMessage(), String.valueOf(errorInfo.errorCode));
                    return;
                } catch (FacebookException error) {
                    graphServiceHolder.handleError(authRequest, null, error.getMessage(), null);
                    return;
                }
            }
            // Forwards a new audio input format and its decoder reuse evaluation to the audio
            // renderer event dispatcher helper.
            case 4: {
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) target, (Format) firstArg, (DecoderReuseEvaluation) secondArg);
                return;
            }
            // Forwards a DRM session error to the given DRM listener through the dispatcher
            // helper.
            case 5: {
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) firstArg, (Exception) secondArg);
                return;
            }
            // Forwards media load data to the given media source listener through the dispatcher
            // helper.
            case 6: {
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) target, (MediaSourceEventListener) firstArg, (MediaLoadData) secondArg);
                return;
            }
            // Requires a non-null third slot, then passes the input and output futures to the
            // helper.
            case 7: {
                InputFuture inputFuture = (InputFuture) target;
                OutputFuture outputFuture = (OutputFuture) firstArg;
                EnumNames.checkNotNull(secondArg);
                Util.a(inputFuture, outputFuture);
                return;
            }
            // Passes the output future, a runnable and the raw third slot to the helper without
            // casting the last one.
            case 8: {
                Util.b((OutputFuture) target, (Runnable) firstArg, secondArg);
                return;
            }
            // Forwards a new video input format and its decoder reuse evaluation to the video
            // renderer event dispatcher helper.
            case 9: {
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) target, (Format) firstArg, (DecoderReuseEvaluation) secondArg);
                return;
            }
            // Chains async work: the callable yields a pending task, and that task continues on
            // the given executor into a callback that fills the result holder.
            case 10: {
                Callable callable = (Callable) target;
                Executor executor = (Executor) firstArg;
                ResultHolder resultHolder = (ResultHolder) secondArg;
                ExecutorService executorService = TaskUtils.executor;
                // The cast assumes call() returns a PendingTask; anything thrown by the call or by
                // the chaining is stored as the holder's exception.
                try {
                    ((PendingTask) callable.call()).continueWith(executor, new ResultCallback(resultHolder, 1));
                    return;
                } catch (Exception error) {
                    resultHolder.setException(error);
                    return;
                }
            }
            // Handles one intent and always marks the result holder done afterwards.
            case 11: {
                IntentHandler intentHandler = (IntentHandler) target;
                Intent intent = (Intent) firstArg;
                ResultHolder resultHolder2 = (ResultHolder) secondArg;
                int runningCount = IntentHandler.runningCount;
                try {
                    intentHandler.handleIntent(intent);
                    return;
                } finally {
                    resultHolder2.setResult(null);
                }
            }
            // Passes a list, a string key and the owning object to the helper.
            case 12: {
                com.pritanor.android.d.a.b((List) target, (String) firstArg, (com.pritanor.android.d.a) secondArg);
                return;
            }
            // Passes the owning object, a context and a data object to the helper.
            case 13: {
                com.pritanor.android.e.d.i((com.pritanor.android.e.d) target, (Context) firstArg, (com.pritanor.android.f.b) secondArg);
                return;
            }
            // Delivers a loaded bitmap together with its data object to the helper.
            case 14: {
                e$d.b((com.pritanor.android.j.e.a) target, (com.pritanor.android.f.b) firstArg, (Bitmap) secondArg);
                return;
            }
            // Publishes the third slot to the broker under the given string topic.
            case 15: {
                MessageBroker.b((MessageBroker) target, (String) firstArg, secondArg);
                return;
            }
            // Delivers the third slot to one subscriber under the given topic.
            case 16: {
                MessageBroker.a((IDataSubscriber) target, (String) firstArg, secondArg);
                return;
            }
            // Delivers an HTTP response to its callback on the callback's executor, first checking
            // whether the wrapped call was cancelled meanwhile.
            case 17: {
                CallHolder callHolder = (CallHolder) target;
                ResponseCallback callback = (ResponseCallback) firstArg;
                HttpResult response = (HttpResult) secondArg;
                ExecutorCall call = (ExecutorCall) callHolder.outerCall;
                // A call cancelled after the response arrived reports failure with an IOException
                // "Canceled" instead of the response, so callers never see results of cancelled
                // calls.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    callback.onResponse(call, response);
                    return;
                }
            }
            // Delivers a call failure to the callback, passing the outer call object rather than
            // the inner delegate.
            case 18: {
                CallHolder callHolder = (CallHolder) target;
                ResponseCallback callback2 = (ResponseCallback) firstArg;
                Throwable failure = (Throwable) secondArg;
                callback2.onFailure((ExecutorCall) callHolder.outerCall, failure);
                return;
            }
            // Reads stored log entries, uploads them, and on success deletes them and records the
            // upload time; the active flag is cleared when the filter is not persistent.
            case 19: {
                LogStore logStore = (LogStore) target;
                LogFilter logFilter = (LogFilter) firstArg;
                AppInfo appInfo = (AppInfo) secondArg;
                Analytics2 analytics2 = Logger2.store;
                // Both lists start empty; the branches below test modules, so with this empty list
                // the module IN clauses would get zero placeholders.
                ArrayList<String> modules = new ArrayList<>();
                ArrayList records = new ArrayList();
                ArrayList<LogEntry> entries;
                // Four query shapes cover the combinations of a severity filter and a module
                // filter; the first reads every row.
                if (CommonUtils.isNull(null) && modules.isEmpty()) {
                    LogDao logDao = (LogDao) analytics2.dao;
                    // The statement is acquired with zero bound arguments because this query has
                    // no placeholders.
                    RoomSqlStatement statement = RoomSqlStatement.acquire(0, "select * from log_entry");
                    ((LogDatabase) logDao.db).assertNotMainThread();
                    // Querying must happen off the main thread, which the assertion on the
                    // previous line enforces by failing early.
                    Cursor cursor = CoroutineScopes.query((LogDatabase) logDao.db, statement);
                    try {
                        // Column indexes are looked up once by name before the loop, so a schema
                        // missing any of these columns throws here, before rows are read.
                        int idColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "id");
                        int timestampColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "timestamp");
                        int threadIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "threadId");
                        int severityColumn = CursorUtils.getColumnIndexOrThrow(cursor,
                                "severity");
                        int moduleColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "module");
                        int contentColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "content");
                        // Pre-sized to the row count so the list does not grow while the cursor is
                        // drained.
                        ArrayList<LogEntry> result = new ArrayList<>(cursor.getCount());
                        // Each row becomes one entry; id and timestamp are read as longs, and the
                        // four text columns may be SQL NULL.
                        while (cursor.moveToNext()) {
                            LogEntry logEntry = new LogEntry();
                            logEntry.id = cursor.getLong(idColumn);
                            logEntry.timestamp = cursor.getLong(timestampColumn);
                            // The cursor is checked for NULL explicitly so a missing value becomes
                            // a Java null rather than whatever getString returns for NULL.
                            if (cursor.isNull(threadIdColumn)) {
                                logEntry.threadId = null;
                            } else {
                                logEntry.threadId = cursor.getString(threadIdColumn);
                            }
                            if (cursor.isNull(severityColumn)) {
                                logEntry.severity = null;
                            } else {
                                logEntry.severity = cursor.getString(severityColumn);
                            }
                            if (cursor.isNull(moduleColumn)) {
                                logEntry.module = null;
                            } else {
                                logEntry.module = cursor.getString(moduleColumn);
                            }
                            if (cursor.isNull(contentColumn)) {
                                logEntry.content = null;
                            } else {
                                logEntry.content = cursor.getString(contentColumn);
                            }
                            result.add(logEntry);
                        }
                        // On success the cursor is closed and the statement released before the
                        // entries are used; the catch below does the same then rethrows.
                        cursor.close();
                        statement.release();
                        entries = result;
                    } catch (Throwable error) {
                        cursor.close();
                        statement.release();
                        throw error;
                    }
                } else if (CommonUtils.isNull(null)) {
                    LogDao logDao = (LogDao) analytics2.dao;
                    StringBuilder builder = new StringBuilder();
                    // One placeholder per module is appended between the parentheses, so two
                    // modules give two placeholders bound at positions 1 and 2.
                    builder.append("select * from log_entry where module in (");
                    int size = modules.size();
                    CommonUtils.appendPlaceholders(size, builder);
                    builder.append(")");
                    RoomSqlStatement statement = RoomSqlStatement.acquire(size + 0, builder.toString());
                    // SQLite bind positions start at 1; a null module is bound as SQL NULL rather
                    // than as a string.
                    int bindPosition = 1;
                    for (String module : modules) {
                        if (module == null) {
                            statement.bindNull(bindPosition);
                        } else {
                            statement.bindString(bindPosition, module);
                        }
                        bindPosition++;
                    }
                    ((LogDatabase) logDao.db).assertNotMainThread();
                    Cursor cursor = CoroutineScopes.query((LogDatabase) logDao.db, statement);
                    try {
                        int idColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "id");
                        int timestampColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "timestamp");
                        int threadIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "threadId");
                        int severityColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "severity");
                        int moduleColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "module");
                        int contentColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "content");
                        ArrayList<LogEntry> result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            LogEntry logEntry = new LogEntry();
                            logEntry.id = cursor.getLong(idColumn);
                            logEntry.timestamp = cursor.getLong(timestampColumn);
                            if (cursor.isNull(threadIdColumn)) {
                                logEntry.threadId = null;
                            } else {
                                logEntry.threadId = cursor.getString(threadIdColumn);
                            }
                            if (cursor.isNull(severityColumn)) {
                                logEntry.severity = null;
                            } else {
                                logEntry.severity = cursor.getString(severityColumn);
                            }
                            if (cursor.isNull(moduleColumn)) {
                                logEntry.module = null;
                            } else {
                                logEntry.module = cursor.getString(moduleColumn);
                            }
                            if (cursor.isNull(contentColumn)) {
                                logEntry.content = null;
                            } else {
                                logEntry.content = cursor.getString(contentColumn);
                            }
                            result.add(logEntry);
                        }
                        cursor.close();
                        statement.release();
                        entries = result;
                    } catch (Throwable error) {
                        cursor.close();
                        statement.release();
                        throw error;
                    }
                } else if (modules.isEmpty()) {
                    LogDao logDao = (LogDao) analytics2.dao;
                    // One argument is declared because severity is the only placeholder.
                    RoomSqlStatement statement = RoomSqlStatement.acquire(1, "select * from log_entry where severity=?");
                    statement.bindNull(1);
                    ((LogDatabase) logDao.db).assertNotMainThread();
                    Cursor cursor = CoroutineScopes.query((LogDatabase) logDao.db, statement);
                    try {
                        int idColumn = CursorUtils.getColumnIndexOrThrow(cursor,
                                "id");
                        int timestampColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "timestamp");
                        int threadIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "threadId");
                        int severityColumn = CursorUtils.getColumnIndexOrThrow(cursor,
                                "severity");
                        int moduleColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "module");
                        int contentColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "content");
                        ArrayList<LogEntry> result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            LogEntry logEntry = new LogEntry();
                            logEntry.id = cursor.getLong(idColumn);
                            logEntry.timestamp = cursor.getLong(timestampColumn);
                            if (cursor.isNull(threadIdColumn)) {
                                logEntry.threadId = null;
                            } else {
                                logEntry.threadId = cursor.getString(threadIdColumn);
                            }
                            if (cursor.isNull(severityColumn)) {
                                logEntry.severity = null;
                            } else {
                                logEntry.severity = cursor.getString(severityColumn);
                            }
                            if (cursor.isNull(moduleColumn)) {
                                logEntry.module = null;
                            } else {
                                logEntry.module = cursor.getString(moduleColumn);
                            }
                            if (cursor.isNull(contentColumn)) {
                                logEntry.content = null;
                            } else {
                                logEntry.content = cursor.getString(contentColumn);
                            }
                            result.add(logEntry);
                        }
                        cursor.close();
                        statement.release();
                        entries = result;
                    } catch (Throwable error) {
                        cursor.close();
                        statement.release();
                        throw error;
                    }
                } else {
                    LogDao logDao = (LogDao) analytics2.dao;
                    StringBuilder builder = new StringBuilder();
                    // With three modules the statement has four placeholders: severity first, then
                    // the three modules.
                    builder.append("select * from log_entry where severity=? and module in (");
                    int size = modules.size();
                    CommonUtils.appendPlaceholders(size, builder);
                    builder.append(")");
                    // The argument count is the module count plus one for severity, matching the
                    // placeholders built above.
                    RoomSqlStatement statement = RoomSqlStatement.acquire(size + 1, builder.toString());
                    statement.bindNull(1);
                    // Starts at 2 because position 1 is the severity placeholder bound just above.
                    int bindPosition = 2;
                    for (String module : modules) {
                        if (module == null) {
                            statement.bindNull(bindPosition);
                        } else {
                            statement.bindString(bindPosition, module);
                        }
                        bindPosition++;
                    }
                    ((LogDatabase) logDao.db).assertNotMainThread();
                    Cursor cursor = CoroutineScopes.query((LogDatabase) logDao.db, statement);
                    try {
                        int idColumn = CursorUtils.getColumnIndexOrThrow(cursor,
                                "id");
                        int timestampColumn = CursorUtils.getColumnIndexOrThrow(cursor,
                                "timestamp");
                        int threadIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "threadId");
                        int severityColumn = CursorUtils.getColumnIndexOrThrow(cursor,
                                "severity");
                        int moduleColumn = CursorUtils.getColumnIndexOrThrow(cursor, 
                                "module");
                        int contentColumn = CursorUtils.getColumnIndexOrThrow(cursor,
                                "content");
                        ArrayList<LogEntry> result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            LogEntry logEntry = new LogEntry();
                            logEntry.id = cursor.getLong(idColumn);
                            logEntry.timestamp = cursor.getLong(timestampColumn);
                            if (cursor.isNull(threadIdColumn)) {
                                logEntry.threadId = null;
                            } else {
                                logEntry.threadId = cursor.getString(threadIdColumn);
                            }
                            if (cursor.isNull(severityColumn)) {
                                logEntry.severity = null;
                            } else {
                                logEntry.severity = cursor.getString(severityColumn);
                            }
                            if (cursor.isNull(moduleColumn)) {
                                logEntry.module = null;
                            } else {
                                logEntry.module = cursor.getString(moduleColumn);
                            }
                            if (cursor.isNull(contentColumn)) {
                                logEntry.content = null;
                            } else {
                                logEntry.content = cursor.getString(contentColumn);
                            }
                            result.add(logEntry);
                        }
                        cursor.close();
                        statement.release();
                        entries = result;
                    } catch (Throwable error) {
                        cursor.close();
                        statement.release();
                        throw error;
                    }
                }
                // Converts each stored entry into an upload record, turning the severity name back
                // into its numeric value.
                for (LogEntry logEntry : entries) {
                    String content = logEntry.content;
                    String severity = logEntry.severity;
                    // The scan checks the candidate values in order and stops at the first whose
                    // name equals the stored text; a null or unknown severity yields 0.
                    int[] values = EnumNames._values();
                    int length = values.length;
                    int valueIndex = 0;
                    int severityValue;
                    // map the stored severity name back to its value, 0 when none matches
                    while (true) {
                        if (valueIndex >= length) {
                            severityValue = 0;
                            break;
                        }
                        severityValue = values[valueIndex];
                        if (EnumNames.nameOf(severityValue).equals(severity)) {
                            break;
                        }
                        valueIndex++;
                    }
                    // The timestamp column holds epoch milliseconds, so it is wrapped directly in
                    // a Date.
                    records.add(new LogRecord(content, severityValue, new Date(logEntry.timestamp), logEntry.module, logEntry.threadId));
                }
                // With no records nothing is uploaded or deleted, and the upload time and active
                // flag stay unchanged.
                if (!records.isEmpty()) {
                    // An expired filter is replaced by a fresh non-persistent one built from the
                    // report task's settings and session, so a successful upload below also
                    // deactivates the task.
                    if (logFilter.expiresAt < System.currentTimeMillis()) {
                        Builder2 builder2 = new Builder2();
                        builder2.persistent = false;
                        ReportTask reportTask = (ReportTask) target;
                        builder2.expiresAt = reportTask.settings.expiresAt;
                        builder2.severity = null;
                        builder2.modules = new ArrayList<>();
                        builder2.sessionId = reportTask.sessionId;
                        logFilter = builder2.build();
                    }
                    // The report task's mode picks the upload format: mode 2 sends encoded,
                    // compressed data, and every other mode sends the plain form with user and
                    // version parameters.
                    ReportTask reportTask2 = (ReportTask) target;
                    int mode = reportTask2.mode;
                    // Used only by the severity-and-module delete below, where position 1 is
                    // severity and modules start at 2.
                    int bindIndex = 2;
                    boolean uploaded;
                    if (mode == 2) {
                        Uploader uploader = Logger2.uploader;
                        try {
                            UploadApi api = uploader.api;
                            HashMap headers = Uploader.buildHeaders(appInfo);
                            HashMap<String, String> params = new HashMap<>();
                            // The timestamp is the current UTC time in epoch milliseconds, sent as
                            // a decimal string.
                            params.put("utcTimestamp", String.valueOf(new Date().getTime()));
                            params.put("encoded", "true");
                            params.put("compressed", "true");
                            // The request runs synchronously on this thread; only an HTTP success
                            // status counts as uploaded.
                            uploaded = api.uploadEncoded(headers, params, Uploader.encodedMetadata(logFilter, logStore), Uploader.toPayload(records)).execute().isSuccessful();
                        } catch (Throwable error) {
                            error.printStackTrace();
                            uploaded = false;
                        }
                    } else {
                        Uploader uploader2 = Logger2.uploader;
                        try {
                            UploadApi api = uploader2.api;
                            HashMap headers = Uploader.buildHeaders(appInfo);
                            HashMap<String, String> params = new HashMap<>();
                            long time = new Date().getTime();
                            params.put("userName", appInfo.userName);
                            params.put("appVersion", appInfo.appVersion);
                            params.put("utcTimestamp", String.valueOf(time));
                            uploaded = api.upload(headers, params, Uploader.metadata(logFilter, logStore), Uploader.toPayload(records)).execute().isSuccessful();
                        } catch (Throwable error) {
                            error.printStackTrace();
                            uploaded = false;
                        }
                    }
                    // Deletion happens only after a confirmed upload, so a failed upload loses no
                    // entries.
                    if (uploaded) {
                        Analytics2 store = Logger2.store;
                        // The delete uses the same four-way severity and module choice as the
                        // read, here with a fresh empty module list.
                        ArrayList<String> deleteModules = new ArrayList<>();
                        if (CommonUtils.isNull(null) && deleteModules.isEmpty()) {
                            LogDao logDao = (LogDao) store.dao;
                            ((LogDatabase) logDao.db).assertNotMainThread();
                            // The delete-all statement is pooled on the DAO; it is acquired here
                            // and released in the finally below even if the update throws.
                            SqlStatement statement = ((SharedStatement) logDao.deleteAllStatement).acquire();
                            ((LogDatabase) logDao.db).beginTransaction();
                            try {
                                // Runs inside a transaction; if the update throws, the transaction
                                // is not marked successful, so ending it rolls the delete back.
                                statement.executeUpdate();
                                ((LogDatabase) logDao.db).setTransactionSuccessful();
                            } finally {
                                ((LogDatabase) logDao.db).endTransaction();
                                ((SharedStatement) logDao.deleteAllStatement).release(statement);
                            }
                        } else if (CommonUtils.isNull(null)) {
                            LogDao logDao = (LogDao) store.dao;
                            ((LogDatabase) logDao.db).assertNotMainThread();
                            StringBuilder builder = new StringBuilder();
                            builder.append("delete from log_entry where module in (");
                            CommonUtils.appendPlaceholders(deleteModules.size(), builder);
                            builder.append(")");
                            // Module deletes compile a fresh statement each time because the
                            // placeholder count varies with the list size.
                            SqlStatement statement = ((LogDatabase) logDao.db).compileStatement(builder.toString());
                            int bindPosition = 1;
                            for (String module : deleteModules) {
                                if (module == null) {
                                    statement.bindNull(bindPosition);
                                } else {
                                    statement.bindString(bindPosition, module);
                                }
                                bindPosition++;
                            }
                            ((LogDatabase) logDao.db).beginTransaction();
                            try {
                                statement.executeUpdate();
                                ((LogDatabase) logDao.db).setTransactionSuccessful();
                            } finally {
                                ((LogDatabase) logDao.db).endTransaction();
                            }
                        } else if (deleteModules.isEmpty()) {
                            LogDao logDao = (LogDao) store.dao;
                            ((LogDatabase) logDao.db).assertNotMainThread();
                            // Pooled statement for deleting by severity; its one placeholder is
                            // bound as NULL.
                            SqlStatement statement = ((SharedStatement) logDao.deleteBySeverityStatement).acquire();
                            statement.bindNull(1);
                            ((LogDatabase) logDao.db).beginTransaction();
                            try {
                                statement.executeUpdate();
                                ((LogDatabase) logDao.db).setTransactionSuccessful();
                            } finally {
                                ((LogDatabase) logDao.db).endTransaction();
                                ((SharedStatement) logDao.deleteBySeverityStatement).release(statement);
                            }
                        } else {
                            LogDao logDao = (LogDao) store.dao;
                            ((LogDatabase) logDao.db).assertNotMainThread();
                            StringBuilder builder = new StringBuilder();
                            // Severity takes placeholder 1 and modules follow from 2, using the
                            // shared bindIndex counter.
                            builder.append("delete from log_entry where severity=? and module in (");
                            CommonUtils.appendPlaceholders(deleteModules.size(), builder);
                            builder.append(")");
                            SqlStatement statement = ((LogDatabase) logDao.db).compileStatement(builder.toString());
                            // Position 1 is filled first, so the module loop can start from
                            // bindIndex, which is 2.
                            statement.bindNull(1);
                            for (String module : deleteModules) {
                                if (module == null) {
                                    statement.bindNull(bindIndex);
                                } else {
                                    statement.bindString(bindIndex, module);
                                }
                                bindIndex++;
                            }
                            ((LogDatabase) logDao.db).beginTransaction();
                            try {
                                statement.executeUpdate();
                                ((LogDatabase) logDao.db).setTransactionSuccessful();
                            } finally {
                                ((LogDatabase) logDao.db).endTransaction();
                            }
                        }
                        // The upload time is recorded only after a successful upload and delete,
                        // as epoch milliseconds.
                        reportTask2.setLastUpload(Long.valueOf(System.currentTimeMillis()));
                    }
                    // A non-persistent filter, including the one made above when the old filter
                    // expired, stops the task after one successful upload; persistent filters keep
                    // it active.
                    if (uploaded && !logFilter.persistent) {
                        reportTask2.setActive(false);
                        return;
                    }
                    return;
                }
                return;
            }
            // Shows a dialog with the given title resource and message, offering cancel and a
            // go-to-settings action.
            case 20: {
                Fragment playerHolder = (PlayerHolder) target;
                Integer titleRes = (Integer) firstArg;
                String message = (String) secondArg;
                int requestCode = PlayerHolder.requestCode;
                Context requireContext = playerHolder.requireContext();
                // The title arrives as a string resource id and is resolved through the fragment,
                // so the fragment must be attached.
                String string = playerHolder.getString(titleRes.intValue());
                Integer cancelText = R.string.GENERIC_CANCEL;
                DialogClick dialogClick = new DialogClick(0);
                Integer settingsText = R.string.go_to_settings_action;
                DialogClick settingsClick = new DialogClick(1);
                Intrinsics.checkNotNullParameter(requireContext, "context");
                // Cancel is wired to the click handler made with argument 0 and settings to the
                // one made with argument 1; the null arguments leave the middle button unset.
                Dialog dialog = CommonUtils.dialogBuilder(requireContext, string, null, message, cancelText, dialogClick, null, null, settingsText, settingsClick).create();
                Intrinsics.checkNotNullExpressionValue(dialog, "dialogBuilder.create()");
                CommonUtils.styleDialog(dialog);
                dialog.show();
                // The shown dialog is tied to the fragment through this helper after it is styled
                // and displayed.
                CommonUtils.bindDialog(dialog, playerHolder);
                return;
            }
            // Finishes a live channel load: clears the loading indicator, records what the
            // parental gate should check, then refreshes the view.
            case 21: {
                LivePlayerController livePlayerController = (LivePlayerController) target;
                Event deliveryBase = (Event) firstArg;
                Channel channel = (Channel) secondArg;
                ((PlaybackPresenter2) livePlayerController.presenter).setLoading(false);
                ParentalControl parentalControl = livePlayerController.parentalControl;
                // Only a parental gate tracks this; other parental control types are left
                // untouched.
                if (parentalControl instanceof ParentalGate) {
                    // The event wins whenever present; the channel id is used only when there is
                    // no event but a channel exists, so at most one of the two fields is set.
                    if (deliveryBase != null || channel == null) {
                        ParentalGate parentalGate = (ParentalGate) parentalControl;
                        parentalGate.channelId = null;
                        parentalGate.delivery = deliveryBase;
                    } else {
                        ParentalGate parentalGate2 = (ParentalGate) parentalControl;
                        parentalGate2.channelId = channel.id;
                        parentalGate2.delivery = null;
                    }
                }
                // The view is refreshed in every case, whether or not the gate was updated.
                livePlayerController.view.refresh();
                return;
            }
            // Forwards a key and value pair as an event to the fragment's controller.
            case 22: {
                MediaPlayerFragment mediaPlayerFragment = (MediaPlayerFragment) target;
                String key = (String) firstArg;
                String value = (String) secondArg;
                mediaPlayerFragment.controller.sendEvent(key, value);
                return;
            }
            // Ensures a playback concurrency reservation for the given type and parameter, reusing
            // a matching one, then hands the result to a background task.
            case 23: {
                ConcurrencyManager concurrencyManager = (ConcurrencyManager) target;
                ConcurrencyType concurrencyType = (ConcurrencyType) firstArg;
                String concurrencyParameter = (String) secondArg;
                Intrinsics.checkNotNullParameter(concurrencyManager, "this$0");
                Intrinsics.checkNotNullParameter(concurrencyType, "$type");
                Intrinsics.checkNotNullParameter(concurrencyParameter, "$concurrencyParameter");
                Result result;
                // Locking the manager makes the check, release and acquire one step, so two jobs
                // cannot both acquire for the same manager at once.
                synchronized (concurrencyManager) {
                    // A reservation already held for this exact type and parameter is returned as
                    // a result wrapping it, with no new request.
                    if (concurrencyManager.isReservedFor(concurrencyType, concurrencyParameter)) {
                        Reservation reservation = concurrencyManager.state.reservation;
                        // The stored reservation must exist when the manager reports it is
                        // reserved; a null here throws the uninitialized-property error.
                        if (reservation == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("reservation");
                            throw null;
                        }
                        result = new Result(null, reservation);
                    } else {
                        // Any different reservation still held is released before asking for a new
                        // one.
                        if (concurrencyManager.holdsReservation) {
                            concurrencyManager.release();
                        }
                        // The acquire call is timed under the concurrencyTime key; start and stop
                        // bracket only the acquire.
                        PerformanceMonitor.get().start("concurrencyTime", false);
                        result = concurrencyManager.acquire(concurrencyType, concurrencyParameter);
                        PerformanceMonitor.get().stop("concurrencyTime");
                        // Only a completed result marks the reservation held and stores it with
                        // its duration; a failed result leaves the manager holding nothing.
                        if (result.isDone()) {
                            concurrencyManager.holdsReservation = true;
                            Object payload = result.payload;
                            Intrinsics.checkNotNull(payload);
                            int duration = ((Reservation) payload).duration;
                            Object payload2 = result.payload;
                            Intrinsics.checkNotNull(payload2);
                            concurrencyManager.storeReservation(duration, concurrencyType, concurrencyParameter, (Reservation) payload2);
                        }
                    }
                }
                // The submit happens outside the lock, so the executor task never runs while this
                // job still holds the manager's monitor.
                DeferredSupplier supplier = new DeferredSupplier(concurrencyManager, result, 15);
                io.sentry.cache.f task = new io.sentry.cache.f(concurrencyManager, supplier, 10);
                concurrencyManager.executor.submit(task);
                return;
            }
            // Applies a text setting value, with the target's dispatcher type code choosing
            // between numeric and text handling.
            case 24: {
                ConfigHolder configHolder = (ConfigHolder) target;
                String value = (String) secondArg;
                // Stays false for an empty value, so empty input is never parsed.
                boolean allDigits = false;
                // Type 22 expects a number, and every other type treats the value as text.
                switch (((TaskDispatcher) configHolder.dispatcher).taskType) {
                    case 22: {
                        ConfigEntry configEntry = ApiServiceFactory.configEntry;
                        // The scan sets allDigits only when every character is a digit; "42"
                        // passes while "4a" or "-1" stop it.
                        if (!StringChecks.isEmpty(value)) {
                            int length = value.length();
                            int index = 0;
                            while (true) {
                                if (index >= length) {
                                    allDigits = true;
                                    break;
                                } else if (!Character.isDigit(value.charAt(index))) {
                                    break;
                                } else {
                                    index++;
                                }
                            }
                        }
                        if (allDigits) {
                            try {
                                // An all-digit value can still overflow int, for example
                                // "99999999999", so parseInt throws and the catch below absorbs
                                // it.
                                Integer.parseInt(value);
                                switch (((TaskDispatcher) ApiServiceFactory.numericSetting).taskType) {
                                    case 17: {
                                        AppRuntime.numericValue.getClass();
                                        return;
                                    }
                                    default: {
                                        return;
                                    }
                                }
                            } catch (Throwable error) {
                                error.printStackTrace();
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    // Text values: an empty value is ignored; a non-empty one is applied when the
                    // text setting's type code is 19.
                    default: {
                        ConfigEntry configEntry = ApiServiceFactory.configEntry;
                        if (StringChecks.isNotEmpty(value)) {
                            // For type 19 the value is stored globally and, when a playback state
                            // exists, passed to it right away.
                            switch (((TaskDispatcher) ApiServiceFactory.textSetting).taskType) {
                                case 19: {
                                    AppRuntime.textValue = value;
                                    PlaybackState playbackState = AppRuntime.playbackState;
                                    if (playbackState != null) {
                                        ((PlaybackSession) playbackState).applyValue(value);
                                        return;
                                    } else {
                                        return;
                                    }
                                }
                                default: {
                                    return;
                                }
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
            // Merges account, user and push token into the shared messaging settings, then applies
            // them to the messaging client once all required fields are set.
            case 25: {
                String accountId = (String) target;
                String userId = (String) firstArg;
                String pushToken = (String) secondArg;
                // The shared settings are created lazily, with the app id used as both the
                // application id and the sender id.
                if (AppRuntime.messagingSettings == null) {
                    AppRuntime.messagingSettings = new MessagingSettings();
                    MessagingSettings createdSettings = AppRuntime.messagingSettings;
                    createdSettings.applicationId = AppRuntime.appId;
                    createdSettings.senderId = AppRuntime.appId;
                }
                // Account and user are updated only together, so a job carrying just one of them
                // leaves both unchanged.
                if (StringChecks.isNotEmpty(accountId) && StringChecks.isNotEmpty(userId)) {
                    MessagingSettings currentSettings = AppRuntime.messagingSettings;
                    currentSettings.accountId = accountId;
                    currentSettings.userId = userId;
                }
                // An empty token keeps the previous token, so jobs without a token do not erase
                // one set earlier.
                if (StringChecks.isNotEmpty(pushToken)) {
                    AppRuntime.messagingSettings.pushToken = pushToken;
                }
                MessagingSettings settings = AppRuntime.messagingSettings;
                MessagingClient messagingClient = AppRuntime.messagingClient;
                // The client lock serializes the check and the resubscribe, so concurrent jobs
                // cannot interleave an unsubscribe with a subscribe.
                synchronized (messagingClient) {
                    // only complete settings are applied
                    if (settings.userId != null && settings.applicationId != null && settings.senderId != null
                            && settings.pushToken != null && settings.accountId != null) {
                        MessagingSettings applied = messagingClient.settings;
                        // Unchanged settings are skipped, so repeating the same values does not
                        // resubscribe.
                        if (applied == null || !applied.equals(settings)) {
                            Logger2.log(1, "MessagingService", "setMessagingSettings " + settings);
                            MessagingSettings previous = messagingClient.settings;
                            // When the user changes, every existing subscription is dropped first
                            // so the new user does not inherit the old one's topics.
                            if (previous != null && !previous.userId.equals(settings.userId)) {
                                DebugLog.debug("MessagingService", "messagingUnsubscribe all");
                                messagingClient.unsubscribeAll();
                            }
                            // The client keeps its own instance built from the shared settings,
                            // and subscribe then runs with those values.
                            messagingClient.settings = new MessagingSettings(settings);
                            messagingClient.subscribe();
                        }
                    }
                }
                return;
            }
            // Delivers an API result to the callback only while the lifecycle is resumed;
            // otherwise the result is dropped and the callback is never called.
            case 26: {
                LifecycleHost lifecycleHost = (LifecycleHost) target;
                ResultProvider resultProvider = (ResultProvider) firstArg;
                Result apiResult = (Result) secondArg;
                Intrinsics.checkNotNullParameter(lifecycleHost, "$lifecycle");
                Intrinsics.checkNotNullParameter(resultProvider, "$callback");
                if (lifecycleHost.isResumed()) {
                    resultProvider.onResult(apiResult);
                    return;
                }
                return;
            }
            // Checks once for an app update while a check is pending, then always emits the
            // current update state.
            case 27: {
                AppVersionChecker appVersionChecker = (AppVersionChecker) target;
                String version = (String) firstArg;
                ModuleInfo moduleInfo = (ModuleInfo) secondArg;
                Intrinsics.checkNotNullParameter(appVersionChecker, "this$0");
                Intrinsics.checkNotNullParameter(version, "$version");
                // An empty version string or a check already done skips the request, and the event
                // below reports the cached flag.
                if (appVersionChecker.checkPending && version.length() > 0) {
                    String moduleId = moduleInfo != null ? moduleInfo.id : null;
                    // The check runs synchronously and its payload must be a non-null Boolean, or
                    // the checkNotNull call throws.
                    Object payload = appVersionChecker.api.checkVersion(version, moduleId).payload;
                    Intrinsics.checkNotNull(payload);
                    appVersionChecker.updateAvailable = (Boolean) payload;
                    appVersionChecker.checkPending = false;
                    if (moduleInfo != null) {
                        VersionListener listener = appVersionChecker.listener;
                        if (listener != null) {
                            listener.onVersionChecked(appVersionChecker.context, moduleInfo);
                        }
                    }
                }
                // Code 100 is emitted when an update is available and 101 otherwise; the event is
                // sent even when no check ran.
                appVersionChecker.emit(new ServiceEvent(appVersionChecker.updateAvailable ? 100 : 101, 14, appVersionChecker));
                return;
            }
            // Compares a notifications update with the current state: new ids trigger a full
            // reload, else a changed badge count updates only the badge.
            case 28: {
                NotificationsHolder notificationsHolder = (NotificationsHolder) target;
                NotificationsUpdate notificationsUpdate = (NotificationsUpdate) firstArg;
                ModuleInfo moduleInfo = (ModuleInfo) secondArg;
                Intrinsics.checkNotNullParameter(notificationsHolder, "this$0");
                Intrinsics.checkNotNullParameter(notificationsUpdate, "$notificationsUpdate");
                Intrinsics.checkNotNullParameter(moduleInfo, "$module");
                // Collects the ids of the notifications already held, pre-sized to the
                // collection's size or 10 when it has none.
                Iterable<Notification2> iterable = (Iterable) notificationsHolder.state.notifications;
                ArrayList knownIds = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(iterable, 10));
                for (Notification2 notification : iterable) {
                    knownIds.add(notification.id);
                }
                // Any id in the update that is not held means new notifications, and the full
                // reload handles the badge too, so the badge branch is skipped.
                if (!knownIds.containsAll((Collection) notificationsUpdate.notificationIds)) {
                    notificationsHolder.log("The update contains new notifications.");
                    synchronized (notificationsHolder) {
                        notificationsHolder.reload(moduleInfo);
                    }
                    return;
                }
                // Same ids but a different badge, for example 3 held and 5 in the update, updates
                // only the counter; equal ids and badge change nothing.
                if (notificationsHolder.state.badgeCount != notificationsUpdate.badgeCount) {
                    notificationsHolder.log("The update contains new badge counter.");
                    synchronized (notificationsHolder) {
                        notificationsHolder.log("Updating badge counter to " + notificationsUpdate.badgeCount);
                        // The copy replaces just the badge count; the null arguments together with
                        // the 509 flag value leave the other state fields as they were.
                        notificationsHolder.state = NotificationsState.copy(notificationsHolder.state, null, notificationsUpdate.badgeCount, null, null, null, null, null, null, null, 509);
                        ((SerialExecutor) notificationsHolder.executor).execute(new NotificationTask(notificationsHolder, 0));
                        // The module is notified after the state change and the queued serial
                        // task, all still under the holder's lock.
                        notificationsHolder.notifyModule(moduleInfo);
                    }
                    return;
                }
                return;
            }
            // Any other type code forwards a player state change, from old to new, to the listener
            // after checking all three are non-null.
            default: {
                PlaybackListener2 listener = (PlaybackListener2) target;
                PlayerState oldState = (PlayerState) firstArg;
                PlayerState newState = (PlayerState) secondArg;
                Map registryEntries = PlaybackRegistry.entries;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(oldState, "$old");
                Intrinsics.checkNotNullParameter(newState, "$new");
                listener.onStateChanged(oldState, newState);
                return;
            }
        }
    }
}
