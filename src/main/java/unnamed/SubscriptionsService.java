/*
 * Keeps the user's subscribed channel list, stores it per user and answers whether a channel is
 * subscribed. Lists come from storage in loadFromCache and from network results in
 * onSubscriptionsLoaded. Either way the subscriptions field is set, and replaceSubscriptions also
 * saves the list and, after a save succeeds, publishes any pending personal-channels module to the
 * module updater. The object's monitor guards subscriptions, while lock guards
 * pendingPersonalChannels and moduleUpdater; replaceSubscriptions takes lock while already holding
 * the monitor. Event 400 and clearCache both wipe the list, the storage and the published module.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.comms.Result;
import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Keeps the list of channels the user is subscribed to and caches it per user.
 * <p>
 * Listeners are notified with event 911 when the subscriptions list changes and with 910 after each load.
 */
public final class SubscriptionsService extends ServiceBase implements EventListener3, CacheAware,
        SessionAware, SubscriptionRepository {

    private static final String LOG_TAG = "SubscriptionsService";
    private static final String MODULE_ACTIVE_CHANNELS_PERSONAL = "PERSONAL_ACTIVE_CHANNELS";
    private static final String KEY_ACTIVE_USER_PREFIX = "SubscriptionsService.active-usr_";
    public final UserService userService;
    public final BackgroundTasksService backgroundTasks;
    public final ErrorPayload channelService;
    public final KeyValueStore subscriptionStorage;
    public final PlaybackState coroutineScope;
    public final PurchaseDataSource subscriptionsRepository;
    /**
     * Always true here, so isChannelSubscribed always checks the loaded list.
     */
    public final boolean subscriptionsEnabled;
    /**
     * A no-op updater until setUpdater replaces it; reads and writes happen under lock.
     */
    public ModuleUpdater moduleUpdater;
    public final Object lock;
    /**
     * One reusable task instance, run each time a new personal-channels module arrives.
     */
    public final SubscriptionTask loadTask;
    /**
     * A module received in onModulesUpdated, held until a loaded list is saved, then published and
     * cleared.
     */
    public ModuleInfo pendingPersonalChannels;
    /**
     * Null means no list is loaded; guarded by this object's monitor.
     */
    public Triplet subscriptions;
    /**
     * Static, so shared by all instances; each scheduled retry uses one, and a new module sets it
     * to zero.
     */
    public static int retryCount = 0;

    public SubscriptionsService(UserService userService,
                                BackgroundTasksService backgroundTasksService,
                                ErrorPayload channelService,
                                StorageSerializer subscriptionStorage,
                                PlaybackState coroutineScope,
                                PurchaseDataSource subscriptionsRepository,
                                CoroutineContext2 ioDispatcher) {
        super(LOG_TAG, 0);
        Intrinsics.checkNotNullParameter(userService, "userService");
        Intrinsics.checkNotNullParameter(backgroundTasksService, "backgroundTasksService");
        Intrinsics.checkNotNullParameter(channelService, "channelService");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.userService = userService;
        this.backgroundTasks = backgroundTasksService;
        this.channelService = channelService;
        this.subscriptionStorage = subscriptionStorage;
        this.coroutineScope = coroutineScope;
        this.subscriptionsRepository = subscriptionsRepository;
        this.subscriptionsEnabled = true;
        this.moduleUpdater = new NoOpModuleUpdater();
        this.lock = new Object();
        this.loadTask = new SubscriptionTask(this, 0);
    }

    /**
     * Both steps run under lock, so no pending module can be published between them.
     */
    public final void clearCachedSubscriptions() {
        synchronized (this.lock) {
            this.pendingPersonalChannels = null;
            this.moduleUpdater.remove(MODULE_ACTIVE_CHANNELS_PERSONAL);
        }
    }

    /**
     * Rebuilds the result with the same error, headers and extra, swapping a Pair2 payload for its
     * first element, or null when there is no payload.
     */
    public static Result copyResponseData(Result result) {
        ApiError error = result.error;
        int code = result.code;
        Map headers = result.headers;
        Pair2 line = (Pair2) result.data;
        // The code is narrowed to short, so values outside -32768..32767 wrap: 40000 becomes
        // -25536.
        return new Result(error, (short) code, headers, line != null ? (List) line.first : null, result.extra);
    }

    /**
     * Makes a blocking network call. An empty user id returns a MISSING_USER error with no request
     * sent, and any throwable, including a missing retrofitService, is turned into an error result
     * by toApiError.
     */
    public final Result fetchSubscriptions() {
        PurchaseDataSource repository = this.subscriptionsRepository;
        Result result;
        try {
            if (!Intrinsics.areEqual(repository.userId, "")) {
                SubscriptionsApi retrofitService = repository.retrofitService;
                if (retrofitService == null) {
                    Intrinsics.throwUninitializedProperty("retrofitService");
                    throw null;
                }
                HttpResponse response = retrofitService.fetch(repository.accountId, repository.userId).execute();
                Intrinsics.checkNotNullExpressionValue(response, "response");
                return repository.toApiResult(response);
            } else {
                return new Result(new ApiError2(ApiErrors.MISSING_USER, null), null);
            }
        } catch (Throwable th) {
            result = repository.toApiError(th);
        }
        return result;
    }

    public final Result loadSubscriptions(ServiceType subscriptionService) {
        // Delegates the request, then unwraps the payload with copyResponseData.
        Result result = ChannelUrlParser.requestSubscriptions(this.subscriptionsRepository, null, null, subscriptionService, 3);
        return copyResponseData(result);
    }

    @Override
    public final Set getModuleNames() {
        // The single module this service accepts in onModulesUpdated.
        return SetUtils.setOf(MODULE_ACTIVE_CHANNELS_PERSONAL);
    }

    /**
     * While retries remain, uses one up: the task runs once now and a second variant runs after a
     * delay of 10. With retryCount at 2, one call leaves it at 1.
     */
    public final void scheduleRetryPreload() {
        boolean z;
        if (retryCount > 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            retryCount--;
            SubscriptionTask task = new SubscriptionTask(this, 1);
            this.backgroundTasks.execute(task);
            this.backgroundTasks.executeDelayed(new SubscriptionTask(this, 2), 10);
            return;
        }
        return;
    }

    public final String getCacheKey() {
        UserProfile currentUser = userService.currentUser;
        if (currentUser == null) {
            return "";
        }
        // No user gives an empty key, which callers treat as "do not cache". Characters outside
        // letters, digits, dot and hyphen turn into underscores: user id "a b" gives prefix plus
        // "_a_b".
        return KEY_ACTIVE_USER_PREFIX + new RegexPattern("[^a-zA-Z0-9.-]").replaceAll("_" + currentUser.id, "_");
    }

    /**
     * A result with no data changes nothing and sends no events.
     */
    public final void onSubscriptionsLoaded(Result result) {
        boolean listChanged;
        Object data = result.data;
        if (data != null) {
            Triplet loaded = (Triplet) data;
            String[] oldChannels;
            Triplet old = this.subscriptions;
            List oldChannelsOld;
            if (old != null && (oldChannelsOld = old.channelList) != null) {
                Collection oldCollection = oldChannelsOld;
                oldChannels = (String[]) oldCollection.toArray(new String[0]);
                if (oldChannels == null) {
                    oldChannels = new String[0];
                }
            } else {
                oldChannels = new String[0];
            }
            // Arrays.equals depends on order, so the same channels in a new order count as a
            // change and raise event 911.
            listChanged = !Arrays.equals((String[]) ((Collection) loaded.channelList).toArray(new String[0]), oldChannels);
            replaceSubscriptions(loaded);
            // 911 always goes out before 910, and only when the list differs.
            if (listChanged) {
                ChangeEvent changedEvent = new ChangeEvent(911, 14, this);
                notifyListeners(changedEvent);
            }
            ChangeEvent loadedEvent = new ChangeEvent(910, 14, this);
            notifyListeners(loadedEvent);
        }
    }

    /**
     * A null channel, or an id the channel service rejects, gives false without looking at the
     * list, even before any list is loaded.
     */
    public final boolean isSubscribedToChannel(Channel channel) {
        boolean z = false;
        if (channel != null) {
            ErrorPayload channels = this.channelService;
            String channelId = channel.channelId;
            if (channels.isValid(channelId)) {

                z = isChannelSubscribed(channelId);
            }
        }

        return z;
    }

    /**
     * Is the given <code>channelId</code> in the subscribed channels list
     *
     * @param channelId id of the channel
     * @return <code>true</code> if the channel is in the list, if subscription checks are off or if no list is
     * loaded yet; <code>false</code> for a <code>null</code> id or a channel missing from the list
     */
    public final synchronized boolean isChannelSubscribed(String channelId) {
        boolean isSubscribed;
        Boolean valueOf;

        if (!this.subscriptionsEnabled) {
            isSubscribed = true;
        } else if (channelId == null) {
            isSubscribed = false;
        } else if (this.subscriptions == null) {

            isSubscribed = true;
        } else {
            Triplet subs = this.subscriptions;
            Intrinsics.checkNotNull(subs);

            // Membership is checked against channelSet, not against the channelList the other
            // methods read.
            isSubscribed = subs.channelSet.contains(channelId);
        }
        valueOf = Boolean.valueOf(isSubscribed);

        // Every check is logged with its answer at debug level.
        Logger2.debug(LOG_TAG, "isChannelSubscribed(" + channelId + ")? " + valueOf);
        return isSubscribed;
    }

    public final synchronized void replaceSubscriptions(Triplet newSubscriptions) {
        boolean saved = false;
        // Compares references, not contents: a new but equal Triplet still replaces the list and
        // saves it again.
        if (this.subscriptions != newSubscriptions) {
            Logger2.info(1, LOG_TAG, "Replacing subscriptions lists, new list: " + newSubscriptions);
            Logger2.info(1, LOG_TAG, "Replacing subscriptions lists, old list: " + this.subscriptions);
            this.subscriptions = newSubscriptions;
            KeyValueStore storage = this.subscriptionStorage;
            if (newSubscriptions == null) {
                // A null list wipes the whole store, not just the current user's entry.
                storage.clear();
            } else {
                String cacheKey = getCacheKey();
                if (StringHelper.isNotEmpty(cacheKey)) {
                    // Saving is skipped when there is no user key; the module is published only
                    // when save reports success.
                    saved = storage.save(this.subscriptions, cacheKey);
                }
            }
            if (this.subscriptions == null) {
                clearCachedSubscriptions();
            } else if (saved) {
                // Lock is taken inside this method's monitor; any new code that holds both must
                // take them in the same order.
                synchronized (this.lock) {
                    ModuleInfo personalModule = this.pendingPersonalChannels;
                    if (personalModule != null) {

                        this.moduleUpdater.putModule(MODULE_ACTIVE_CHANNELS_PERSONAL, personalModule);
                        this.pendingPersonalChannels = null;
                    }
                }
            }
        }
    }

    @Override
    public final void onEvent(ChangeEvent event) {
        // Code 400 drops the list, the stored copy and the published module.
        if (event.code == 400) {
            replaceSubscriptions(null);
        }
    }

    /**
     * Returns a new set sorted by natural order, without duplicates; it is empty when no list is
     * loaded.
     */
    public final synchronized TreeSet getSortedSubscriptions() {
        Triplet subs;
        subs = this.subscriptions;
        TreeSet sorted = new TreeSet();
        if (subs != null) {
            sorted.addAll((Collection) subs.channelList);
        }
        return sorted;
    }

    @Override
    public final void onStart() {
        // Registers for user events, which arrive in onUserUpdated and onParentalStatusChanged.
        this.userService.addListener(this);
    }

    @Override
    public final void onUserUpdated(UserProfile user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.subscriptionsRepository.onUserUpdated(user);
    }

    @Override
    public final void onParentalStatusChanged(ParentalStatus status) {
        this.subscriptionsRepository.onParentalStatusChanged(status);
    }

    @Override
    public final void onModulesUpdated(Map map) {
        boolean retryAttemptRunning;
        Intrinsics.checkNotNullParameter(map, "updatedModules");
        synchronized (this.lock) {
            ModuleInfo s = (ModuleInfo) map.get(MODULE_ACTIVE_CHANNELS_PERSONAL);
            // A module is taken only when none is pending, so updates arriving before a save
            // publishes are ignored.
            if (s != null && this.pendingPersonalChannels == null) {
                if (retryCount > 0) {
                    retryAttemptRunning = true;
                } else {
                    retryAttemptRunning = false;
                }
                if (retryAttemptRunning) {
                    // Setting the count to zero stops further scheduled retries.
                    retryCount = 0;
                }
                this.pendingPersonalChannels = s;
                this.backgroundTasks.execute(this.loadTask);
            }
        }
    }

    @Override
    public final void setBaseUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "baseUrl");
        this.subscriptionsRepository.setBaseUrl(str);
    }

    @Override
    public final void reset() {
        this.subscriptionsRepository.reset();
    }

    /**
     * Reads and writes subscriptions under the same monitor as replaceSubscriptions, and keeps a
     * list that is already loaded. A missing cache key or a cache miss leaves subscriptions as
     * they were or null. Event 909 is always sent.
     */
    @Override
    public final void loadFromCache() {
        // The key is worked out before taking the monitor.
        String str = getCacheKey();
        Triplet current;
        synchronized (this) {
            if (StringHelper.isNotEmpty(str) && this.subscriptions == null) {
                this.subscriptions = (Triplet) this.subscriptionStorage.load(str);
            }
            current = this.subscriptions;
        }
        Logger2.info(1, LOG_TAG, "asyncDataPreload, cached data: " + current);
        // With nothing cached, the published personal module is also removed.
        if (current == null) {
            clearCachedSubscriptions();
        }
        ChangeEvent event = new ChangeEvent(909, 14, this);
        notifyListeners(event);
    }

    @Override
    public final void clearCache() {
        replaceSubscriptions(null);
    }

    @Override
    public final void setUpdater(ModuleUpdateListener updater) {
        Intrinsics.checkNotNullParameter(updater, "updater");
        synchronized (this.lock) {
            // Written under lock so the methods publishing or removing modules see one consistent
            // updater.
            this.moduleUpdater = updater;
        }
    }
}
