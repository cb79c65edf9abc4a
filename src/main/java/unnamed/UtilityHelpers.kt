/*
 * Implements many callback and adapter interfaces, most of them with fixed results or empty
 * bodies, plus a companion object of shared instances and static helpers. Two analytics paths
 * share state: logActivateApp reads a package checksum that getAppChecksum caches in
 * SharedPreferences per app version, and logDeactivateApp turns session times into seconds and
 * into a bucket label through getQuantaIndex over sessionQuantaThresholds. Both analytics paths
 * check CrashShieldHandler first and hand any Throwable to it instead of rethrowing. Navigation
 * helpers build back stack entries and rebuild their saved state maps, and deleteSurroundingSpans
 * widens an input-method delete so it removes whole EmojiSpans. Other helpers cache a navigator
 * name per class, create SharedState once, and reuse a SqliteDatabaseWrapper held in a RefHolder.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import tv.mirada.iris.android.androidinterface.model.Event
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.Log
import android.view.inputmethod.InputConnection
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.google.android.gms.internal.measurement.zzoj
import com.talletia.iptvclient.android.idmnc.R
import io.sentry.transport.g
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

/**
 * The class holds no fields, so every instance behaves the same way. The companion instances
 * differ only by identity, for example as the object checked by
 * CrashShieldHandler.isObjectCrashing.
 */
