/*
 * Collects analytics events from sessions, profile changes, navigation, playback, player health,
 * purchases and notifications, and turns each into a map wrapped by
 * BrireRiaEventBuilder.wrapAction. Every event goes through postEvent on the main thread, where it
 * waits in eventQueue until MetrixService has a client. Then it is emitted into a shared flow that
 * a background collector, started by initialize, logs and sends through the client. Navigation and
 * operational events also wait in their own queues until MetrixService.instance exists, and are
 * dropped when the matching configuration switch is off. The session flags make startSession,
 * onSessionLogin, onProfileChanged and stopSession act only in a set order.
 */
package tv.mirada.iris.android.shared.brireria.wrapper

import android.os.Looper
import android.text.TextUtils
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidcomponents.utility.MetrixSettingsManager
import tv.mirada.iris.android.androidinterface.comms.metrix.MetrixServiceConfigurationUpdater
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.MetrixConfiguration
import tv.mirada.iris.android.androidinterface.model.PackageProduct
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.metrix.NotificationInfo
import tv.mirada.iris.android.androidinterface.model.metrix.PlaybackEventInfo
import tv.mirada.iris.android.androidinterface.model.metrix.PurchaseEventInfo
import tv.mirada.iris.android.androidinterface.model.metrix.Subscription
import tv.mirada.iris.android.androidinterface.model.metrix.TransitionInfo
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.MetrixService
import tv.mirada.iris.android.androidinterface.util.IrisLogger
import tv.mirada.iris.android.player.model.PlayerOperationalUpdateInfo
import tv.mirada.iris.assembler.ApplicationSettingsAssembler
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.IrisFixedConfigurationKey
import tv.mirada.iris.uiframework.core.AppConfig

/**
 * Session state and the pending queues live on the single lazy instance, so every caller shares
 * them.
 */
class MetrixServiceWrapper {
    /**
     * Set by startSession or a successful onSessionLogin and cleared only by stopSession;
     * onProfileChanged does nothing until it is true.
     */
    private var sessionStarted = false
    /**
     * After the first successful login, later onSessionLogin calls are routed to onProfileChanged
     * instead of posting another new-session event.
     */
    private var userLoggedIn = false
    /**
     * Profile id last reported; onProfileChanged posts only when the incoming id differs from it.
     */
    private var currentProfileId: String? = null

    // Events wait here until the Metrix client is available
    private val eventQueue = LinkedList<EventRequest>()
    /**
     * Operational events built while MetrixService.instance is null; they are replayed ahead of
     * the next operational event once the service exists and sendEvents is on.
     */
    private val operationalQueue = LinkedList<EventRequest>()
    /**
     * Navigation events built while MetrixService.instance is null; they are replayed by the next
     * onTransition once the service exists and logEvents is on.
     */
    private val navigationQueue = LinkedList<EventRequest>()

    /**
     * Posts a session start with language, device and bootstrap data at most once per session; a
     * second call does nothing until stopSession clears the flag.
     */
    fun startSession() {
        if (!sessionStarted) {
            val language = AndroidIrisInterface.iso3LanguageProvider.getIso3Code()
            val event = HashMap<String, Any?>().apply {
                put("language", language)
                put("device", BrireRiaEventBuilder.deviceInfo())
                put("bootstrap", AndroidIrisInterface.getBootstrapConfigValue())
            }
            // The flag is set after postEvent, so if postEvent throws because it was called off
            // the main thread, the session stays unstarted.
            postEvent(START_SESSION, BrireRiaEventBuilder.wrapAction("new-session", event))
            sessionStarted = true
        }
    }

