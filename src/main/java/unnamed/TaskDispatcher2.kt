/*
 * Holds three untyped slots plus an integer kind and implements several unrelated callback
 * interfaces. Each override casts first, second and third to the types it expects, and apply,
 * computeResult and executeTask pick a branch by kind. The event-store path chains two instances:
 * executeTask kind 0 builds a kind 1 instance and runs it inside
 * SqliteEventStore.runInTransaction, where apply writes the event rows and returns the new row id.
 * Other methods handle Sentry sessions and transactions, download confirmation, app launch
 * results, related content, EPG merging and purchase consumption. A caller must pair each kind
 * with the method that reads it, because slots of the wrong type fail with ClassCastException.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.androidinterface.model.Content
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import com.talletia.iptvclient.android.idmnc.R
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentMap
import tv.mirada.iris.android.androidinterface.service.ServiceException

/**
 * The meaning of first, second and third depends on which method is called and on kind. No slot is
 * checked before it is cast, so each call site must supply exactly the layout its branch reads.
 */
class TaskDispatcher2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : ScopeAction, ResultMapper, io.sentry.util.a, io.sentry.a2, io.sentry.b2, ResultProvider, ResultListener, EventHandler {

    /**
     * Reorders the arguments so that first is the store, second is the context and third is the
     * event. That is the layout apply kind 1 reads, and executeTask kind 0 builds its inner
     * instance through this constructor.
     */
    constructor(store: SqliteEventStore, event: Any?, context: TransportContext, kind: Int) : this(kind, store, context, event)

    /**
     * Derives a status, an errored flag, a user agent and an optional mechanism from the event and
     * the hint in the slots, then passes them to session.c. When the session is null, the method
     * only writes an INFO log line.
     */
    override fun a(session: io.sentry.t3?) {
        val client = first as io.sentry.l2
        val event = second as io.sentry.v2
        val hint = third as io.sentry.x
        if (session != null) {
            val crashed = event.b() != null
            var abnormalMechanism: String? = null
            // The status starts as Crashed only when event.b() is non-null; otherwise it stays
            // null unless the hint changes it below.
            var status: io.sentry.s3? = if (crashed) io.sentry.s3.Crashed else null
            // The errored flag is computed before any hint override. A crashed event that also
            // carries an abnormal hint therefore reports Abnormal with errored still true.
            val errored = io.sentry.s3.Crashed == status || event.c()
            val request = event.e
            val headers = request?.g
            // The header lookup uses the exact lowercase key "user-agent". When there is no
            // request, no headers or no such key, null is passed on.
            val userAgent = if (headers != null && headers.containsKey("user-agent")) event.e.g["user-agent"] as String? else null
            val sdkHint = HintHelper.getSdkHint(hint)
            // An io.sentry.hints.a hint replaces the status with Abnormal and supplies the
            // mechanism string, even when the event had already set it to Crashed.
            if (sdkHint is io.sentry.hints.a) {
                abnormalMechanism = sdkHint.c()
                status = io.sentry.s3.Abnormal
            }
            // session.b receives the current UTC time only when session.c returns true and
            // session.h is not Ok afterwards.
            if (session.c(status, userAgent, errored, abnormalMechanism) && session.h != io.sentry.s3.Ok) {
                session.b(ResponseUtils.nowUtc())
            }
        } else {
            client.a.logger.j(io.sentry.a3.INFO, "Session is null on scope.withSession")
        }
    }

    /**
     * Calls c(false) on the incoming hint first, then logs at INFO, with the throwable from the
     * slots, that the file at its absolute path won't be retried.
     */
    override fun accept(obj: Any?) {
        val envelopeSender = first as io.sentry.t
        val error = second as Throwable
        val file = third as File
        (obj as io.sentry.hints.g).c(false)
        envelopeSender.g.f(io.sentry.a3.INFO, error, "File '%s' won't retry.", file.absolutePath)
    }

