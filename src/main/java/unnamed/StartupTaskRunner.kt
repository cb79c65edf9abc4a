/*
 * A single Runnable that runs one of many unrelated background jobs, chosen by the taskId given at
 * construction. The jobs include flushing or persisting queued app events, refreshing per-app
 * settings and data restrictions, logging purchases, restoring a saved session, loading cached or
 * fetched models, refreshing channel lists, building the analytics client, and setting player
 * volume. Most branches wrap their work in CrashShieldHandler: they skip it when the guarded class
 * is already flagged as crashing, and they pass any thrown Throwable to handleThrowable instead of
 * letting it escape. Branches share state only through static singletons such as EventQueue,
 * RestrictionManager, PurchaseLogger and PlayerSettings. Any taskId without its own case,
 * including 17 and anything above 26, runs the else branch, which resets volume to full.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class StartupTaskRunner(@JvmField val taskId: Int) : Runnable {

    override fun run() {
        // Only case 26 reads or changes this value.
        var volume = 1.0
        when (taskId) {
            0 -> DeferredTask.execute()
            1 -> {
                if (!CrashShieldHandler.isObjectCrashing(EventQueue::class.java)) {
                    try {
                        // scheduledFlush is cleared even when the flush is skipped because flush
                        // behavior is EXPLICIT_ONLY.
                        EventQueue.scheduledFlush = null
                        if (EventLoggerSettings.instance.currentFlushBehavior() != FlushBehavior.EXPLICIT_ONLY) {
                            EventQueue.flush(FlushReason.TIMER)
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, EventQueue::class.java)
                    }
                }
            }
            2 -> {
                if (!CrashShieldHandler.isObjectCrashing(EventQueue::class.java)) {
                    try {
                        EventStore.persist(EventQueue.events)
                        // After the current events are persisted they are replaced with a new
                        // EventCollection, so this object does not keep the events that were
                        // saved.
                        EventQueue.events = EventCollection(7, 0)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, EventQueue::class.java)
                    }
                }
            }
            3 -> {
                // Application ids are collected into a set, so settings are queried once per app
                // even when several event keys share an id.
                val hashSet = HashSet<String>()
                var keys: Set<EventAppKey>? = null
                if (!CrashShieldHandler.isObjectCrashing(EventQueue::class.java)) {
                    try {
                        keys = EventQueue.events.keySet()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, EventQueue::class.java)
                    }
                }
                for (key in keys!!) {
                    hashSet.add(key.applicationId)
                }
                for (applicationId in hashSet) {
                    AppSettingsFetcher.querySettings(applicationId, true)
                }
            }
            4 -> {
                if (!CrashShieldHandler.isObjectCrashing(RestrictionManager::class.java)) {
                    try {
                        val ids = SdkUtils.attributionIds(SdkContext.applicationContext())
                        // Tracking-limited devices skip all restriction work. A null ids result is
                        // treated as not limited and continues.
                        if (!(ids != null && ids.limitTracking)) {
                            val manager = RestrictionManager.INSTANCE
                            if (!CrashShieldHandler.isObjectCrashing(manager)) {
                                try {
                                    val settings = AppSettingsFetcher.querySettings(SdkContext.applicationId(), false)
                                    if (settings != null) {
                                        val restrictions = settings.restrictionsJson
                                        if (restrictions != null) {
                                            try {
                                                // Existing restricted params are cleared before the
                                                // new JSON is parsed. If parsing throws
                                                // JSONException, the params stay empty.
                                                RestrictedParams.entries().clear()
                                                SdkUtils.applyRestrictions(JSONObject(restrictions))
                                            } catch (e: JSONException) {
                                                // malformed restriction settings are ignored
                                            }
                                        }
                                    }
                                } catch (th: Throwable) {
                                    CrashShieldHandler.handleThrowable(th, manager)
                                }
                            }
                            // Set whenever tracking is not limited and nothing escapes to the
                            // outer catch, even if no settings or restrictions were found.
                            RestrictionManager.enabled = true
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, RestrictionManager::class.java)
                    }
                }
            }
            5 -> {
                val context: Context = SdkContext.applicationContext()
                // Case 5 logs in-app purchases with false first, then subscription purchases with
                // true.
                PurchaseLogger.logPurchases(context, BillingHelper.loadPurchases(context, PurchaseLogger.billingService), false)
                val billingService = PurchaseLogger.billingService
                var purchases: ArrayList<String>? = null
                if (!CrashShieldHandler.isObjectCrashing(BillingHelper::class.java)) {
                    try {
                        val helper = BillingHelper.INSTANCE
                        purchases = helper.filterPurchases(helper.queryPurchases(context, billingService, "subs"))
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, BillingHelper::class.java)
                    }
                }
                // purchases stays null here if BillingHelper is flagged as crashing or the
                // subscription query threw.
                PurchaseLogger.logPurchases(context, purchases, true)
            }
            6 -> {
                val context: Context = SdkContext.applicationContext()
                val inAppPurchases = BillingHelper.loadPurchases(context, PurchaseLogger.billingService)
                var purchases: ArrayList<String>? = null
                // Purchase history is queried only when there are no current in-app purchases.
                // Otherwise the current purchases are logged directly.
                if (inAppPurchases.isEmpty()) {
                    val billingService = PurchaseLogger.billingService
                    if (!CrashShieldHandler.isObjectCrashing(BillingHelper::class.java)) {
                        try {
                            val emptyList = ArrayList<String>()
                            if (billingService != null) {
                                val helper = BillingHelper.INSTANCE
                                val serviceClass = helper.loadClass(context, "com.android.vending.billing.IInAppBillingService")
                                // Looks up the billing service class by name, and queries history
                                // only if that class and its getPurchaseHistory method are both
                                // found. Otherwise an empty list is logged.
                                if (serviceClass != null && helper.findMethod(serviceClass, "getPurchaseHistory") != null) {
                                    purchases = helper.filterPurchases(helper.queryPurchaseHistory(context, billingService))
                                } else {
                                    purchases = emptyList
                                }
                            } else {
                                purchases = emptyList
                            }
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(th, BillingHelper::class.java)
                        }
                    }
                } else {
                    purchases = inAppPurchases
                }
                PurchaseLogger.logPurchases(context, purchases, false)
            }
            7 -> {
                if (!CrashShieldHandler.isObjectCrashing(PurchaseTracker::class.java)) {
                    try {
                        PurchaseTracker.INSTANCE.refresh()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, PurchaseTracker::class.java)
                    }
                }
            }
            8 -> {
                if (!CrashShieldHandler.isObjectCrashing(PurchaseTracker::class.java)) {
                    try {
                        // Case 8 does exactly what case 7 does.
                        PurchaseTracker.INSTANCE.refresh()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, PurchaseTracker::class.java)
                    }
                }
            }
            9 -> {
                // Restores a session from preferences only when none is active.
                if (SessionManager.currentSession == null) {
                    var session: AppSession? = null
                    var sourceApp: SourceAppInfo? = null
                    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(SdkContext.applicationContext())
                    val startTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L)
                    val endTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L)
                    val sessionId = preferences.getString("com.facebook.appevents.SessionInfo.sessionId", null)
                    // All three stored values must be present. For example, a nonzero start and
                    // end time with no stored session id leaves session null, and currentSession
                    // is set to null.
                    if (startTime != 0L && endTime != 0L && sessionId != null) {
                        session = AppSession(startTime, endTime)
                        session.interruptionCount = preferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)
                        val sourcePreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(SdkContext.applicationContext())
                        // Source-app info is attached only when the calling-package key exists.
                        // Otherwise sourceApp stays null.
                        if (sourcePreferences.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            val callingPackage = sourcePreferences.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null)
                            val openedByAppLink = sourcePreferences.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false)
                            sourceApp = SourceAppInfo(callingPackage, openedByAppLink)
                        }
                        session.sourceApp = sourceApp
                        session.restoredAt = System.currentTimeMillis()
                        // UUID.fromString throws IllegalArgumentException for a stored id that is
                        // not in UUID format, and this branch does not catch it.
                        session.sessionId = UUID.fromString(sessionId)
                    }
                    SessionManager.currentSession = session
                }
            }
            10 -> {
                if (!CrashShieldHandler.isObjectCrashing(ModelManager::class.java)) {
                    try {
                        val sharedPreferences: SharedPreferences = SdkContext.applicationContext().getSharedPreferences("com.facebook.internal.MODEL_STORE", 0)
                        val string = sharedPreferences.getString("models", null)
                        var models: JSONObject?
                        if (string != null && string.length != 0) {
                            models = JSONObject(string)
                        } else {
                            models = JSONObject()
                        }
                        val requestTimestamp = sharedPreferences.getLong("model_request_timestamp", 0L)
                        val requestEnabled = FeatureToggles.isEnabled(SdkFeature.ModelRequest)
                        val manager = ModelManager.INSTANCE
                        var fresh = false
                        // Cached models are reused only when the model-request feature is on, the
                        // cache is non-empty, a timestamp was stored, and that timestamp is less
                        // than 259200000 ms old. For example, a cache stored one day ago is loaded
                        // and the branch returns without fetching.
                        if (requestEnabled && models.length() != 0) {
                            if (!CrashShieldHandler.isObjectCrashing(manager) && requestTimestamp != 0L) {
                                try {
                                    // stored models are reused for three days
                                    if (System.currentTimeMillis() - requestTimestamp < 259200000L) {
                                        fresh = true
                                    }
                                } catch (th: Throwable) {
                                    CrashShieldHandler.handleThrowable(th, manager)
                                }
                            }
                            if (fresh) {
                                manager.addModels(models)
                                manager.enableModels()
                                return
                            }
                        }
                        // Reached when the cache is empty, stale, missing its timestamp, or the
                        // feature is off. A null fetch returns early and leaves the stored cache
                        // untouched.
                        models = manager.fetchModels()
                        if (models == null) {
                            return
                        }
                        // Stores the fetched models with the current time, which starts a new
                        // reuse window for the freshness check above.
                        sharedPreferences.edit().putString("models", models.toString()).putLong("model_request_timestamp", System.currentTimeMillis()).apply()
                        manager.addModels(models)
                        manager.enableModels()
                    } catch (e: Exception) {
                        // model loading failures are ignored
                    } catch (th: Throwable) {
                        // Exception is caught first and ignored, so only non-Exception throwables
                        // such as Errors reach the handler here.
                        CrashShieldHandler.handleThrowable(th, ModelManager::class.java)
                    }
                }
            }
            11 -> {
                if (!CrashShieldHandler.isObjectCrashing(ModelManager::class.java)) {
                    try {
                        // Guarded by the ModelManager crash flag, even though it calls
                        // SuggestionsInitializer.
                        SuggestionsInitializer.enable()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, ModelManager::class.java)
                    }
                }
            }
            12 -> {
                if (!CrashShieldHandler.isObjectCrashing(ModelManager::class.java)) {
                    try {
                        if (!CrashShieldHandler.isObjectCrashing(IntegrityChecker::class.java)) {
                            try {
                                IntegrityChecker.enabled = true
                                // The sample flag defaults to false when the gatekeeper has no
                                // value.
                                IntegrityChecker.sampleEnabled = GateKeepers.getBoolean("FBSDKFeatureIntegritySample", SdkContext.applicationId(), false)
                            } catch (th: Throwable) {
                                CrashShieldHandler.handleThrowable(th, IntegrityChecker::class.java)
                            }
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, ModelManager::class.java)
                    }
                }
            }
            13 -> {
                if (!CrashShieldHandler.isObjectCrashing(SuggestionsInitializer::class.java)) {
                    try {
                        val started = SuggestionsInitializer.started
                        // started is set before initialize is called, so a later run of this case
                        // skips initialize even if the first call threw.
                        if (!started.get()) {
                            started.set(true)
                            SuggestionsInitializer.INSTANCE.initialize()
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, SuggestionsInitializer::class.java)
                    }
                }
            }
            14 -> {
                val isFetching = ConfigFetchState.isFetching
                if (!CrashShieldHandler.isObjectCrashing(ConfigFetchState::class.java)) {
                    try {
                        try {
                            // Every registered callback is told the fetch completed with true. If
                            // one throws, the remaining callbacks are skipped, but the finally
                            // block still clears isFetching.
                            val iterator = ConfigFetchState.callbacks.iterator()
                            while (iterator.hasNext()) {
                                iterator.next().onCompleted(true)
                            }
                        } finally {
                            isFetching.set(false)
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, ConfigFetchState::class.java)
                    }
                }
            }
            15 -> {
                if (!CrashShieldHandler.isObjectCrashing(ProcessMonitor::class.java)) {
                    try {
                        val systemService = SdkContext.applicationContext().getSystemService("activity")
                        // "activity" is the system-service name whose result is cast to
                        // ActivityManager.
                        ProcessMonitor.checkProcessState(systemService as ActivityManager)
                    } catch (e: Exception) {
                        // process state checks are best effort
                    } catch (th: Throwable) {
                        // As in case 10, ordinary exceptions are swallowed, and only other
                        // throwables reach the handler.
                        CrashShieldHandler.handleThrowable(th, ProcessMonitor::class.java)
                    }
                }
            }
            16 -> {
                // only touches the receiver class
                AlarmManagerSchedulerBroadcastReceiver.a
            }
            18 -> {
                // Observers are held through weak references, and entries already cleared are
                // skipped. Only fragments showing the "favourites-channels" list are reloaded,
                // with the localized favourites title.
                val iterator = ListChangeNotifier.instance.observers.iterator()
                while (iterator.hasNext()) {
                    val weakReference = iterator.next() as WeakReference<*>
                    if (weakReference.get() != null) {
                        val fragment = weakReference.get() as ChannelListFragment
                        if (fragment.listId == "favourites-channels") {
                            fragment.showList(null, fragment.resources.getString(R.string.favourites), "favourites-channels")
                        }
                    }
                }
            }
            19 -> {
                val userLists = ServiceLocator.userLists
                userLists.log("sorting lists, probably caused by a global list update")
                // Favourites and blocked lists are each sorted under their own lock and written
                // back. A list type with no entry is left absent.
                synchronized(userLists.favouritesLock) {
                    val type = ListType.FAVOURITES
                    val favourites = userLists.lists[type]
                    if (favourites != null) {
                        userLists.lists[type] = ListSorter.sort(favourites)
                        userLists.log("New favorites list: " + userLists.lists[type])
                    }
                }
                synchronized(userLists.blockedLock) {
                    val type = ListType.BLOCKED
                    val blocked = userLists.lists[type]
                    if (blocked != null) {
                        userLists.lists[type] = ListSorter.sort(blocked)
                        userLists.log("New blocked list: " + userLists.lists[type])
                    }
                }
            }
            20 -> ServiceLocator.post(DeferredAction(6))
            21 -> ServiceLocator.post(DeferredAction(7))
            22 -> {
                val lifecycle = AppComponents.lifecycle
                // started is set before listeners are notified. A listener that throws is
                // reported, and the loop still notifies the rest.
                lifecycle.started = true
                for (listener in lifecycle.listeners) {
                    try {
                        listener.onStarted()
                    } catch (th: Throwable) {
                        CoroutineUtils.report(th)
                    }
                }
            }
            23 -> {
                val controller = RestrictionManager.analyticsController()
                // The controller is always stopped, and it is restarted only if it was running
                // beforehand.
                val running = controller.running
                controller.stop()
                if (running) {
                    controller.start()
                }
            }
            24 -> {
                val controller = RestrictionManager.analyticsController()
                val provider = Configs.provider(null)
                val metrixSettings = MetrixSettings(provider)
                val config = MetrixConfig()
                val accessKey = provider.stringValue(StringSettingKey.METRIX_ACCESS_KEY)
                val decoder = AppComponents.keyDecoder
                // The access and secret keys are decoded and trimmed before use, while the stream
                // name is used as stored.
                config.accessKey = decoder.decode(accessKey).trim().toString()
                config.endpoint = metrixSettings.endpoint()
                config.secretKey = decoder.decode(provider.stringValue(StringSettingKey.METRIX_SECRET_KEY)).trim().toString()
                config.streamName = provider.stringValue(StringSettingKey.METRIX_STREAM_NAME)
                val settings = metrixSettings.settings
                config.enabled = settings.getBoolean(SettingKey.METRIX_ENABLED)
                config.operationalsEnabled = settings.getBoolean(SettingKey.METRIX_OPERATIONALS_ENABLED)
                config.navigationalsEnabled = settings.getBoolean(SettingKey.METRIX_NAVIGATIONALS_ENABLED)
                val applicationName = AppInfo.applicationName
                val applicationVersion = AppInfo.applicationVersion
                val deviceType = AppInfo.deviceType
                val headers = RequestHeaders.build()
                val keepAlive = ServiceLocator.settings.getInt(SettingKey.METRIX_KEEP_ALIVE)
                val keepAliveSession = ServiceLocator.settings.getInt(SettingKey.METRIX_KEEP_ALIVE_SESSION)
                val sentPeriod = ServiceLocator.settings.getInt(SettingKey.METRIX_SENT_PERIOD)
                val client = MetrixClient(config, applicationName, applicationVersion, deviceType, headers, keepAlive, keepAliveSession, sentPeriod)
                // The client is registered as the shared instance before start, so it stays
                // registered even if start throws; that exception is only printed.
                MetrixClient.instance = client
                try {
                    client.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Creates the analytics session only if none exists yet.
                if (AnalyticsSession.instance == null) {
                    AnalyticsSession.instance = AnalyticsSession()
                }
                val plugin = PluginRegistry.lookup("partner.analytics.processor")
                val processor: AnalyticsProcessor?
                if (plugin is AnalyticsProcessor) {
                    processor = plugin
                } else {
                    processor = null
                }
                controller.processor = processor
                if (processor != null) {
                    // Any AnalyticsProcessor that is not a PartnerAnalyticsProcessor fails here
                    // with ClassCastException.
                    val partnerProcessor = processor as PartnerAnalyticsProcessor
                    val sessionService = Services.session()
                    val channelService = Services.channels()
                    val services = Services.instance()
                    val genreService = ServiceLocator.genreService()
                    val genreMapper = GenreMapper(genreService, 1)
                    val parentalRatingListProvider = AppInfo.parentalRatingListProvider
                    val recordingService = Services.recordings()
                    partnerProcessor.dataSource = AnalyticsDataSource(sessionService, channelService, services, genreMapper, parentalRatingListProvider, recordingService)
                    val operator = sessionService.state.operator
                    if (operator != null) {
                        partnerProcessor.operatorId = operator.id
                        val name = operator.name
                        // Operator id and name are set only when the session has an operator. A
                        // null name becomes an empty string.
                        partnerProcessor.operatorName = name ?: ""
                    }
                    controller.forwarder = AnalyticsForwarder(processor)
                }
                // Launched last, so the start block runs with the processor and forwarder already
                // assigned.
                Launcher.launch(controller.scope, null, 0, AnalyticsStartBlock(controller, null), 3)
            }
            25 -> ServiceLocator.monitor.update()
            26 -> {
                val playerSettings = PlayerSettings.getInstance()
                try {
                    val current = playerSettings.current
                    if (current != null) {
                        val currentVolume = current.volume
                        if (currentVolume != null) {
                            // toggles between muted and full volume
                            if (currentVolume.toDouble() != 0.0) {
                                volume = 0.0
                            }
                            val update = PlaybackSettings()
                            update.volume = volume
                            playerSettings.applySettings(update)
                            // The new volume is applied to the player, mirrored into the current
                            // settings, and then saved, in that order.
                            playerSettings.current.volume = volume
                            playerSettings.save()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Any other taskId sets volume to full without checking the current value.
                val playerSettings = PlayerSettings.getInstance()
                try {
                    val update = PlaybackSettings()
                    update.volume = 1.0
                    playerSettings.applySettings(update)
                    playerSettings.current.volume = 1.0
                    playerSettings.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