    /**
     * On the first call it reports a new session for the current user and subscriptions; after
     * that, each call only checks for a profile switch.
     */
    fun onSessionLogin(profile: Profile?) {
        if (!userLoggedIn) {
            // With no user, only an error is logged and neither flag changes, so the next call
            // tries the login again.
            AndroidIrisInterface.userService?.getUser()?.let { user ->
                val subs = AndroidIrisInterface.getSubscriptionsService()?.subscriptions?.svodIds?.filterIsInstance<String>()?.toTypedArray()
                    ?: emptyArray()

                // Subscriptions are the svod ids that are Strings; if the service, the
                // subscriptions or the id list is null, an empty array is sent.
                val event = BrireRiaEventBuilder.userAndSubscriberToMap(
                    AndroidIrisInterface.iso3LanguageProvider.getIso3Code(),
                    user,
                    subs,
                    profile,
                )

                // The status key is added only when the handler has a non-null status.
                AndroidIrisInterface.applicationStatusHandler.status?.let {
                    event["status"] = it.toString()
                }
                postEvent(NEW_SESSION, BrireRiaEventBuilder.wrapAction("new-session", event))

                // Login also marks the session as started, so onProfileChanged and stopSession
                // work even when startSession was never called.
                sessionStarted = true
                userLoggedIn = true
                currentProfileId = profile?.id
            } ?: IrisLogger.error("MetrixServiceWrapper", "Missing user!")
        } else {
            onProfileChanged(profile)
        }
    }

    /**
     * A null profile counts as a change when a profile id is stored: currentProfileId "A" and
     * profile null posts an event with no profile key and stores null.
     */
    fun onProfileChanged(profile: Profile?) {
        // Example: stored "A" and profile "B" posts and stores "B"; a second call with "B" finds
        // equal ids and posts nothing.
        if (sessionStarted && profile?.id != currentProfileId) {
            val event = HashMap<String, Any?>()
            profile?.let {
                event["profile"] = BrireRiaEventBuilder.profileToMap(it)
            }

            // currentProfileId is updated here, so later calls compare against the latest
            // profile until stopSession clears it.
            postEvent(NEW_PROFILE, BrireRiaEventBuilder.wrapAction(CHANGE_PROFILE, event))
            currentProfileId = profile?.id
        }
    }

    /**
     * Posts a stop with device info and resets all three session fields, so the next
     * onSessionLogin reports a fresh session.
     */
    fun stopSession() {
        if (sessionStarted) {
            val event = HashMap<String, Any?>().apply {
                put("device", BrireRiaEventBuilder.deviceInfo())
            }
            postEvent(STOP_SESSION, BrireRiaEventBuilder.wrapAction("stop-session", event))

            sessionStarted = false
            userLoggedIn = false
            currentProfileId = null
        }
    }

    /**
     * Builds a source/target transition event and sends it only while navigational logging is
     * enabled in the service configuration.
     */
    fun onTransition(info: TransitionInfo) {
        Logger.a(TAG, "transition to ${info.targetPage}")
        val event = HashMap<String, Any?>().apply {
            put(
                "src",
                BrireRiaEventBuilder.sectionInfo(
                    info.sourcePage,
                    info.sourceSection,
                    info.sourceSubsection,
                    info.sourceFlag
                )
            )
            put(
                "tg",
                BrireRiaEventBuilder.sectionInfo(
                    info.targetPage,
                    info.targetSection,
                    info.targetSubsection,
                    info.targetFlag
                )
            )
            put("trigger", info.trigger)
            // triggerArgs is left out when empty, which is always the case for TransitionInfo
            // built by buildTransitionInfo, since it passes an empty string.
            if (info.triggerArgs.isNotEmpty()) put("triggerArgs", info.triggerArgs)
        }

        val metrixEvent = BrireRiaEventBuilder.wrapAction(TRANSITION, event)
        val metrixService = MetrixService.instance
        // Before MetrixService exists, the logEvents switch cannot be read, so the event is held
        // in navigationQueue.
        if (metrixService == null) {
            Logger.a(TAG, "Adding navigational event to pending queue (metrix service unavailable)")
            navigationQueue.add(EventRequest(metrixEvent, TRANSITION))
        } else {
            if (metrixService.getConfiguration().logEvents) {
                Logger.a(TAG, "Adding navigational event to queue, pending events: ${navigationQueue.size}")
                // Older queued transitions are posted first so that they stay in order ahead of
                // the current one.
                while (navigationQueue.peek() != null) {
                    val nextEvent = navigationQueue.pop()
                    postEvent(nextEvent.type, nextEvent.event)
                }
                postEvent(TRANSITION, metrixEvent)
            } else {
                // With logEvents off, the pending transitions and the current one are all
                // discarded.
                navigationQueue.clear()
            }
        }
    }