    /**
     * Kind 1 writes one event, kind 2 runs the given SQL cleanup, kind 3 reads event rows from a
     * cursor, and any other kind builds store metrics. Kind 1 and the metrics branch both use
     * cacheFull.
     */
    override fun apply(obj: Any?): Any? {
        val cacheFull = DropReason.CACHE_FULL
        return when (kind) {
            1 -> {
                val sqliteEventStore = first as SqliteEventStore
                val eventRecord = third as EventRecord
                val transportContext = second as TransportContext
                val database = obj as SQLiteDatabase
                val pageCount = sqliteEventStore.openDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = sqliteEventStore.openDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val storeLimits = sqliteEventStore.config
                val rowId: Long
                // When used bytes reach or exceed maxStorageSize, nothing is written. A dropped
                // count of 1 with CACHE_FULL is recorded in its own transaction, and -1 is
                // returned, which the row-id check in executeTask kind 0 does not accept.
                if (usedBytes >= storeLimits.maxStorageSize) {
                    // Storage is full: record the dropped event instead of storing it
                    sqliteEventStore.runInTransaction(DroppedEventRecorder(1L, eventRecord.transportName, cacheFull))
                    rowId = -1L
                } else {
                    // An existing transport context row is reused. Otherwise a new row is inserted
                    // with next_request_ms set to 0, and its generated id links the event to that
                    // context.
                    val existingId = SqliteEventStore.getTransportContextId(database, transportContext)
                    val contextId: Long
                    if (existingId != null) {
                        contextId = existingId
                    } else {
                        val contextValues = ContentValues()
                        contextValues.put("backend_name", transportContext.backendName)
                        contextValues.put("priority", PriorityConverter.toInt(transportContext.priority))
                        contextValues.put("next_request_ms", 0)
                        val extras = transportContext.extras
                        if (extras != null) {
                            // Extras are stored as Base64 with flags 0. When extras are null, the
                            // column is left unset.
                            contextValues.put("extras", Base64.encodeToString(extras, 0))
                        }
                        contextId = database.insert("transport_contexts", null, contextValues)
                    }
                    val payload = eventRecord.payload.bytes
                    val maxBlobSize = storeLimits.maxBlobSize
                    // A payload exactly maxBlobSize long still counts as inline. Only longer
                    // payloads are split into chunks.
                    val inline = payload.size <= maxBlobSize
                    val contentValues = ContentValues()
                    contentValues.put("context_id", contextId)
                    contentValues.put("transport_name", eventRecord.transportName)
                    contentValues.put("timestamp_ms", eventRecord.eventMillis)
                    contentValues.put("uptime_ms", eventRecord.uptimeMillis)
                    contentValues.put("payload_encoding", eventRecord.payload.encoding.name)
                    contentValues.put("code", eventRecord.code)
                    contentValues.put("num_attempts", 0)
                    contentValues.put("inline", inline)
                    // For a chunked event, the events row holds an empty array, and the real bytes
                    // live only in event_payloads under the new row id.
                    contentValues.put("payload", if (inline) payload else ByteArray(0))
                    val insert = database.insert("events", null, contentValues)
                    if (!inline) {
                        // Payloads above the blob limit are stored as numbered chunks
                        val chunkCount = Math.ceil(payload.size.toDouble() / maxBlobSize).toInt()
                        for (chunk in 1..chunkCount) {
                            val bytes = Arrays.copyOfRange(payload, (chunk - 1) * maxBlobSize, Math.min(chunk * maxBlobSize, payload.size))
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", insert)
                            chunkValues.put("sequence_num", chunk)
                            chunkValues.put("bytes", bytes)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Writes one event_metadata row per metadata entry, each keyed by the new
                    // event row id.
                    for (entry in Collections.unmodifiableMap(eventRecord.metadata).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", insert)
                        metadataValues.put("name", entry.key as String?)
                        metadataValues.put("value", entry.value as String?)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    // Returns the events row id, which is the value executeTask kind 0 compares
                    // against 1.
                    rowId = insert
                }
                rowId
            }
            // Runs the update statement first so that the select sees its effect. The select
            // cursor is then handed to StoreCursorAction kind 2, and finally every event with 16
            // or more attempts is deleted.
            2 -> {
                val sqliteEventStore = first as SqliteEventStore
                val updateSql = second as String
                val selectSql = third as String
                val database = obj as SQLiteDatabase
                database.compileStatement(updateSql).execute()
                SqliteEventStore.tryWithCursor(database.rawQuery(selectSql, null), StoreCursorAction(sqliteEventStore, 2))
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                null
            }
            // The expected cursor columns are 0 id, 1 transport name, 2 timestamp, 3 uptime, 4
            // encoding, 5 inline payload, 6 code and 7 inline flag. Each row is appended to the
            // caller's list paired with the given transport context.
            3 -> {
                val sqliteEventStore = first as SqliteEventStore
                val events = third as MutableList<Any?>
                val transportContext = second as TransportContext
                val cursor = obj as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val inline = cursor.getInt(7) != 0
                    val eventBuilder = EventBuilder()
                    eventBuilder.metadata = HashMap<Any?, Any?>()
                    eventBuilder.setTransportName(cursor.getString(1))
                    eventBuilder.eventMillis = cursor.getLong(2)
                    eventBuilder.uptimeMillis = cursor.getLong(3)
                    if (inline) {
                        val encodingName = cursor.getString(4)
                        // A null encoding column falls back to SqliteEventStore.DEFAULT_ENCODING.
                        val encoding = if (encodingName == null) SqliteEventStore.DEFAULT_ENCODING else PayloadEncoding(encodingName)
                        val blob = cursor.getBlob(5)
                        eventBuilder.setPayload(PayloadData(encoding, blob))
                    } else {
                        val encodingName = cursor.getString(4)
                        val encoding = if (encodingName == null) SqliteEventStore.DEFAULT_ENCODING else PayloadEncoding(encodingName)
                        // Chunks are fetched by event id in sequence_num order, so concatenating
                        // them rebuilds the original payload.
                        val chunkCursor = sqliteEventStore.openDatabase()
                            .query("event_payloads", arrayOf("bytes"), "event_id = ?", arrayOf(id.toString()), null, null, "sequence_num")
                        // Reassemble the payload from its stored chunks
                        val bytes = try {
                            // The first pass collects the chunks and sums their lengths. The
                            // second pass copies each chunk at a running offset: for chunks of
                            // 1000, 1000 and 500 bytes, that gives one 2500-byte array written at
                            // offsets 0, 1000 and 2000.
                            val chunks = ArrayList<ByteArray>()
                            var totalLength = 0
                            while (chunkCursor.moveToNext()) {
                                val blob = chunkCursor.getBlob(0)
                                chunks.add(blob)
                                totalLength += blob.size
                            }
                            val assembled = ByteArray(totalLength)
                            var offset = 0
                            for (index in 0 until chunks.size) {
                                val chunk = chunks[index]
                                System.arraycopy(chunk, 0, assembled, offset, chunk.size)
                                offset += chunk.size
                            }
                            assembled
                        } finally {
                            // The chunk cursor is closed even when reading or copying throws.
                            chunkCursor.close()
                        }
                        eventBuilder.setPayload(PayloadData(encoding, bytes))
                    }
                    // The code is set only when column 6 is not NULL; otherwise the builder keeps
                    // its default.
                    if (!cursor.isNull(6)) {
                        eventBuilder.code = cursor.getInt(6)
                    }
                    val eventRecord = eventBuilder.build()
                    events.add(EventWithContext(id, transportContext, eventRecord))
                }
                null
            }
            else -> {
                // Each cursor row carries a log source, a reason code and a count. Rows are
                // grouped into per-source lists in the caller's map, and the groups are then
                // turned into metrics on the builder in third.
                val sqliteEventStore = first as SqliteEventStore
                val droppedBySource = second as MutableMap<Any?, Any?>
                val kotlinReflectionInfo = third as KotlinReflectionInfo
                val cursor = obj as Cursor
                while (cursor.moveToNext()) {
                    val logSource = cursor.getString(0)
                    val reasonCode = cursor.getInt(1)
                    var reason = DropReason.REASON_UNKNOWN
                    // Code 0 maps to REASON_UNKNOWN, and codes 1 to 6 map to specific reasons. Any
                    // other code, such as 9, logs a warning and stays REASON_UNKNOWN.
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = DropReason.MESSAGE_TOO_OLD
                        } else if (reasonCode == 2) {
                            reason = cacheFull
                        } else if (reasonCode == 3) {
                            reason = DropReason.PAYLOAD_TOO_BIG
                        } else if (reasonCode == 4) {
                            reason = DropReason.MAX_RETRIES_REACHED
                        } else if (reasonCode == 5) {
                            reason = DropReason.INVALID_PAYLOD
                        } else if (reasonCode == 6) {
                            reason = DropReason.SERVER_ERROR
                        } else {
                            Logging.warn(reasonCode, "SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN")
                        }
                    }
                    val count = cursor.getLong(2)
                    // The first row for a source creates its list. Later rows for the same source
                    // append to it, so duplicate sources keep every count as a separate entry.
                    if (!droppedBySource.containsKey(logSource)) {
                        droppedBySource[logSource] = ArrayList<Any?>()
                    }
                    val dropped = droppedBySource[logSource] as MutableList<Any?>
                    val dropEntryBuilder = DropEntryBuilder(1)
                    dropEntryBuilder.reason = reason
                    dropEntryBuilder.count = count
                    dropped.add(DroppedEventCount(count, reason))
                }
                // Each source becomes one AutoValue_DropCounts holding an unmodifiable copy-view
                // of its drop list, appended to logSourceMetrics.
                for (entry in droppedBySource.entries) {
                    val sourceMetricsBuilder = SourceMetricsBuilder(9, null)
                    sourceMetricsBuilder.logSource = entry.key as String?
                    sourceMetricsBuilder.droppedEvents = entry.value as List<*>?
                    val logSource = sourceMetricsBuilder.logSource as String?
                    val droppedEvents = Collections.unmodifiableList(sourceMetricsBuilder.droppedEvents as List<*>)
                    val dropCounts = AutoValue_DropCounts(logSource, droppedEvents)
                    (kotlinReflectionInfo.logSourceMetrics as MutableList<Any?>).add(dropCounts)
                }
                // The time window comes from a StartTimeReader transaction that is given the
                // clock's current time.
                val now = (sqliteEventStore.clock as TimeSource).getTime()
                kotlinReflectionInfo.timeWindow = sqliteEventStore.runInTransaction(StartTimeReader(now, 0)) as MetricsWindow?
                val storageBuilder = StorageBuilder(9, 0)
                val sizeBuilder = SizeBuilder(0)
                // The current size uses the same page_size times page_count formula as kind 1,
                // while the maximum is taken from StoreLimits.DEFAULT.maxStorageSize.
                val pageCount = sqliteEventStore.openDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = sqliteEventStore.openDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                sizeBuilder.currentSize = usedBytes
                val maxBytes = StoreLimits.DEFAULT.maxStorageSize
                sizeBuilder.maxSize = maxBytes
                storageBuilder.storageMetrics = StorageUsage(usedBytes, maxBytes)
                val storageUsage = storageBuilder.storageMetrics as StorageUsage?
                kotlinReflectionInfo.globalMetrics = ZeroValueHolder(storageUsage)
                // The namespace is read from the provider. The window, source metrics, global
                // metrics and namespace are then packed into AutoValue_EventStoreMetrics, which
                // becomes the return value.
                kotlinReflectionInfo.appNamespace = sqliteEventStore.namespaceProvider.get() as String?
                AutoValue_EventStoreMetrics(
                    kotlinReflectionInfo.timeWindow as MetricsWindow?,
                    Collections.unmodifiableList(kotlinReflectionInfo.logSourceMetrics as List<*>),
                    kotlinReflectionInfo.globalMetrics as ZeroValueHolder?,
                    kotlinReflectionInfo.appNamespace as String?
                )
            }
        }
    }

