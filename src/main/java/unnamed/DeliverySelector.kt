/*
 * Chooses which delivery of a piece of content to play, record or offer for purchase, and wraps
 * related recording, notification, episode and autoplay checks. Three untyped slots, deps, store
 * and settings, hold whatever collaborators the chosen constructor was given. The instance methods
 * cast those slots to the types they need, so an instance only serves the methods whose casts
 * match its constructor. The central path is resolveDelivery: selectDelivery builds a query for
 * it, resolveRecording turns raw Delivery records into content items and maps the choice back, and
 * filterByPolicy, filterOut and pickPreferred narrow and rank candidates along the way. Purchase
 * options flow from buildPurchaseOptions through buildOffer and buildPackageOffers, which read the
 * OfferResolver in store.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording
import tv.mirada.iris.android.androidinterface.model.devicecontent.input.ChannelType
import tv.mirada.iris.android.androidinterface.model.ImageLocator
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.update.domain.PackageType
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.Resolution
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.comms.Result

import kotlin.NoWhenBranchMatchedException

class DeliverySelector {
    /**
     * The three slots are typed Any? because their meaning depends on the constructor used; for
     * example, deps is a DeliveryPolicy after the policy constructor but a NotificationStore after
     * the notifications one. Methods cast them directly, so a method is usable only on an instance
     * whose constructor put the expected type in each slot it reads.
     */
    val deps: Any?
    val store: Any?
    val settings: Any?

    constructor(clock: Clock, application: MainApplication) {
        deps = clock
        store = application
        settings = DefaultEnvironment
    }

    /**
     * Reads the active profile's id once, here, so settings keeps that id even if the active
     * profile changes later.
     */
    constructor(recordings: RecordingService, profiles: ProfileProvider) {
        store = recordings
        deps = profiles
        settings = profiles.getActiveProfile()?.id
    }

    /**
     * Serves canRecord, which reads deps as ChannelManagerImpl, so the channels argument must be
     * that implementation.
     */
    constructor(channels: ChannelManager, profiles: ProfileProvider, flags: FeatureFlags) {
        deps = channels
        store = profiles
        settings = flags
    }

    /**
     * Same slot layout that purchaseSeries and hasPvrQuota read: the recording service in store
     * and the profile provider in settings.
     */
    constructor(recordings: RecordingService, selector: DeliverySelector, profiles: ProfileProvider) {
        store = recordings
        deps = selector
        settings = profiles
    }

    /**
     * Serves filterOutImpulsive, which reads the flags in store, and findNotification and
     * markNotificationRead, which read the notification store in deps.
     */
    constructor(notifications: NotificationStore, flags: FeatureFlags, clock: Clock) {
        deps = notifications
        store = flags
        settings = clock
    }

    /**
     * Serves buildPurchaseOptions and its helpers: deps resolves playability, store prices offers
     * and names providers, and settings supplies the package resolver.
     */
    constructor(entitlements: EntitlementManager, resolver: OfferResolver, packageEntitlements: EntitlementManager) {
        deps = entitlements
        store = resolver
        settings = packageEntitlements
    }

    /**
     * Serves selectRecordingForDelivery, queryFor and getAdjacentEpisodes, which read settings as
     * the profile id passed here.
     */
    constructor(episodes: EpisodeRepository, recordings: RecordingService, profileId: String?) {
        deps = episodes
        store = recordings
        settings = profileId
    }

    /**
     * Serves isAutoplayAllowed, which reads settings as RemoteConfig, so config must be that type.
     */
    constructor(ads: AdsController, network: NetworkMonitor, config: ConfigSource) {
        deps = ads
        store = network
        settings = config
    }

    /**
     * Serves selectDelivery, resolveDelivery and resolveRecording: deps filters by policy, store
     * looks up recordings and settings gives the active profile; purchaseSeries and hasPvrQuota
     * also fit this layout.
     */
    constructor(policy: DeliveryPolicy, recordings: RecordingService, profiles: ProfileProvider) {
        deps = policy
        store = recordings
        settings = profiles
    }

    constructor(catalog: CatalogRepository, cache: MediaCache, config: ContentConfig) {
        deps = catalog
        store = cache
        settings = config
    }

    // Keeps only the deliveries allowed by the policy; if none is allowed, the input is returned unchanged.
    fun <T : ContentItem> filterByPolicy(list: List<T>): List<T> {
        // Requires deps to be a DeliveryPolicy; an empty input yields an empty list.
        val allowed = list.filter { (deps as DeliveryPolicy).isAllowed(it) }
        return if (!allowed.isEmpty()) allowed else list
    }

    /**
     * A null option marks the offer free and skips the OfferResolver in store, which is how the
     * FREE branch of buildPurchaseOptions gets an offer with no provider.
     */
    fun buildOffer(item: VODProgramme, option: MessageSource?): Offer {
        val offer = Offer()
        offer.packageItem = item
        offer.source = option
        offer.provider = if (option != null) (store as OfferResolver).providerFor(option) else null
        offer.isFree = option == null
        return offer
    }

    /**
     * Builds offers in two passes over the same packages, so every ADDON offer is added before any
     * TIER offer. A null service or null package list returns an empty PackageOffers, and each
     * offer is added with a flag telling whether it has a price.
     */
    fun buildPackageOffers(service: PackageInfo?): PackageOffers {
        val offers = PackageOffers()
        if (service != null) {
            val packages = service.packages
            if (packages != null) {
                // Availability is checked through the resolver held by the EntitlementManager in
                // settings, while prices come from the OfferResolver in store.
                val resolver = (settings as EntitlementManager).resolver as OfferResolver
                for (pkg in packages) {
                    // Null entries, non-ADDON types and packages the resolver reports as
                    // unavailable are skipped.
                    val addon = if (pkg != null && pkg.type == PackageType.ADDON && resolver.isAvailable(pkg)) pkg else null
                    if (addon != null) {
                        var name = addon.name
                        val offer = PackageOffer()
                        offer.packageId = pkg.id
                        offer.serviceId = service.id
                        // Add-ons are priced per service, not per package.
                        offer.price = (store as OfferResolver).servicePrice(service)
                        // An add-on with no name of its own takes the service name.
                        if (name == null) {
                            name = service.name
                        }
                        offer.name = name
                        val serviceId = service.id
                        val server = IrisRuntime.environment.imageServer
                        // The URL joins the server base, its image path and the service id;
                        // service id 42 gives base + path + service/42/LOGO/m/0.
                        offer.logo = ImageLocator(server.baseUrl() + (server.imagePath as String) + "service/" + serviceId + "/LOGO/m/0")
                        offer.isAddon = true
                        offer.terms = service.terms
                        offers.add(offer, offer.price != null)
                    }
                }
                // The second pass keeps only available TIER packages, priced per package and given
                // the package's own name, order, description and terms.
                for (pkg in packages) {
                    val offer: PackageOffer?
                    if (pkg != null && pkg.type == PackageType.TIER && resolver.isAvailable(pkg)) {
                        offer = PackageOffer()
                        offer.packageId = pkg.id
                        offer.serviceId = service.id
                        offer.name = pkg.name
                        val order = pkg.order
                        // Order is copied only when set, so a missing order leaves the offer's
                        // default.
                        if (order != null) {
                            offer.order = order
                        }
                        offer.price = (store as OfferResolver).packagePrice(pkg)
                        val packageId = pkg.id
                        val server = IrisRuntime.environment.imageServer
                        // Tier logos use the corepackage path keyed by package id rather than the
                        // service id.
                        offer.logo = ImageLocator(server.baseUrl() + (server.imagePath as String) + "corepackage/" + packageId + "/LOGO/m/0")
                        offer.description = pkg.description
                        offer.isAddon = false
                        offer.terms = pkg.terms
                    } else {
                        offer = null
                    }
                    if (offer != null) {
                        offers.add(offer, offer.price != null)
                    }
                }
                return offers
            }
        }
        return offers
    }

    /**
     * Runs a chain of checks in which any failure returns false; it reads store as
     * ProfileProvider, settings as FeatureFlags and deps as ChannelManagerImpl.
     */
    fun canRecord(event: Event, schedule: RecordingSchedule?): Boolean {
        val profiles = store as ProfileProvider
        // An EmptyHolder active profile may record only when the flags are loaded and NPVR_ENABLED
        // is true, and it must also pass the per-channel npvr check below.
        if (profiles.getActiveProfile() is EmptyHolder) {
            val flags = settings as FeatureFlags
            if (!(flags.isReady() && flags.getBoolean("NPVR_ENABLED", false))) {
                return false
            }
        }
        if (event.isRestricted) {
            return false
        }
        // Events without a channel or content can't be recorded.
        val channel = event.channel() ?: return false
        val content = event.content ?: return false
        val type = channel.type
        // Mosaic, promotional and OTHER channels are excluded, as are channels the user isn't
        // subscribed to.
        if (type == ChannelType.MOSAIC_CHANNEL || type == ChannelType.PROMOTIONAL_CHANNEL || type == ChannelType.OTHER ||
            !(deps as ChannelManagerImpl).isSubscribed(channel) ||
            (profiles.getActiveProfile() is EmptyHolder && !channel.isNpvrAllowed)
        ) {
            return false
        }
        // Missing numbers default to episode 0 and a limit of 9999, and recording stops once the
        // episode reaches the limit: episode 5 with limit 5 returns false, while with limit 6 it
        // continues.
        val episode = content.episodeNumber?.toInt() ?: 0
        val limit = schedule?.episodeLimit?.toInt() ?: 9999
        if (episode >= limit) {
            return false
        }
        // Only an event that hasn't ended passes the final check.
        return !event.hasEnded()
    }

    /**
     * Creates a recurring schedule that covers the whole series on its channel for the active
     * profile. It sends the schedule to the recording service only when hasPvrQuota allows;
     * otherwise it returns a PVR_NO_FREE_QUOTA result without calling the service.
     */
    fun purchaseSeries(series: Content): Result {
        val profiles = settings as ProfileProvider
        val schedule = RecordingSchedule(profiles.getActiveProfile()?.id, series.seriesId, EnumMapper.SERIES_ALL, series.channelId)
        schedule.recurring = true
        return if (hasPvrQuota()) {
            (store as RecordingService).scheduleRecording(schedule, profiles.getActiveProfile()?.id)
        } else {
            Result(PvrErrorCode.PVR_NO_FREE_QUOTA, null)
        }
    }

    /**
     * Launch content gets a query with only the last flag set, and other content gets one with the
     * first three set. resolveDelivery also takes its launch branch whenever
     * content.isLaunchContent is true, whatever the query says.
     */
    fun selectDelivery(content: Content?): ContentItem? {
        if (content != null && content.isLaunchContent) {
            return resolveDelivery(content, DeliveryQuery(false, false, false, false, true))
        }
        return resolveDelivery(content, DeliveryQuery(true, true, true, false, false))
    }

    /**
     * Returns one item for the content, trying categories in a fixed priority; null content, or no
     * match in any category the query enables, gives null.
     */
    fun resolveDelivery(content: Content?, deliveryQuery: DeliveryQuery): ContentItem? {
        if (content == null) {
            return null
        }
        // Launch priority runs as follows: a current non-live VOD with a requirement, then a live
        // channel item on air now, then one that has started, then the earliest upcoming one, then
        // a non-live VOD outside its window that has a requirement.
        if (deliveryQuery.launchOnly || content.isLaunchContent) {
            val deliveries = content.deliveries
            val vodItems = filterOut(deliveries)
            // LiveChannelItem is a VODProgramme subtype, so live channel items must be removed
            // explicitly to leave plain VOD items.
            val items = vodItems.filterTo(ArrayList()) { it !is LiveChannelItem }
            val liveItems = deliveries.filterIsInstanceTo(ArrayList<LiveChannelItem>())
            val currentItems = items.filterTo(ArrayList()) { ListUtils.isWithinWindow(it.startTime, it.endTime) }
            var fallbackChannel: ContentItem? = currentItems.firstOrNull { it.requirement != null }
            if (fallbackChannel == null) {
                fallbackChannel = pickPreferred(liveItems.filterTo(ArrayList()) { it.isLive() })
                if (fallbackChannel == null) {
                    fallbackChannel = pickPreferred(liveItems.filterTo(ArrayList()) { ListUtils.hasStarted(it.startTime) })
                    if (fallbackChannel == null) {
                        val upcomingItems = liveItems.filterTo(ArrayList()) { ListUtils.isUpcoming(it.startTime) }
                        var earliest: LiveChannelItem? = null
                        // Keeps the earliest start: a candidate replaces the pick if it starts
                        // strictly earlier, or if it starts at the same time and is HD while the
                        // pick isn't. Trace: A at 20:00 SD, B at 19:00 SD and C at 19:00 HD give
                        // A, then B, then C. A candidate with no start time wins only when it
                        // comes first.
                        for (candidate in upcomingItems) {
                            if (earliest != null) {
                                if (candidate.startTime == earliest.startTime) {
                                    // same start: only an HD item replaces a non-HD one
                                    if (earliest.isHd || !candidate.isHd) {
                                        continue
                                    }
                                } else if (candidate.startTime?.before(earliest.startTime) != true) {
                                    continue
                                }
                            }
                            earliest = candidate
                        }
                        fallbackChannel = earliest
                        if (fallbackChannel == null) {
                            // The last resort is the first non-live VOD outside its window that
                            // carries a requirement, or null if there is none.
                            return items.filterTo(ArrayList()) { !ListUtils.isWithinWindow(it.startTime, it.endTime) }
                                .firstOrNull { it.requirement != null }
                        }
                    }
                }
            }
            return fallbackChannel
        }
        // Events are loaded lazily through DeliveryLoader, so a query that asks only for VOD never
        // triggers the load, and every later step shares the one loaded value.
        val events = lazy(DeliveryLoader(content, this, 20))
        val includeLive = deliveryQuery.includeLive
        if (includeLive) {
            // The policy filter is skipped when IrisRuntime.bypassDeliveryPolicy is set; an item
            // on air now wins first, preferring HD, and after it a restartable item with a known
            // start.
            val candidates = if (IrisRuntime.bypassDeliveryPolicy) events.value else filterByPolicy(events.value)
            val match = pickPreferred(candidates.filterTo(ArrayList()) { it.isLive() })
            if (match != null) {
                return match
            }
            val match2 = pickPreferred(candidates.filterTo(ArrayList()) { it.startTime != null && it.isRestartable() })
            if (match2 != null) {
                return match2
            }
        }
        // Deliveries are filtered by policy first and only then narrowed to VODProgramme items, so
        // if the policy allows only non-VOD deliveries, no VOD item is left to choose.
        if (deliveryQuery.includeVod) {
            val deliveries = content.deliveries
            if (deliveries != null) {
                val match = pickPreferred(filterOut(filterByPolicy(deliveries)))
                if (match != null) {
                    return match
                }
            }
        }
        if (deliveryQuery.includeCatchup) {
            // Catchup picks the policy-allowed ended event with the latest end time, with HD
            // winning ties; it uses the same replacement rule as the upcoming search, applied to
            // end time.
            val catchupItems = events.value.filterTo(ArrayList()) { it.endTime != null && it.hasEnded() && it.isCatchupAvailable() }
            var latest: Event? = null
            for (candidate in filterByPolicy(catchupItems)) {
                if (latest != null) {
                    if (candidate.endTime == latest.endTime) {
                        if (latest.isHd || !candidate.isHd) {
                            continue
                        }
                    } else if (candidate.endTime?.after(latest.endTime) != true) {
                        continue
                    }
                }
                latest = candidate
            }
            if (latest != null) {
                return latest
            }
        }
        if (includeLive) {
            // Upcoming events are tried only after VOD and catchup, and they are not passed
            // through filterByPolicy.
            val upcomingItems = events.value.filterTo(ArrayList()) { it.startTime != null && it.isUpcoming() }
            var earliest: Event? = null
            for (candidate in upcomingItems) {
                if (earliest != null) {
                    if (candidate.startTime == earliest.startTime) {
                        if (earliest.isHd || !candidate.isHd) {
                            continue
                        }
                    } else if (candidate.startTime?.before(earliest.startTime) != true) {
                        continue
                    }
                }
                earliest = candidate
            }
            if (earliest != null) {
                return earliest
            }
        }
        // With an active profile, the first event that has any recording for that profile wins.
        // Otherwise the content's recording references are resolved, and the first scheduled
        // recording whose event is live or upcoming is used.
        if (deliveryQuery.includeRecordings) {
            val all = events.value
            val profile = (settings as ProfileProvider).getActiveProfile()
            val recordings = store as RecordingService
            var recorded: Event? = null
            if (profile != null) {
                recorded = all.firstOrNull { !recordings.recordingsForEvent(it.deliveryID, profile.id).isEmpty() }
            }
            if (recorded == null) {
                val recordingRefs = content.recordingRefs
                if (recordingRefs != null) {
                    for (scheduled in recordings.resolveRecordings(recordingRefs).filterIsInstance<EventScheduledRecording>()) {
                        val event = scheduled.event
                        if (event.isLive() || event.isUpcoming()) {
                            recorded = event
                            break
                        }
                    }
                }
            }
            if (recorded != null) {
                return recorded
            }
        }
        return null
    }

    /**
     * Converts each raw Delivery to a ContentItem, wraps them in a fresh Content, runs
     * resolveDelivery on it and maps the chosen item back to its Delivery.
     */
    fun resolveRecording(list: List<Delivery>, query: DeliveryQuery): Delivery? {
        val listEf = list.map { delivery ->
            val item: ContentItem
            // Branches on the enum ordinal: 0 and 1 go through DeliveryMapper, with 0 then taking
            // recordingId as its delivery id; 2 is built by hand as a LiveChannelItem or a
            // VODProgramme; any higher ordinal throws.
            when (delivery.kind.ordinal) {
                // recordings are matched by their recording id
                0 -> {
                    item = DeliveryMapper.toContentItem(delivery)
                    item.deliveryID = delivery.recordingId
                }
                1 -> item = DeliveryMapper.toContentItem(delivery)
                2 -> {
                    val vod: VODProgramme = if (delivery.isLive) LiveChannelItem() else VODProgramme()
                    item = vod
                    item.deliveryID = delivery.id
                    item.artUrl = delivery.artUrl
                    vod.startTime = delivery.startTime
                    vod.endTime = delivery.endTime
                    vod.inBookmarks = delivery.inBookmarks
                    vod.isPlayable = delivery.isPlayable
                    vod.playbackUrl = delivery.playbackUrl
                    // Only Resolution.HD sets the HD flag, which pickPreferred then favours.
                    item.isHd = delivery.resolution == Resolution.HD
                    item.requirement = delivery.requirement
                }
                else -> throw NoWhenBranchMatchedException()
            }
            item
        }
        val sc = Content()
        sc.deliveries = ArrayList(listEf)
        val cd = resolveDelivery(sc, query)
        // The choice is mapped back by id first. When no delivery id matches, a RECORDING delivery
        // whose recordingId equals the chosen id is used, so an item whose deliveryID came from
        // recordingId can still be traced back.
        return list.find { cd != null && cd.deliveryID == it.id }
            ?: list.find { cd != null && it.kind == DeliveryKind.RECORDING && cd.deliveryID == it.recordingId }
    }

    /**
     * Returns the list unchanged when the flags in store allow impulsive subscriptions. Otherwise
     * it drops only notifications whose subscription kind is IMPULSIVE_SUBSCRIPTION and keeps
     * those with no subscription.
     */
    fun filterOutImpulsive(list: List<Notification2>): List<Notification2> {
        return if ((store as FeatureFlags).allowsImpulsiveSubscriptions()) {
            list
        } else {
            list.filter { it.details.subscription?.kind != SubscriptionKind.IMPULSIVE_SUBSCRIPTION }
        }
    }

    /**
     * Looks the recording up again in the service cache by id, so the result is the cached object.
     * It is returned only when its status is 2 and it hasn't expired; a null recording or id
     * yields null.
     */
    fun getActiveRecording(recording: Recording?): Recording? {
        val id = recording?.id
        val current = if (id != null) {
            (store as RecordingService).recordingCache().findById(id.toLong()) as Recording?
        } else {
            null
        }
        if (current != null && current.status == 2 && !current.isExpired()) {
            return current
        }
        return null
    }

    fun findNotification(notificationId: String): Notification2? {
        // Searches the store's current state and returns the first notification with that id, or
        // null.
        return (deps as NotificationStore).state.notifications.find { notification -> notification.id == notificationId }
    }

    fun selectRecordingForDelivery(deliveryBase: Event): Pair<RecordingItem?, RecordingSchedule?> {
        val recordings = store as RecordingService
        val profileId = settings as String?
        var match: RecordingItem? = null
        // Every item is checked and the last match wins, since the loop doesn't stop at the first
        // one; both EventScheduledRecording and Recording items must carry the event's deliveryID.
        for (deliveryItem in recordings.recordingsForEvent(deliveryBase.deliveryID, profileId)) {
            val matches = if (deliveryItem is EventScheduledRecording) {
                deliveryItem.event.deliveryID == deliveryBase.deliveryID
            } else {
                deliveryItem is Recording && deliveryItem.event.deliveryID == deliveryBase.deliveryID
            }
            if (matches) {
                match = deliveryItem
            }
        }
        // The schedule comes from the matched recording, or else from the series schedule for the
        // event's content, so the pair can hold a schedule with no recording.
        val schedule = recordings.scheduleFor(match) ?: recordings.findSchedule(deliveryBase.content?.seriesId, profileId)
        return Pair(match, schedule)
    }

    /**
     * Episodes are looked up by their series id so they share the series schedule; any other type
     * uses its own id.
     */
    fun queryFor(sc: Content): RecordingSchedule? {
        val recordings = store as RecordingService
        val profileId = settings as String?
        return if (sc.type == ContentType.EPISODE) recordings.findSchedule(sc.seriesId, profileId) else recordings.findSchedule(sc.id, profileId)
    }

    /**
     * Builds one InfoVod per VODProgramme in the list and skips other item types; a null list
     * gives an empty group list.
     */
    fun buildPurchaseOptions(list: List<ContentItem>?): OfferGroupList {
        val groups = OfferGroupList(3, 0)
        if (list != null) {
            for (item in list) {
                if (item is VODProgramme) {
                    val info = InfoVod()
                    info.vodProgramme = item
                    // Playability comes from the EntitlementManager in deps, based on the playback
                    // URL.
                    info.playable = (deps as EntitlementManager).resolvePlayable(item.playbackUrl)
                    val options = item.purchaseOptions
                    if (options != null) {
                        for (option in options) {
                            val type = option.type
                            if (type != null) {
                                // RENTAL and FREE both go to rentals, with FREE passing a null
                                // option so its offer is free. SUBSCRIPTION merges the package
                                // offers of its service, and other or null types are ignored.
                                when (type) {
                                    "RENTAL" -> info.rentals.add(buildOffer(item, option))
                                    "SUBSCRIPTION" -> {
                                        val offers = buildPackageOffers(option.servicePackage)
                                        info.subscriptions.merge(offers)
                                    }
                                    "FREE" -> info.rentals.add(buildOffer(item, null))
                                }
                            }
                        }
                    }
                    // Added even when the item has no purchase options.
                    groups.items.add(info)
                }
            }
        }
        return groups
    }

    /**
     * A null profile has no quota. Only a profile whose class is exactly EmptyHolder is checked
     * against pvrQuota, so 0 gives false and 1 gives true. Any other profile, including an
     * EmptyHolder subclass, counts as having quota, whereas the is checks in canRecord do match
     * subclasses.
     */
    fun hasPvrQuota(): Boolean {
        val profile = (settings as ProfileProvider).getActiveProfile()
        return when {
            profile == null -> false
            profile.javaClass == EmptyHolder::class.java -> profile.pvrQuota > 0L
            else -> true
        }
    }

    /**
     * Autoplay needs the TVADS_VIDEO_AUTOPLAY_ENABLED key on, a live connection, and an Ethernet
     * or Wi-Fi link; any other connection type returns false.
     */
    fun isAutoplayAllowed(): Boolean {
        if ((settings as RemoteConfig).isEnabled(ConfigKey.TVADS_VIDEO_AUTOPLAY_ENABLED)) {
            val network = store as NetworkMonitor
            if (network.isConnected() && listOf(ConnectionType.TYPE_ETHERNET, ConnectionType.TYPE_WIFI).contains(network.connectionType())) {
                return true
            }
        }
        return false
    }

    /**
     * Finds the episodes on either side of this one and fetches them again. The Result carries no
     * error and a pair; the pair is null when there is no index, no matching episode, or an empty
     * refetch.
     */
    fun getAdjacentEpisodes(episode: Content): Result {
        val episodes = deps as EpisodeRepository
        val indexed = episodes.getIndexedEpisodes(episode.seriesId, episode.id, 3, false)
        if (indexed != null) {
            val adjacent = findAdjacentEpisodes(indexed, EpisodeMatcher(episode, 2))
            if (adjacent != null) {
                val previous = adjacent.first?.content
                val next = adjacent.second?.content
                val arrayList = ArrayList<Content>()
                if (previous != null) {
                    arrayList.add(previous)
                }
                if (next != null) {
                    arrayList.add(next)
                }
                // Refetches both neighbours for the profile id in settings, and only the refetched
                // copies are checked for deliveries.
                val result = episodes.getContents(arrayList, null, null, settings as String?)
                val found = result?.items
                val pair = if (found != null && !found.isEmpty()) {
                    var sc: Content? = null
                    var sc2: Content? = null
                    for (sc3 in found) {
                        // A neighbour is kept only if the refetch returned it with at least one
                        // delivery, so either side of the pair can be null.
                        if (sc3.id == previous?.id && !sc3.deliveries.isNullOrEmpty()) {
                            sc = sc3
                        }
                        if (sc3.id == next?.id && !sc3.deliveries.isNullOrEmpty()) {
                            sc2 = sc3
                        }
                    }
                    Pair(sc, sc2)
                } else {
                    null
                }
                return Result(null, pair)
            }
        }
        return Result(null, null)
    }

    fun markNotificationRead(id: String) {
        val notifications = deps as NotificationStore
        // Holds the store's lock for the whole update, so the read, copy and write of state don't
        // interleave with other code that locks the same store.
        synchronized(notifications) {
            val state = notifications.state
            // State is treated as immutable: a new list with the matching notification copied as
            // read replaces the old one, and the other notifications are reused as they are.
            val updated = state.notifications.map { notification ->
                if (id == notification.id) notification.copy(isRead = true) else notification
            }
            notifications.state = state.copy(notifications = updated)
            (notifications.executor as AppExecutor).execute(NotificationTask(notifications, id, 0))
            notifications.publishState()
            notifications.refresh(null)
        }
    }

    companion object {
        /**
         * Position returned for banner references that are missing from the registry.
         */
        private val fallbackPosition = 0

        @JvmStatic
        fun bannerPosition(bannerRef: String): Int {
            return BannerRegistry.bannerMap.getOrDefault(bannerRef, fallbackPosition)
        }

        @JvmStatic
        fun filterOut(arr: List<*>): ArrayList<VODProgramme> {
            val arrayList = ArrayList<VODProgramme>()
            for (next in arr) {
                if (next is VODProgramme) {
                    arrayList.add(next)
                }
            }
            return arrayList
        }

        // Finds the matching episode, then the entries numbered just before and after it.
        @JvmStatic
        fun findAdjacentEpisodes(j: IndexedEpisodes, matcher: EpisodeMatcher): Pair<PendingEntry?, PendingEntry?>? {
            var entryNumber = j.currentNumber
            var found = false
            var i = 0
            // Stops after the first entry the matcher accepts, leaving entryNumber at that entry's
            // number; if none matches, the method returns null.
            while (!found && i < j.count) {
                found = matcher.invoke(j.indexedEpisodes[i]) as Boolean
                entryNumber = j.indexedEpisodes[i].number
                i++
            }
            var previous: PendingEntry? = null
            var next: PendingEntry? = null
            var index = 0
            // Walks from the start, updating previous at each smaller number and stopping at the
            // first larger one. With numbers 1, 2, 3, 4 and a match on 3, previous ends as 2 and
            // next as 4; because the first larger number ends the walk, the order of the entries
            // decides the result.
            while (found && next == null && index < j.count) {
                val entry = j.indexedEpisodes[index]
                if (entryNumber > entry.number) {
                    previous = entry
                }
                if (entryNumber < entry.number) {
                    next = entry
                }
                index++
            }
            return if (found) Pair(previous, next) else null
        }

        // Prefers an HD item, otherwise the first one.
        @JvmStatic
        fun <T : ContentItem> pickPreferred(arr: ArrayList<T>): T? {
            if (arr.isEmpty()) {
                return null
            }
            // An empty list gives null; otherwise the result is the first HD entry in list order,
            // or the first entry if none is HD.
            return arr.find { it.isHd } ?: arr.first()
        }
    }
}