    fun onPlaybackStop(playbackEventInfo: PlaybackEventInfo) {
        val event = BrireRiaEventBuilder.playbackStateToMap(playbackEventInfo)
        // edgeIp is filled from sessionId only for a stop that carries an error code and a
        // non-null sessionId.
        if (playbackEventInfo.errorCode != null) {
            playbackEventInfo.sessionId?.let {
                event["edgeIp"] = it
            }
        }
        postEvent(PLAYBACK_STOP, BrireRiaEventBuilder.wrapAction(STOP_PLAYBACK, event))
    }

    fun onPlaybackUpdate(playbackEventInfo: PlaybackEventInfo) {
        postEvent(
            PLAYBACK_UPDATE,
            BrireRiaEventBuilder.wrapAction(UPDATE_PLAYBACK, BrireRiaEventBuilder.playbackStateToMap(playbackEventInfo))
        )
    }

    /**
     * Gathers decoder counters, streaming quality and streaming info when each is present, and
     * always adds the connection type.
     */
    fun onPlayerOperationalUpdate(playerOperationalUpdateInfo: PlayerOperationalUpdateInfo) {
        val event = HashMap<String, Any?>()

        playerOperationalUpdateInfo.codecQualityInfo?.let { codecInfo ->
            val codecQuality = HashMap<String, Any>().apply {
                put("renderedFrames", codecInfo.videoDecoderCounters.renderedOutputBufferCount)
                put("droppedFrames", codecInfo.videoDecoderCounters.droppedBufferCount)
            }
            event["codecQuality"] = codecQuality
        }

        playerOperationalUpdateInfo.streamingQualityInfo?.let { info ->
            val streamingQuality = HashMap<String, Any>().apply {
                put("bufferLengthTime", info.bufferedDuration)
                put("minBufferLengthTime", info.height)
                put("bufferUnderrun", info.width)
                put("timeUnderrun", info.playedDuration)
            }
            event["streamingQuality"] = streamingQuality
        }

        playerOperationalUpdateInfo.streamingInfo?.let { info ->
            event["streaming"] = BrireRiaEventBuilder.streamingInfoToMap(info)
        }

        event["connectionType"] = BrireRiaEventBuilder.connectionType()

        val metrixEvent = BrireRiaEventBuilder.wrapAction("update-operational", event)

        val metrixService = MetrixService.instance
        // As in onTransition, events wait in operationalQueue until MetrixService exists, but here
        // the sendEvents switch gates sending.
        if (metrixService == null) {
            Logger.a(TAG, "Adding operational event to pending queue (metrix service unavailable)")
            operationalQueue.add(EventRequest(metrixEvent, UPDATE_OPERATIONAL))
        } else {
            if (metrixService.getConfiguration().sendEvents) {
                Logger.a(TAG, "Adding operational event to queue, pending events: ${operationalQueue.size}")
                // Pending operational events are drained in arrival order before the current one.
                while (operationalQueue.peek() != null) {
                    val nextEvent = operationalQueue.pop()
                    postEvent(nextEvent.type, nextEvent.event)
                }
                postEvent(UPDATE_OPERATIONAL, metrixEvent)
            } else {
                // With sendEvents off, queued and current operational events are discarded.
                operationalQueue.clear()
            }
        }
    }