    /**
     * Resolves a state stack from the result's content. A download proceeds only when content
     * exists and the stack is non-null and not an EmptyStateStack; otherwise the fragment shows
     * that the download is unavailable.
     */
    override fun handleEvent(result: DownloadCheckResult) {
        val extendedInfoFragment2 = first as ExtendedInfoFragment2
        val info = second as DownloadInfo
        val productId = third as String?
        val stateStack = StateResolver.resolve(result.content, null, false)
        val content = result.content
        if (content != null && stateStack != null && stateStack !is EmptyStateStack) {
            // States that need confirmation open a dialog. Its confirm button carries a
            // DownloadConfirmAction holding the same result, stack, info and product id, so the
            // download starts only after the user confirms.
            if (Logging.requiresConfirmation(result.state)) {
                // The content title is resolved from the content id and inserted into the
                // confirmation message.
                val contentTitle = ContentMapper.resolveTitle(content.id, extendedInfoFragment2.context)
                val title = extendedInfoFragment2.getString(R.string.dnp_popup_title_confirm_download)
                val message = extendedInfoFragment2.getString(R.string.dnp_popup_desc_confirm_download, contentTitle)
                ExtendedInfoFragment2.showConfirmDialog(extendedInfoFragment2, title, message, R.string.dnp_label_btn_start_download,
                    DownloadConfirmAction(extendedInfoFragment2, result, stateStack, info, productId, 2), R.string.GENERIC_CANCEL, 32)
            } else {
                val downloadController = extendedInfoFragment2.downloadController
                // Without confirmation, the download starts directly. When the fragment has no
                // controller, nothing happens and no message is shown.
                if (downloadController != null) {
                    downloadController.startDownload(content, stateStack, info, productId)
                }
            }
        } else {
            extendedInfoFragment2.showDownloadUnavailable()
        }
    }