class UtilityHelpers() : SocketAdapterFactory, ResponseConverter, TaskContinuation, PreferenceSummaryProvider,
    IterableAdapter, ErrorHandler, SetCallback, EventListener, LifecycleListener, g, MeasurementTaskSupplier,
    CollectionCallback
{
    // The argument is ignored; this only delegates to the no-argument constructor.
    constructor(o: Any?) : this()

    @Throws(IOException::class)
    override fun then(m: Task): Any? {
        return if (m.isSuccessful()) {
            (m.getResult() as Bundle?)
        } else {
            if (Log.isLoggable("Rpc", 3)) {
                val length: Int = "${m.getException()}".length
                StringBuilder(length + 22)
            }
            throw IOException("SERVICE_NOT_AVAILABLE", m.getException())
        }
    }

    override fun addToSet(set: MutableSet<*>?, o: Any?) {}
    override fun isAvailable(): Boolean {
        return false
    }

    override fun onMessage(s: String?) {}
    // Uptime since boot in milliseconds; it does not advance during deep sleep and is not affected
    // by changes to the wall clock.
    override fun e(): Long {
        return SystemClock.uptimeMillis()
    }

    fun wrapTransformation(method: TransformationMethod?): TransformationMethod? {
        return method
    }


    // Returns a 32-character checksum cached for the current versionName, or else computes one
    // with HashUtils and stores it. Any Exception yields null; other Throwables go to
    // CrashShieldHandler and also end in null.
    fun getAppChecksum(context: Context?): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }

        try {
            val pm: PackageManager = context!!.getPackageManager()
            val packageInfo: PackageInfo = pm.getPackageInfo(context.getPackageName(), 0)
            val pckV: String? = packageInfo.versionName
            // The key ties the cache to the app version, so an update forces a new checksum. For
            // example, versionName 2.1 gives "2.1PCKGCHKSUM;", and a null versionName becomes the
            // text null.
            val key = pckV + "PCKGCHKSUM;"
            val prefs: SharedPreferences =
                context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
            val checksum: String? = prefs.getString(key, null)
            // A stored value of any other length is treated as missing and is recomputed.
            if (checksum != null && checksum.length == 32) {
                return checksum
            } else {
                var checksum = HashUtils.computeChecksum(context)
                // When computeChecksum gives nothing, the installed package file at sourceDir is
                // hashed instead.
                if (checksum == null) {
                    val ai: ApplicationInfo = pm.getApplicationInfo(context.getPackageName(), 0)
                    checksum = HashUtils.computeFileChecksum(ai.sourceDir)
                }
                // If both attempts give null, putString with null removes the key, so the next
                // call tries again.
                prefs.edit().putString(key, checksum).apply()
                return checksum
            }
        } catch (e: Exception) {
            return null
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
        return null
    }
    // Always returns an empty list; the arguments are not used.
    fun queryResolvers(manager: PackageManager?, intent: Intent?): List<ResolveInfo> {
        return Collections.emptyList()
    }

    // config must also be an EncoderRegistry, or the cast throws ClassCastException. Each call
    // registers an encoder for three model classes.
    fun configure(config: EncoderConfig) {
        val reportEncoder = ReportEncoder.INSTANCE
        val registry = config as EncoderRegistry
        registry.registerEncoder(ReportModel::class.java, reportEncoder)
        registry.registerEncoder(EventModel::class.java, EventEncoder.INSTANCE)
        registry.registerEncoder(EventExtensionModel::class.java, EventExtensionEncoder.INSTANCE)
    }

    fun isEnabled(): Boolean {
        return false
    }

    fun setDisabled(enabled: Boolean) {}
    fun setHidden(hidden: Boolean) {}
    // Always throws, so no caller can get a result from it.
    fun getProviderInfo(info: ResolveInfo?): ProviderInfo? {
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    override fun onUpdate() {}
    override fun onReset() {}
    // The whole body must be exactly one character. For example, "x" gives 'x', while "" or "xy"
    // throws an IOException reporting length 0 or 2.
    override fun convertToCharacter(o: Any?): Any {
        val body: String = (o as ResponseBody).readString()
        if (body.length != 1) {
            throw IOException(
                "Expected body of length 1 for Character conversion but was " + body.length
            )
        }
        return body[0]
    }

    // The socket argument is ignored; every call returns a new ConscryptSocketAdapter.
    override fun newSocketAdapter(socket: SSLSocket?): SocketAdapter {
        return ConscryptSocketAdapter()
    }

    override fun onEvent(eventName: String?, info: ModuleInfo?) {}

    override fun getMeasurementTask(): Any? {
        return zzoj.zzo()
    }
    override fun handleError(i: Int, o: Any?) {
        if (i == 6 || i == 7 || i == 8) {
            val exception = o as Throwable?
        }
    }

    // Both conditions must hold. Conscrypt.isConscrypt is asked only when
    // ConscryptPlatform.isSupported is true.
    override fun isConscryptSupported(socket: SSLSocket): Boolean {
        return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(socket)
    }

    // collection must be a NodeHolder and the node's children must be an Iterable, or a
    // ClassCastException is thrown.
    override fun toIterable(collection: Any?): Iterable<*> {
        return (collection as NodeHolder).getNode().getChildren() as Iterable<*>
    }

    override fun addToSortedSet(set: TreeSet<*>?, o: Any?) {}
    // Throws NameNotFoundException when the package is not installed; otherwise returns the
    // signatures array from PackageInfo, which may be null.
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        val packageInfo =
            manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return packageInfo.signatures
    }

    fun applyFilters(filters: Array<InputFilter>?): Array<InputFilter>? {
        return filters
    }

    // Shows the selected entry, or the not_set string when the entry is null or empty.
    override fun getSummary(preference: Preference): CharSequence {
        val listPreference = preference as ListPreference
        return if (TextUtils.isEmpty(listPreference.getEntry())) listPreference.getContext().getString(R.string.not_set) else listPreference.getEntry()
    }

    companion object
    {
        // Both start as null and are assigned only by other code.
        @JvmField
        var loggerInstance: UtilityHelpers? = null

        @JvmField
        var eventsInstance: UtilityHelpers? = null

        // logDeactivateApp checks this object with CrashShieldHandler before logging clock skew,
        // and logActivateApp computes the package checksum through it.
        @JvmField
        val defaultInstance = UtilityHelpers()

        // Nineteen ascending bucket limits in milliseconds, from five minutes to 365 days, so
        // getQuantaIndex returns 0 to 19, where 19 means longer than 365 days. The order must stay
        // ascending because the search stops at the first limit that is not below the value.
        @JvmField
        val sessionQuantaThresholds: LongArray = longArrayOf(
            TimeUnit.MINUTES.toMillis(5L),
            TimeUnit.MINUTES.toMillis(15L),
            TimeUnit.MINUTES.toMillis(30L),
            TimeUnit.HOURS.toMillis(1L),
            TimeUnit.HOURS.toMillis(6L),
            TimeUnit.HOURS.toMillis(12L),
            TimeUnit.DAYS.toMillis(1L),
            TimeUnit.DAYS.toMillis(2L),
            TimeUnit.DAYS.toMillis(3L),
            TimeUnit.DAYS.toMillis(7L),
            TimeUnit.DAYS.toMillis(14L),
            TimeUnit.DAYS.toMillis(21L),
            TimeUnit.DAYS.toMillis(28L),
            TimeUnit.DAYS.toMillis(60L),
            TimeUnit.DAYS.toMillis(90L),
            TimeUnit.DAYS.toMillis(120L),
            TimeUnit.DAYS.toMillis(150L),
            TimeUnit.DAYS.toMillis(180L),
            TimeUnit.DAYS.toMillis(365L)
        )

        // Like the other companion instances, this is a separate object with no state of its own.
        @JvmField
        val bookmarksInstance = UtilityHelpers()

        @JvmField
        val campsInstance = UtilityHelpers()

        @JvmField
        val queuesInstance = UtilityHelpers()

        @JvmField
        val detailsInstance = UtilityHelpers()

        @JvmField
        val mediaInstance = UtilityHelpers()

        @JvmField
        val meetsInstance = UtilityHelpers()

        @JvmField
        val zeroTypeKey = TypeKey(0)

        @JvmField
        val oneTypeKey: TypeKey = TypeKey(1)

        @JvmField
        val registrationInstance: UtilityHelpers = UtilityHelpers()

        @JvmField
        val libsInstance: UtilityHelpers = UtilityHelpers()

        @JvmField
        val navigationInstance: UtilityHelpers = UtilityHelpers()

        @JvmField
        val roomInstance: UtilityHelpers = UtilityHelpers()

        // Reads a system property by calling SystemProperties.get(String) through reflection. The
        // class object is passed as the receiver, which works because the method is static. A
        // blank result gives null, and reflection errors are not caught here.
        @JvmStatic
        fun getSystemProperty(key: String?): String? {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getMethod = systemProperties.getMethod("get", String::class.java)
            val getResult = getMethod.invoke(systemProperties, key) as String

            return if (StringUtils2.isBlank(getResult)) null else getResult
        }

        // Logs the deactivation event with the session length in seconds as its value, plus the
        // interruption count, the between-session bucket, the launch source and the last event
        // time. Returns without logging when the class is marked crashing or sessionInfo is null.
        @JvmStatic
        fun logDeactivateApp(
            applicationId: String?,
            sessionInfo: SessionInfo?,
            accessToken: String?
        ) {
            if (CrashShieldHandler.isObjectCrashing(UtilityHelpers::class.java)) {
                return
            }

            if (sessionInfo == null) {
                return
            }
            try {
                // quanta is the recorded time between sessions, or 0 when none is recorded.
                var quanta: Long = sessionInfo.timeBetweenSessions ?: 0L ?: run {
                    val end: Long = sessionInfo.sessionLastEventTime ?: 0
                    return@run 0 - end
                }

                // Edge case: system clock reset
                if (quanta < 0) {
                    val robustLogger = defaultInstance
                    val feature5: LoggingBehavior = LoggingBehavior.APP_EVENTS
                    if (!CrashShieldHandler.isObjectCrashing(robustLogger)) {
                        try {
                            Logger.log(
                                feature5,
                                "ea8", "Clock skew detected"
                            )
                        } catch (t: Throwable) {
                            CrashShieldHandler.handleThrowable(t, robustLogger)
                        }
                    }
                    // A negative gap is logged as clock skew and then counted as 0, which puts it
                    // in bucket 0.
                    quanta = 0
                }

                // Elapsed time needs both a start and an end
                var eventTime = 0L
                if ((sessionInfo.sessionStartTime != null) && (sessionInfo.sessionLastEventTime != null)) {
                    // Example: a start of 1000 and a last event of 61000 give 60000 ms, which is
                    // logged below as 60.0 seconds.
                    eventTime = sessionInfo.sessionLastEventTime!! - sessionInfo.sessionStartTime!!
                }

                // Edge case: system clock reset, eventTime is invalid
                if (eventTime < 0) {
                    val robustLogger = defaultInstance
                    val feature5: LoggingBehavior = LoggingBehavior.APP_EVENTS
                    if (!CrashShieldHandler.isObjectCrashing(robustLogger)) {
                        try {
                            Logger.log(
                                feature5,
                                "ea8", "Clock skew detected"
                            )
                        } catch (t: Throwable) {
                            CrashShieldHandler.handleThrowable(t, robustLogger)
                        }
                    }
                    eventTime = 0L
                }
                val params = Bundle()
                params.putInt("fb_mobile_app_interruptions", sessionInfo.interruptionCount)
                // Locale.ROOT keeps the digits ASCII on every device. For example, a 20-minute gap
                // gives "session_quanta_2".
                params.putString(
                    "fb_mobile_time_between_sessions",
                    String.format(
                        Locale.ROOT,
                        "session_quanta_%d",
                        getQuantaIndex(quanta)
                    )
                )

                params.putString(
                    "fb_mobile_launch_source",
                    if (sessionInfo.sourceApplicationInfo == null) "Unclassified" else sessionInfo.sourceApplicationInfo.toString()
                )

                // Integer division gives whole seconds, so 61999 ms becomes 61; a missing time
                // gives 0.
                params.putLong("_logTime", (sessionInfo.sessionLastEventTime ?: 0) / 1000)
                AnalyticsLogger(AnalyticsLoggerImpl(applicationId, accessToken)).logEvent(
                    "fb_mobile_deactivate_app",
                    eventTime.toDouble() / 1000,
                    params
                )
            } catch (e: Throwable) {
                // Any Throwable, including a failed cast or a logging error, is handed to
                // CrashShieldHandler and is not rethrown here.
                CrashShieldHandler.handleThrowable(e, UtilityHelpers::class.java)
            }
        }

        // Chooses the projection for a type argument whose parameter bound was erased. Attributes
        // that are not JavaTypeAttributes always give an out-projection of the erased bound;
        // otherwise the result depends on the ordinal of the flexibility.
        @JvmStatic
        fun projectTypeArgument(
            currentTypeParameter: TypeParameterDescriptor,
            typeAttr: LazyUtils,
            typeParameterUpperBoundEraser: UpperBoundEraser,
            erasedUpperBound: KotlinType,
        ): TypeProjection {
            if (typeAttr !is JavaTypeAttributes) {
                return TypeProjection(erasedUpperBound, Variance.OUT_VARIANCE)
            }

            var typeAttr: JavaTypeAttributes = typeAttr
            // Non-raw attributes pass through withFlexibility(1) before the switch, so only raw
            // attributes keep their own flexibility.
            if (!typeAttr.isRaw) {
                typeAttr = typeAttr.withFlexibility(1)
            }

            // Ordinals 0 and 1 share one path, 2 gives an invariant projection of the bound, and
            // any other ordinal throws.
            return when (EnumOrdinals.ordinalOf(typeAttr.flexibility)) {
                0, 1 -> {
                    val current = currentTypeParameter.getVariance()

                    // A parameter whose variance forbids the out position gets an invariant
                    // Nothing projection instead of the bound.
                    if (!current.allowsOutPosition) TypeProjection(BuiltInsUtils.getBuiltIns(currentTypeParameter).getNothingType(), Variance.INVARIANT)
                    else {
                        // Keep the erased bound when it has type parameters, else use a star projection
                        val memberScope = erasedUpperBound.getConstructor().getParameters();
                        if (memberScope.isNotEmpty()) {
                            TypeProjection(erasedUpperBound, Variance.OUT_VARIANCE)
                        } else {
                            StarProjections.makeStarProjection(currentTypeParameter, typeAttr)
                        }
                    }

                }

                2 -> return TypeProjection(erasedUpperBound, Variance.INVARIANT)

                else -> throw NoWhenBranchMatchedException()
            }

        }

        // Passes every argument through unchanged; the caller supplies the id and any saved state.
        @JvmStatic
        fun createNavBackStackEntry(
            context: Context?, destination: NavDestination,
            arguments: Bundle?, hostLifecycleState: LifecycleState,
            viewModel: ViewModelStoreProvider?,
            id: String, savedState: Bundle?,
        ): NavBackStackEntry {
            return NavBackStackEntry(
                context, destination, arguments, hostLifecycleState, viewModel,
                id, savedState
            )
        }

        @JvmStatic
        fun createViewModelStore(owner: StateOwner): StateController {
            return StateController(owner)
        }

        // Each call gives the entry its own random UUID string as its id and starts it with no
        // saved state.
        @JvmStatic
        fun createNavBackStackEntryWithId(
            context: Context?, destination: NavDestination, arguments: Bundle?,
            hostLifecycleState: LifecycleState,
            viewModel: NavViewModel?,
        ): NavBackStackEntry {
            val id = UUID.randomUUID().toString();
            return createNavBackStackEntry(
                context,
                destination,
                arguments,
                hostLifecycleState,
                viewModel,
                id,
                null
            )
        }

        // Builds the entry's state map from one of two sources. viewModelState wins when both are
        // given, and savedState is then ignored.
        @JvmStatic
        fun restoreStateMap(viewModelState: Bundle?, savedState: Bundle?): NavEntryState {

            return if (viewModelState == null) {
                if (savedState == null) {
                    // With no state at all, the result is an empty NavEntryState.
                    NavEntryState()
                } else {
                    // Every key of savedState is copied into a HashMap, so the key order is not
                    // kept.
                    val items = HashMap<String, Any?>()
                    for (key in savedState!!.keySet()) {
                        items[key] = savedState!!.get(key)
                    }
                    NavEntryState(items)
                }
            } else {
                // Here the state comes as two parallel lists paired by position. For example, keys
                // [a, b] with values [1, 2] give a=1 and b=2, in that order.
                val keys: ArrayList<*>? = viewModelState.getParcelableArrayList<Parcelable>("keys")
                val values: ArrayList<*>? = viewModelState.getParcelableArrayList<Parcelable>("values")
                if (keys != null && values != null && keys.size == values.size) {
                    val restored = LinkedHashMap<String, Any?>()
                    val size = keys.size
                    for (index in 0 until size) {
                        restored[keys[index] as String] = values[index]
                    }
                    NavEntryState(restored)
                } else {
                    // A missing list or unequal sizes means the bundle is not in this form, so
                    // restoring stops with IllegalStateException.
                    throw IllegalStateException("Invalid bundle passed as restored state")
                }
            }
        }

        // Creates the SharedState on the first call and returns that same object afterwards, as
        // long as SharedState.instance is not replaced elsewhere.
        @JvmStatic
        fun getInstance(): SharedState {
            if (SharedState.instance == null) {
                SharedState.instance = SharedState()
            }
            return SharedState.instance!!
        }

        // Looks the name up in the shared cache first. On a miss it reads the NavigatorName
        // annotation, requires a non-empty value and caches it, so the annotation is read once per
        // class.
        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            val names = NavigatorNameCache.names
            var name = names[navigatorClass] as String?

            if (name == null) {
                val navName = navigatorClass.getAnnotation(NavigatorName::class.java)
                name = navName?.value
                // A missing annotation or an empty name throws IllegalArgumentException naming the
                // class, and nothing is cached.
                require(isNonEmpty(name)) { "No @Navigator.Name annotation found for ${navigatorClass.simpleName}" }
                names[navigatorClass] = name
            }
            return name!!
        }

        @JvmStatic
        fun buildLiveTvBundle(channelId: String?,
            currentEvent: Event?
        ): Bundle {
            // A null channel or event leaves its key out, so two nulls give an empty Bundle; the
            // event is stored as a Serializable.
            return Bundle().apply {
                channelId?.let {
                    putString("LIVE_TV_CHANNEL_ID", channelId)
                }
                currentEvent?.let {
                    putSerializable("LIVE_TV_EVENT", currentEvent)
                }
            }
        }
        @JvmStatic
        fun isNonEmpty(s: String?): Boolean {
            // null and "" give false; any other string, even a blank one like " ", gives true.
            return s != null && s.isNotEmpty()
        }

        // Sends the activation event with the package checksum and certificate hash, then flushes
        // the queue unless flushing is explicit only. Returns early when the class is marked
        // crashing, and any Throwable goes to CrashShieldHandler.
        @JvmStatic
        fun logActivateApp(
            applicationId: String?,
            accessToken: String?,
            context: Context?
        ) {
            if (CrashShieldHandler.isObjectCrashing(UtilityHelpers::class.java)) {
                return
            }
            try {
                val params = Bundle()
                params.putString("fb_mobile_launch_source", "Unclassified")
                // getAppChecksum may return null, in which case this parameter holds null.
                params.putString("fb_mobile_pckg_fp", defaultInstance.getAppChecksum(context))
                params.putString("fb_mobile_app_cert_hash", SignatureUtils.getCertificateHash(context))
                val logger: AnalyticsLoggerImpl = AnalyticsLoggerImpl(applicationId, accessToken)
                val isImplicitLoggingEnabled: Boolean = JvmLogger.jvmCheck()
                // This check gates only the event; the flush below runs either way.
                if (isImplicitLoggingEnabled) {
                    logger.logEvent(params, "fb_mobile_activate_app")
                }
                // The flush is skipped when the flush behaviour is EXPLICIT_ONLY or the logger is
                // marked crashing. Its own errors are reported against the logger, not the class.
                if (AnalyticsLogger.VERSION.getFlushBehavior() != FlushBehavior.EXPLICIT_ONLY && !CrashShieldHandler.isObjectCrashing(logger)) {
                    try {
                        AppEventQueue.flush(FlushReason.EXPLICIT)
                    } catch (flushError: Throwable) {
                        CrashShieldHandler.handleThrowable(flushError, logger)
                    }
                }
            } catch (error: Throwable) {
                CrashShieldHandler.handleThrowable(error, UtilityHelpers::class.java)
            }
        }

        // Index of the first threshold that is not below the given time
        private fun getQuantaIndex(timeBetweenSessions: Long): Int {
            var quantaIndex = 0
            // When the class is marked crashing, every time falls into bucket 0.
            if (CrashShieldHandler.isObjectCrashing(UtilityHelpers::class.java)) {
                return 0
            }
            try {
                // Example: 20 minutes passes the 5- and 15-minute limits and stops at 30 minutes,
                // giving 2. A time equal to a limit stops at that limit, and anything above 365
                // days gives 19.
                while (quantaIndex < UtilityHelpers.sessionQuantaThresholds.size &&
                    UtilityHelpers.sessionQuantaThresholds[quantaIndex] < timeBetweenSessions
                ) {
                    ++quantaIndex
                }
                return quantaIndex
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, UtilityHelpers::class.java)
            }
            // Reached only after a Throwable was handled, so an error also gives bucket 0.
            return 0
        }

        @JvmStatic
        fun getCurrentSettings(): DeviceList? {
            // Services.playback must be a PlaybackState or the cast throws. A missing device
            // source gives null.
            val service =
                (Services.playback as PlaybackState).getDeviceSource()
            return service?.let {
                // The devices go into a new list, so later changes to the source's list do not
                // reach the returned DeviceList.
                val devices = ArrayList<Any?>(it.getDevices().size)
                devices.addAll(it.getDevices())
                val list = DeviceList()
                list.devices = devices
                list
            }

        }

        @JvmStatic
        fun getTriggerName(tableName: String, triggerType: String): String {
            // Builds a backtick-quoted SQL identifier; for example, ("user", "INSERT") gives
            // `room_table_modification_trigger_user_INSERT`.
            return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`"
        }

        @JvmStatic
        fun getOrCreateSqliteHelper(refHolder: RefHolder, sqLiteDatabase: SQLiteDatabase): SqliteDatabaseWrapper {
            // Reuses the stored wrapper while it still wraps the same database. A missing wrapper
            // or a different database gets a new wrapper, which replaces the stored one.
            var dbHelper = refHolder.value as SqliteDatabaseWrapper?
            if (dbHelper == null || dbHelper.delegate != sqLiteDatabase) {
                dbHelper = SqliteDatabaseWrapper(sqLiteDatabase)
                refHolder.value = dbHelper
            }
            return dbHelper
        }

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            // A path with one straight segment from the start point to the end point.
            return Path().apply {
                moveTo(startX, startY)
                lineTo(endX, endY)
            }
        }

        // Widens an input-method delete around the cursor to cover whole EmojiSpans, performs it
        // and returns true; false means nothing was deleted. Null arguments, negative lengths or a
        // non-empty selection give false at once.
        @JvmStatic
        fun deleteSurroundingSpans(
            ic: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            if (editable != null && ic != null && beforeLength >= 0 && afterLength >= 0) {
                var selectionStart = Selection.getSelectionStart(editable)
                var selectionEnd = Selection.getSelectionEnd(editable)
                // Only a cursor without a selected range is handled
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var length: Int
                    // In code-point mode a surrogate pair counts as one unit; otherwise each char
                    // counts as one.
                    if (inCodePoints) {
                        // Step back over the given number of code points; a broken surrogate pair gives -1
                        var characters = Math.max(beforeLength, 0)
                        length = editable.length

                        backward@ do {
                            if (selectionStart >= 0 && length >= selectionStart && characters >= 0) {
                                backwardScan@ while (true) {
                                    var isLowSurrogate = false
                                    while (true) {
                                        if (characters == 0) {
                                            break@backward
                                        }

                                        // Reaching the text start stops the walk at 0 with fewer
                                        // units than asked for, unless a low surrogate is still
                                        // waiting for its high half.
                                        selectionStart--
                                        if (selectionStart < 0) {
                                            if (isLowSurrogate) {
                                                break@backwardScan
                                            }
                                            selectionStart = 0
                                            break@backward
                                        }

                                        val c: Char = editable.get(selectionStart)
                                        // After a low surrogate, only a high surrogate completes
                                        // the pair, which then counts as one code point. For
                                        // example, with "a" followed by a pair at 1 and 2, cursor
                                        // 3 and beforeLength 1, selectionStart moves to 1.
                                        if (isLowSurrogate) {
                                            if (!c.isHighSurrogate()) {
                                                break@backwardScan
                                            }

                                            --characters
                                            break
                                        }

                                        if (!c.isSurrogate()) {
                                            --characters
                                            continue
                                        }

                                        // A high surrogate met first has no low half after it in
                                        // this direction, so the pair is treated as broken.
                                        if (c.isHighSurrogate()) {
                                            break@backwardScan
                                        }

                                        isLowSurrogate = true
                                    }
                                }
                            }
                            // Reached only through a broken-pair exit; -1 makes the method return
                            // false below.
                            selectionStart = -1
                        } while (false)

                        // Step forward over the given number of code points; a broken surrogate pair gives -1
                        characters = Math.max(afterLength, 0)
                        length = editable.length

                        forward@ do {
                            if (selectionEnd >= 0 && length >= selectionEnd && characters >= 0) {
                                forwardScan@ while (true) {
                                    var encounteredSupplementary = false
                                    while (true) {
                                        if (characters == 0) {
                                            // From here length holds the end of the range, not the
                                            // text length. For example, cursor 3 and afterLength 2
                                            // over plain chars give 5.
                                            length = selectionEnd
                                            break@forward
                                        }

                                        // At the text end the range stops there, with length still
                                        // equal to the text length, unless a high surrogate is
                                        // still open.
                                        if (selectionEnd >= length) {
                                            if (encounteredSupplementary) {
                                                break@forwardScan
                                            }
                                            break@forward
                                        }

                                        val c: Char = editable.get(selectionEnd)
                                        if (encounteredSupplementary) {
                                            if (!c.isLowSurrogate()) {
                                                break@forwardScan
                                            }

                                            --characters
                                            selectionEnd++
                                            break
                                        }

                                        if (!c.isSurrogate()) {
                                            --characters
                                            selectionEnd++
                                            continue
                                        }

                                        // A low surrogate met first has no high half before it, so
                                        // the pair is broken.
                                        if (c.isLowSurrogate()) {
                                            break@forwardScan
                                        }

                                        ++selectionEnd
                                        encounteredSupplementary = true
                                    }
                                }
                            }
                            length = -1
                        } while (false)

                        // A broken pair on either side cancels the delete.
                        if (selectionStart == -1 || length == -1)  {
                            return false;
                        }
                    } else {
                        // Char mode only clamps to the text. For example, cursor 5, beforeLength 2
                        // and afterLength 1 in 10 chars give the range 3 to 6.
                        selectionStart = Math.max(selectionStart - beforeLength, 0);
                        length = Math.min(selectionEnd + afterLength, editable.length);
                    }

                    // The range runs from selectionStart to length; only EmojiSpans overlapping it
                    // matter.
                    var spans: Array<EmojiSpan>? = editable.getSpans(selectionStart, length, EmojiSpan::class.java)

                    // Without any EmojiSpan, nothing is deleted and false is returned.
                    if (spans != null && spans.isNotEmpty())  {
                        var spanStart:Int
                        var spanEnd:Int
                        for (span in spans) {
                            spanStart = editable.getSpanStart(span)
                            spanEnd = editable.getSpanEnd(span)
                            // The range grows to cover every span fully; for example, 3 to 6 with
                            // a span at 2 to 4 becomes 2 to 6.
                            selectionStart = Math.min(spanStart, selectionStart)
                            length = Math.max(spanEnd, length)
                        }
                        spanStart = Math.max(selectionStart, 0);
                        spanEnd = Math.min(length, editable.length);

                        // The delete runs inside a batch edit, so the input connection gets it as
                        // one grouped change.
                        ic.beginBatchEdit();
                        editable.delete(spanStart, spanEnd);
                        ic.endBatchEdit();
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