    /**
     * Builds a purchase event from whichever of delivery and product are set; the subscription and
     * error keys are always written, even when their inputs are null.
     */
    fun onPurchase(purchaseEventInfo: PurchaseEventInfo) {
        val event = HashMap<String, Any?>()

        val delivery = purchaseEventInfo.delivery
        if (delivery != null) {
            // An Event delivery is reported as TV playback; any other delivery type is reported as
            // VOD.
            event["delivery"] = BrireRiaEventBuilder.deliveryToMap(
                delivery,
                (if (delivery is Event) PlaybackEventInfo.PlaybackType.TV else PlaybackEventInfo.PlaybackType.VOD), null
            )
            event["content"] = BrireRiaEventBuilder.contentToMap(delivery.content)
        }

        val product = purchaseEventInfo.product
        if (product != null) {
            event["product"] = BrireRiaEventBuilder.productToMap(product)
            // For a PackageProduct with no package, the package key is still written, with a null
            // value.
            if (product is PackageProduct) {
                val pckg = product.pkg
                val eventPackage = if (pckg != null) {
                    HashMap<String, Any?>().apply {
                        put("packageId", pckg.title)
                        // A null package code is sent as the text "undefined".
                        put("packageName", pckg.code ?: "undefined")
                    }
                } else null
                event["package"] = eventPackage
            }
        }

        event["subscription"] = BrireRiaEventBuilder.subscriptionToMap(purchaseEventInfo.subscription)
        event["error"] = BrireRiaEventBuilder.errorInfo(purchaseEventInfo.errorCode)

        postEvent(PURCHASE_MAKE, BrireRiaEventBuilder.wrapAction("new-purchase", event))
    }

    /**
     * Click events carry the notification id, group id and origin text; the same constant serves
     * as both the queue type and the action name.
     */
    fun onNotificationClicked(notificationInfo: NotificationInfo) {
        val event = HashMap<String, Any?>().apply {
            put("nid", notificationInfo.notificationId)
            put("rid", notificationInfo.groupId)
            put("orig", notificationInfo.origin.toString())
        }
        postEvent(NOTIFICATION_CLICKED, BrireRiaEventBuilder.wrapAction(NOTIFICATION_CLICKED, event))
    }

    /**
     * orTmsp is added only when known, so info built by buildNotificationInfo, whose timestamp is
     * null, never carries it.
     */
    fun onNotificationReceived(notificationInfo: NotificationInfo) {
        val event = HashMap<String, Any?>().apply {
            put("nid", notificationInfo.notificationId)
            put("rid", notificationInfo.groupId)
            notificationInfo.orTmsp?.let { put("orTmsp", it) }
        }

        postEvent(NOTIFICATION_RECEIVED, BrireRiaEventBuilder.wrapAction(NOTIFICATION_RECEIVED, event))
    }

    /**
     * Queues the event, then, only if MetrixService and its client both exist, empties eventQueue
     * into eventFlow in arrival order.
     */
    fun postEvent(type: String, event: HashMap<String, Any?>?) {
        // Calling from any other thread throws IllegalStateException before the event is queued.
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "Metrix events should be posted on the main thread"
        }

        // A null event adds nothing but still drains whatever is already queued, so
        // postEvent(type, null) pushes out events held back before the client existed.
        if (event != null) {
            eventQueue.add(EventRequest(event, type))
        }

        val metrixService = MetrixService.instance
        // Without a client, events stay in eventQueue until a later postEvent finds one.
        if (metrixService == null || metrixService.metrixClient == null) {
            return
        }