    /**
     * Passes the transaction in third to scope.q only when the current value is null. Otherwise it
     * logs at DEBUG, with the transaction name, that it was not bound.
     */
    override fun bindTransaction(current: io.sentry.q0?) {
        val gestureListener = first as io.sentry.android.core.internal.gestures.f
        val scope = second as io.sentry.l0
        val transaction = third as io.sentry.q0
        if (current == null) {
            scope.q(transaction)
        } else {
            gestureListener.d_2.logger.j(io.sentry.a3.DEBUG,
                "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction.name)
        }
    }

    /**
     * Always tears down the loading state first, then either launches or reports a result code.
     * Codes used: 2 for a launch target without a package name, 1 for no connection or a failure
     * when store info exists, and 3 for any other failure.
     */
    override fun onConnectionResult(response: ApiResponse) {
        val extendedInfoPresenterHolder = first as ExtendedInfoPresenterHolder
        val launchParams = second as LaunchParams?
        val imageSet = third as ImageSet
        val extendedInfoPresenter = extendedInfoPresenterHolder.presenter
        val loadingDialog = extendedInfoPresenter.loadingDialog
        if (loadingDialog != null) {
            loadingDialog.dismiss()
        }
        // The dialog and the timeout fields are cleared even when they were already null, so later
        // responses find no stale references.
        extendedInfoPresenter.loadingDialog = null
        val timeoutTask = extendedInfoPresenter.timeoutTask
        if (timeoutTask != null) {
            // The pending timeout task is removed from the presenter's handler because the
            // response has already arrived.
            extendedInfoPresenter.handler.removeCallbacks(timeoutTask)
        }
        extendedInfoPresenter.timeoutTask = null
        if (response.isSuccessful()) {
            val data = response.data
            if (data != null) {
                val imageVO = data as ImageVO
                if (imageVO.launchTarget != null) {
                    val packageName = imageVO.packageName
                    // A launch target combined with a null or blank package name stops here with
                    // result 2 and is not launched.
                    if (packageName == null || StringUtils.isBlank(packageName)) {
                        extendedInfoPresenter.showResult(2)
                        return
                    }
                }
                // Launching happens when there is no launch target or when a package name is
                // present; launchParams may be null.
                extendedInfoPresenterHolder.launcher.launch(imageVO, launchParams)
                return
            }
        }
        // A successful response with null data also falls through to this error handling.
        if (response.errorCode == ErrorType.NO_CONNECTION) {
            extendedInfoPresenter.showResult(1)
        } else {
            val appInfo = imageSet.appInfo
            if (appInfo != null && appInfo.storeInfo != null) {
                extendedInfoPresenter.showResult(1)
            } else {
                extendedInfoPresenter.showResult(3)
            }
        }
    }

    /**
     * Kind 10 maps episodes to items, kind 11 loads related content, and any other kind refreshes
     * the EPG of one channel and reports whether it changed.
     */
    override fun computeResult(): ApiResponse {
        return when (kind) {
            10 -> {
                val pagedHolder = first as PagedHolder
                val episodes = second as List<*>
                val bookmarks = third as List<*>
                // Episodes are mapped in SNAPSHOT mode together with the bookmarks, season id,
                // show title and download flag taken from the holder.
                val list = pagedHolder.episodeMapper.toItems(episodes, RenderMode.SNAPSHOT, bookmarks,
                    pagedHolder.seasonId, pagedHolder.showTitle, pagedHolder.downloadEnabled)
                ApiResponse(null, list)
            }
            // The series id is used when present, otherwise the content id, with a count of 8 and
            // relation type LIKE_THIS. Null or empty items produce an error response with a fresh
            // Throwable, and any exception is returned inside the response instead of being
            // thrown.
            11 -> {
                val likeThisPresenter = first as LikeThisPresenter
                val content = second as Content
                val deliveryLimitParams = third as ContentItem3Limits
                val likeThisPresenter2 = likeThisPresenter.dataSource
                var response: ApiResponse
                try {
                    val api = likeThisPresenter2.api
                    val builder = StreamInfoBuilder()
                    val seriesId = content.seriesId
                    builder.contentId = seriesId ?: content.id
                    builder.limits = deliveryLimitParams
                    builder.count = 8
                    val profile = likeThisPresenter2.settings.profile
                    builder.relationType = "LIKE_THIS"
                    val result = api.getRelatedContent(builder)
                    val items = (if (result != null) result.items else null) as Collection<*>?
                    response = if (items == null || items.isEmpty()) ApiResponse(Throwable(), null)
                    else ApiResponse(null, if (result != null) result.items else null)
                } catch (th: Throwable) {
                    response = ApiResponse(th, null)
                }
                response
            }
            else -> {
                // Cache first: when no cached value exists for the channel and date, the
                // repository is fetched, and only a successful fetch supplies data. A null result
                // returns ApiResponse(false, channelId).
                val listScreenState = first as ListScreenState
                val channelId = second as String
                val date = third as Calendar
                var cached: Any? = (listScreenState.repository as ContentRepoHolder).getCached(channelId, date)
                if (cached == null) {
                    val fetched = (listScreenState.repository as ContentRepoHolder).fetch(channelId, date)
                    if (fetched.isSuccessful()) {
                        cached = fetched.data
                    }
                }
                val epgResponse = cached as EpgResponse?
                if (epgResponse != null) {
                    val epgHolder = listScreenState.epgHolder as EpgHolder?
                    val changed: Boolean
                    if (epgHolder != null) {
                        val programs = epgResponse.programs
                        // The programs are sorted into a new list, and the response's own list is
                        // cleared and refilled from it.
                        val sorted = programs.sortedWith(ProgramComparator(29))
                        programs.clear()
                        var lastKept: ProgramEntry? = null
                        val size = sorted.size
                        // Programs shorter than five minutes extend the previous program instead
                        for (index in 0 until size) {
                            if ((sorted[index] as ProgramEntry).endTime.time - (sorted[index] as ProgramEntry).startTime.time < 300000L) {
                                if (lastKept != null) {
                                    lastKept.endTime = (sorted[index] as ProgramEntry).endTime
                                }
                            } else {
                                programs.add(sorted[index])
                                lastKept = sorted[index] as ProgramEntry
                            }
                        }
                        // Minutes are counted from baseTime with truncating division. For example,
                        // baseTime 06:00 and a response start of 08:00 give startMinute 120. Items
                        // outside the range are removed, and the edges are then filled.
                        if ((epgHolder.cache.itemsByChannel as ConcurrentMap<Any?, Any?>).containsKey(epgResponse.channelId)) {
                            val startMinute = (epgResponse.start.timeInMillis - epgHolder.baseTime.timeInMillis) / 60000L
                            val endMinute = (epgResponse.end.timeInMillis - epgHolder.baseTime.timeInMillis) / 60000L
                            val items = (epgHolder.cache.itemsByChannel as ConcurrentMap<Any?, Any?>)[epgResponse.channelId] as MutableList<EpgHolderItem>
                            synchronized(items) {
                                items.removeAll(OutsideRangeFilter(startMinute, endMinute))
                                EpgHolder.fillStart(startMinute, items)
                                epgHolder.fillEnd(endMinute, items)
                            }
                        } else {
                            // A channel without an entry gets a synchronized copy of defaultItems,
                            // inserted while holding the map's lock.
                            synchronized(epgHolder.cache.itemsByChannel as ConcurrentMap<Any?, Any?>) {
                                (epgHolder.cache.itemsByChannel as ConcurrentMap<Any?, Any?>)[epgResponse.channelId] =
                                    Collections.synchronizedList(ArrayList<Any?>(epgHolder.defaultItems))
                            }
                        }
                        val channelItems = (epgHolder.cache.itemsByChannel as ConcurrentMap<Any?, Any?>)[epgResponse.channelId] as MutableList<EpgHolderItem>
                        synchronized(channelItems) {
                            for (programEntry in epgResponse.programs as List<ProgramEntry>) {
                                // A program is added only when it overlaps the response window.
                                // For a window of 08:00–10:00, a program of 07:30–08:00 is skipped
                                // because its end is not after 08:00.
                                if (epgResponse.start.timeInMillis < programEntry.endTime.time
                                    && epgResponse.end.timeInMillis > programEntry.startTime.time) {
                                    channelItems.add(EpgHolderItem((programEntry.startTime.time - epgHolder.baseTime.timeInMillis) / 60000L,
                                        (programEntry.endTime.time - epgHolder.baseTime.timeInMillis) / 60000L, programEntry, true))
                                }
                            }
                            channelItems.sort()
                        }
                        val sortedItems = (epgHolder.cache.itemsByChannel as ConcurrentMap<Any?, Any?>)[epgResponse.channelId] as MutableList<EpgHolderItem>
                        synchronized(sortedItems) {
                            // Remove items that start before the previous one ends
                            var index = 1
                            // After sorting, any item that starts before the previous one ends is
                            // removed, and the index stays put so that the next item is compared
                            // with the same predecessor. For [0–60], [30–90] and [60–120], only
                            // [30–90] is removed.
                            while (index < sortedItems.size) {
                                if (sortedItems[index].startMinute < sortedItems[index - 1].endMinute) {
                                    sortedItems.removeAt(index)
                                    continue
                                }
                                index++
                            }
                            sortedItems.sort()
                        }
                        // The response is registered and the cache version is recorded before
                        // refresh, so the two versions can be compared.
                        epgHolder.register(epgResponse)
                        val versionBefore = epgHolder.cache.version
                        epgHolder.refresh()
                        // A change is reported when refresh moved the cache version or when the
                        // response has no programs. Without an EPG holder, the result is always
                        // false.
                        changed = !(versionBefore == epgHolder.cache.version && !epgResponse.programs.isEmpty())
                    } else {
                        changed = false
                    }
                    if (changed) {
                        return ApiResponse(true, channelId)
                    }
                }
                ApiResponse(false, channelId)
            }
        }
    }

    /**
     * Kind 0 stores an event through a kind 1 apply inside a transaction and then schedules its
     * transport context. Any other kind consumes a purchase and returns true unless an exception
     * is thrown.
     */
    override fun executeTask(): Any? {
        when (kind) {
            0 -> {
                val networkTaskHolder = first as NetworkTaskHolder
                val transportContext = second as TransportContext
                val eventRecord = third as EventRecord
                val sqliteEventStore = networkTaskHolder.eventStore as SqliteEventStore
                if (Log.isLoggable(Logging.getTag("SQLiteEventStore"), 3)) {
                    String.format("Storing event with priority=%s, name=%s for destination %s",
                        transportContext.priority, eventRecord.transportName, transportContext.backendName)
                }
                val longValue = sqliteEventStore.runInTransaction(TaskDispatcher2(sqliteEventStore, eventRecord, transportContext, 1)) as Long
                if (longValue >= 1L) {
                    EventWithContext(longValue, transportContext, eventRecord)
                }
                (networkTaskHolder.scheduler as SchedulerHolder).schedule(transportContext, 1, false)
                return null
            }
            else -> {
                val purchaseService = first as PurchaseService
                val offerId = second as String
                val purchaseInfo = third as PurchaseInfo
                // The lock covers the consume call, the account update or failure report, the
                // refresh submission and the listener callback, so concurrent consumes run one
                // after another.
                synchronized(purchaseService.lock) {
                    val result = purchaseService.api.consumePurchase(offerId, purchaseInfo.purchaseToken)
                    if (result.isSuccessful()) {
                        purchaseService.updateAccount(result.data as AccountInfo?, "Failed to consume purchase")
                    } else {
                        // A network error throws ServiceException(-2) out of the lock, which skips
                        // the refresh and the listener. Other failures are reported and processing
                        // continues.
                        if (result.errorCode as ErrorCode3? == ErrorCode3.NETWORK_ERROR) {
                            throw ServiceException(-2, null)
                        }
                        purchaseService.reportFailure(result, "Failed to consume purchase")
                    }
                    // The refresh task is handed to the executor after a success or a non-network
                    // failure, before listeners are notified.
                    purchaseService.executor.execute(purchaseService.refreshTask)
                    val purchaseServiceListener = purchaseService.listener
                    if (purchaseServiceListener != null) {
                        purchaseServiceListener.onPurchasesUpdated()
                    }
                }
                return true
            }
        }
    }
}