        while (eventQueue.peek() != null) {
            val nextEvent = eventQueue.pop()
            nextEvent?.let {
                // tryEmit does not suspend, so the main thread never waits on the collector; the
                // flow keeps a replay buffer of up to MAX_EVENT_INTERVAL events.
                eventFlow.tryEmit(it)
            }
        }
    }

    /**
     * Builds NotificationInfo for callers that have no origin timestamp.
     */
    fun buildNotificationInfo(
        notificationId: String,
        groupId: String?,
        origin: NotificationOrigin?,
    ): NotificationInfo {
        // No origin timestamp is known here.
        return NotificationInfo(notificationId, groupId, origin, null)
    }

    /**
     * Pairs an event payload with its type label; the collector uses the type only in its debug
     * log.
     */
    data class EventRequest(val event: HashMap<String, Any?>, val type: String)

    companion object {
        @JvmStatic
        val instance by lazy {
            // The lazy delegate creates one shared wrapper on first access, so all callers see the
            // same session state and queues.
            MetrixServiceWrapper()
        }

        /**
         * A non-null product takes precedence; operatorPackage is used, wrapped in a new
         * Subscription, only when product is null, and with both null neither field is set.
         */
        fun createPurchaseInfo(
            delivery: ContentDelivery?,
            product: Product?,
            operatorPackage: OperatorPackage?,
        ): PurchaseEventInfo {
            return PurchaseEventInfo().apply {
                this.delivery = delivery
                if (product != null) {
                    this.product = product
                } else if (operatorPackage != null) {
                    val sub = Subscription()
                    sub.operatorPackage = operatorPackage
                    this.subscription = sub
                }
            }
        }

        /**
         * Passes an empty triggerArgs and otherwise forwards every argument; note that the flags
         * come third and after trigger, not next to their pages.
         */
        @JvmStatic
        fun buildTransitionInfo(
            sourcePage: String?,
            sourceSection: String?,
            sourceFlag: Boolean,
            sourceSubsection: String?,
            targetPage: String?,
            targetSection: String?,
            trigger: String?,
            targetFlag: Boolean,
            targetSubsection: String?,
        ): TransitionInfo {
            return createTransitionInfo(
                sourcePage,
                sourceSection,
                sourceFlag,
                sourceSubsection,
                targetPage,
                targetSection,
                trigger,
                "",
                targetFlag,
                targetSubsection
            )
        }

        /**
         * Same as the overload above, but both the source flag and the target flag are false.
         */
        fun buildTransitionInfo(
            sourcePage: String?,
            sourceSection: String?,
            sourceSubsection: String?,
            targetPage: String?,
            targetSection: String?,
            trigger: String?,
            targetSubsection: String?,
        ): TransitionInfo {
            return createTransitionInfo(
                sourcePage,
                sourceSection,
                false,
                sourceSubsection,
                targetPage,
                targetSection,
                trigger,
                "",
                false,
                targetSubsection
            )
        }

        /**
         * Null page, triggerArgs and subsection arguments leave the TransitionInfo defaults in
         * place, while section, flag and trigger are assigned even when null.
         */
        @JvmStatic
        fun createTransitionInfo(
            sourcePage: String?,
            sourceSection: String?,
            sourceFlag: Boolean,
            sourceSubsection: String?,
            targetPage: String?,
            targetSection: String?,
            trigger: String?,
            triggerArgs: String?,
            targetFlag: Boolean,
            targetSubsection: String?,
        ): TransitionInfo {
            val transitionInfo = TransitionInfo()
            sourcePage?.let {
                transitionInfo.sourcePage = it
            }
            transitionInfo.sourceSection = sourceSection
            transitionInfo.sourceFlag = sourceFlag
            targetPage?.let {
                transitionInfo.targetPage = it
            }
            transitionInfo.targetSection = targetSection
            transitionInfo.targetFlag = targetFlag
            transitionInfo.trigger = trigger
            triggerArgs?.let {
                transitionInfo.triggerArgs = it
            }
            sourceSubsection?.let {
                transitionInfo.sourceSubsection = it
            }
            targetSubsection?.let {
                transitionInfo.targetSubsection = it
            }
            return transitionInfo
        }

        @JvmStatic
        fun flush() {
            MetrixService.instance?.metrixClient?.let {
                try {
                    it.dataSender.flush()
                } catch (e: Throwable) {
                }
            }

            // The reset runs on the Default dispatcher, so it may finish after flush has returned.
            scope.launch {
                eventFlow.resetReplayCache()
            }
        }

        @JvmStatic
        fun initialize() {
            val deobfuscator = Assemblers.dataDeobfuscator
            val configurationOrigin =
                ApplicationSettingsAssembler.buildMetrixConfiguration(null)
            val metrixSettingsManager = MetrixSettingsManager(configurationOrigin)
            val metrixConfiguration = MetrixConfiguration()
            // Access and secret keys are read from configuration, decrypted and trimmed of
            // surrounding whitespace before use.
            val paramsMetrix = deobfuscator.decrypt(
                configurationOrigin.getString(IrisFixedConfigurationKey.METRIX_ACCESS_KEY)
            )
            metrixConfiguration.kinesisAccessKey = paramsMetrix.trim().toString()
            metrixConfiguration.kinesisRegion = metrixSettingsManager.region
            metrixConfiguration.kinesisSecretKey = (
                deobfuscator.decrypt(
                    configurationOrigin.getString(IrisFixedConfigurationKey.METRIX_SECRET_KEY)
                ).trim()
            )
            metrixConfiguration.kinesisStreamName = (
                configurationOrigin.getString(
                    IrisFixedConfigurationKey.METRIX_STREAM_NAME
                )
            )
            metrixConfiguration.metrixServiceEnabled = metrixSettingsManager.isMetrixEnabled()
            // sendEvents gates onPlayerOperationalUpdate and logEvents gates onTransition.
            metrixConfiguration.sendEvents = metrixSettingsManager.isOperationalsEnabled()
            metrixConfiguration.logEvents = metrixSettingsManager.isNavigationalsEnabled()

            MetrixService.instance = MetrixService(
                metrixConfiguration,
                AppConfig.platformId,
                AppConfig.platformLabel,
                AppConfig.appName,
                BrireRiaEventBuilder.deviceInfo(),
                AndroidIrisInterface.getDynamicConfigurationService()
                    .getInt(IrisDynamicConfigurationKey.METRIX_KEEP_ALIVE),
                AndroidIrisInterface.getDynamicConfigurationService()
                    .getInt(IrisDynamicConfigurationKey.METRIX_KEEP_ALIVE_SESSION),
                AndroidIrisInterface.getDynamicConfigurationService()
                    .getInt(
                        IrisDynamicConfigurationKey.METRIX_SENT_PERIOD
                    )
            )

            // A start failure is only printed; MetrixService.instance stays set, so postEvent
            // still checks whether a client exists.
            try {
                MetrixService.instance?.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The configuration updater is created only once, even if initialize runs again.
            if (MetrixServiceConfigurationUpdater.instance == null) {
                MetrixServiceConfigurationUpdater.instance = MetrixServiceConfigurationUpdater()
            }

            // Each call launches a new collector on the Default dispatcher and keeps the latest
            // job in collectJob.
            collectJob = scope.launch {
                eventFlow.collect {
                    val event = it.event
                    val metrixClient = MetrixService.instance?.metrixClient
                    var sent = false
                    // With no client, the event is not sent and is logged with sent = false.
                    if (metrixClient != null) {
                        sent = try {
                            val json = metrixClient.client.log(event)
                            // An empty JSON result from log counts as handled, so sent is true
                            // without calling send.
                            if (!TextUtils.isEmpty(json)) {
                                metrixClient.dataSender.send(json)
                                true
                            } else true
                        } catch (e: Throwable) {
                            false
                        }
                    }

                    IrisLogger.debug(TAG, "${it.type}: event added to queue? $sent")
                }
            }
        }

        private var collectJob: Job? = null
        /**
         * The constructor's first argument is the replay size, so up to 100 recent events are
         * buffered for collectors.
         */
        private val eventFlow = MutableSharedFlow<EventRequest>(MAX_EVENT_INTERVAL)
        private val scope = CoroutineScope(Dispatchers.Default)

        private const val MAX_EVENT_INTERVAL = 100
        private const val TAG = "MetrixServiceWrapper"

        /**
         * The camel-case names label queue entries and logs, while the hyphenated ones are the
         * action names passed to wrapAction.
         */
        private const val NEW_SESSION = "sessionLogin"
        private const val NEW_PROFILE = "changeProfile"
        private const val STOP_SESSION = "sessionStop"
        private const val TRANSITION = "transition"
        private const val UPDATE_PLAYBACK = "update-playback"
        private const val STOP_PLAYBACK = "stop-playback"
        private const val PLAYBACK_UPDATE = "playbackUpdate"
        private const val PLAYBACK_STOP = "playbackStop"
        private const val START_SESSION = "sessionStart"
        private const val PURCHASE_MAKE = "purchaseMake"
        private const val CHANGE_PROFILE = "change-profile"
        private const val UPDATE_OPERATIONAL = "updateOperational"
        private const val NOTIFICATION_CLICKED = "notification-clicked"
        private const val NOTIFICATION_RECEIVED = "notification-received"
    }
}
