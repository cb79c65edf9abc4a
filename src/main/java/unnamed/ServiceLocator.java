package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import tv.mirada.iris.android.androidinterface.service.DataEncriptionUtility;

/**
 * Process-wide registry of shared services. Mutable fields are assigned from outside, and the
 * getters below throw if they are read before that assignment.
 */
public abstract class ServiceLocator {

    public static Context applicationContext;
    public static ScreenNavigator navigationManager;
    public static ScheduledThreadPoolExecutor scheduledExecutor;
    public static TaskExecutor appExecutor;
    public static TaskExecutor auxiliaryExecutor;
    public static ServiceHolder2 miscHelper;
    public static SessionManager sessionManager;
    public static NetworkClient networkClient;
    public static PlayerRegistry playerRegistry;
    public static AppModule appModule;
    public static ProfilesPreferences profilesPreferences;
    public static BillingManager billingManager;
    public static final LazyHolder preferencesHolder = new LazyHolder();
    public static final PlaybackReporter playbackReporter = new PlaybackReporter();
    public static final ServiceHolder2 serviceHolder = new ServiceHolder2(9);
    public static final AppSupport appSupport = new AppSupport();
    public static final AppSupport appSupportB = new AppSupport();
    public static final UserProfileHelper profileHelper = UserProfileHelper.LOGIN_INSTANCE;
    public static final LazyValue lazyConfigY;
    public static final LazyValue lazyPlaybackSettings;
    public static final LazyValue lazyConfigW;
    public static final ServiceAccessor serviceAccessor;
    public static final ItemClickHelper itemClickHelper;
    public static final Clock2 epochStart;
    public static final LazyValue lazyProfileInfo;
    public static final AnalyticsHub analyticsHub;
    public static final ServiceClient cipher;
    public static final LazyValue lazyConfigB;
    public static final LazyValue lazyConfigC;

    static {
        lazyConfigY = new LazyValue(ConfigKey.CONFIG_Y);
        lazyPlaybackSettings = new LazyValue(ConfigKey.CONFIG_X);
        lazyConfigW = new LazyValue(ConfigKey.CONFIG_W);
        serviceAccessor = new ServiceAccessor();
        itemClickHelper = new ItemClickHelper();
        epochStart = new Clock2(1721807554105L);
        lazyProfileInfo = new LazyValue(ConfigKey.CONFIG_V);
        analyticsHub = new AnalyticsHub();
        byte[] keyBytes = DataEncriptionUtility.getEncryptionKeyBytes();
        RuntimeUtils.checkNotNullExpressionValue(keyBytes, "getEncryptionKeyBytes()");
        // initialization vector as returned by getInitializationVectorBytes()
        byte[] ivBytes;
        // The flag picks which IV pairs with the key returned above. It is read once here, so
        // changing it later does not affect cipher.
        if (!DataEncriptionUtility.useAlternateKeys) {
            ivBytes = DataEncriptionUtility.initializationVector;
        } else {
            ivBytes = DataEncriptionUtility.alternateInitializationVector;
        }
        RuntimeUtils.checkNotNullExpressionValue(ivBytes, "getInitializationVectorBytes()");
        cipher = new ServiceClient(keyBytes, ivBytes, analyticsHub);
        lazyConfigB = new LazyValue(ConfigKey.CONFIG_B);
        lazyConfigC = new LazyValue(ConfigKey.CONFIG_A);
        // Side effect of class loading. Any callback set earlier is overwritten the first time
        // ServiceLocator is touched.
        CallbackRegistry.callback = new StaticCallback(1);
    }

    public static Context getApplicationContext() {
        Context context = applicationContext;
        if (context != null) {
            return context;
        }
        // applicationContext must be assigned before first use. This call throws, so the following
        // throw is never reached.
        RuntimeUtils.throwUninitializedPropertyAccessException("applicationContext");
        throw null;
    }

    public static AsyncExecutor getAppExecutor() {
        TaskExecutor executor = appExecutor;
        if (executor != null) {
            return executor;
        }
        // The message names "miradaExecutor", not appExecutor, so search for that name when this
        // failure is logged.
        RuntimeUtils.throwUninitializedPropertyAccessException("miradaExecutor");
        throw null;
    }

    public static ScreenNavigator getNavigationManager() {
        ScreenNavigator screenNavigator = navigationManager;
        if (screenNavigator != null) {
            return screenNavigator;
        }
        RuntimeUtils.throwUninitializedPropertyAccessException("navigationManager");
        throw null;
    }

    public static PreferencesSource getProfilesPreferences() {
        ProfilesPreferences preferences = profilesPreferences;
        if (preferences != null) {
            return preferences;
        }
        RuntimeUtils.throwUninitializedPropertyAccessException("profilesPreferences");
        throw null;
    }

    /**
     * Idempotent: only the first context creates the client, and later calls with another context
     * are ignored.
     */
    public static final void initNetworkClient(Context context) {
        RuntimeUtils.checkNotNullParameter(context, "context");
        if (networkClient == null) {
            networkClient = new NetworkClient(context, new PlayerAssembler());
        }
    }

    /**
     * Requires initNetworkClient and applicationContext to be set first, since client is
     * null-checked and the context getter throws. The registry is published before it is filled,
     * so a failure midway leaves a partly built registry that is never rebuilt.
     */
    public static final void initPlayerRegistry() {
        if (playerRegistry == null) {
            PlayerRegistry registry = new PlayerRegistry();
            playerRegistry = registry;
            NetworkClient client = networkClient;
            RuntimeUtils.checkNotNull(client);
            Context context = getApplicationContext();
            AppContextHolder contextHolder = new AppContextHolder(context);
            List factories = ListUtils.listOf(new PlayerFactory(client, contextHolder));
            // The comparison result is discarded, so this does not enforce the owner thread.
            RuntimeUtils.areEqual(registry.ownerThread, Thread.currentThread());
            // each factory is registered under the player kind with fresh empty lists
            for (PlayerFactory factory : (List<PlayerFactory>) factories) {
                Map components = registry.components;
                ComponentKind kind = ComponentKind.PLAYER;
                components.put(kind, factory);
                registry.listeners.put(kind, new ArrayList<>());
                registry.pending.put(kind, new ArrayList<>());
            }
        }
    }

    /**
     * Lazy creation without locking, so concurrent first calls may each build an instance.
     */
    public static final ServiceHolder2 getMiscHelper() {
        if (miscHelper == null) {
            miscHelper = new ServiceHolder2();
        }
        ServiceHolder2 helper = miscHelper;
        RuntimeUtils.checkNotNull(helper);
        return helper;
    }

    public static final PlaybackReporter getPlaybackReporter() {
        return playbackReporter;
    }

    /**
     * Lazy and unsynchronized. Handler order is preserved as subscription, store purchase, then
     * free, and BillingManager sees them in that list order.
     */
    public static final BillingManager getSubscriptionService() {
        if (billingManager == null) {
            SubscriptionRepository homeContentService = IrisRuntime.getHomeContentService();
            ArrayList handlers = new ArrayList();
            RuntimeUtils.checkNotNullExpressionValue(homeContentService, "subscriptionsRepository");
            handlers.add(new SubscriptionHandler(homeContentService));
            handlers.add(new PurchaseFlow(getApplicationContext(), RuntimeUtils.createScope(CoroutineLauncher.getScope().plus(CoroutineDispatchers.IO).plus(new CoroutineLabel("GoogleHandlerCoroutine"))), homeContentService, ServiceHolder2.createUserService()));
            handlers.add(new FreeSubscription());
            appSupportB.getClass();
            billingManager = new BillingManager(AppSupport.appConfig(getApplicationContext()), handlers);
        }
        BillingManager manager = billingManager;
        RuntimeUtils.checkNotNull(manager);
        return manager;
    }

    public static final ProfileInfo getProfileInfo() {
        return (ProfileInfo) lazyProfileInfo.getValue();
    }

    public static final LocationTracker getPlaybackSettings() {
        return (LocationTracker) lazyPlaybackSettings.getValue();
    }

    public static final SessionManager getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new SessionManager(new NetworkStateMonitor(getApplicationContext(), RuntimeUtils.getGlobalScope()));
        }
        SessionManager manager = sessionManager;
        RuntimeUtils.checkNotNull(manager);
        return manager;
    }

    /**
     * The second read inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static final ContextPreferences getContextPreferences() {
        LazyHolder holder = preferencesHolder;
        ContextPreferences contextPreferences = holder.cachedValue;
        // double-checked lazy creation
        if (contextPreferences == null) {
            synchronized (holder) {
                contextPreferences = holder.cachedValue;
                if (contextPreferences == null) {
                    holder.cachedValue = new ContextPreferences(getApplicationContext());
                    contextPreferences = holder.cachedValue;
                }
            }
        }
        RuntimeUtils.checkNotNull(contextPreferences);
        return contextPreferences;
    }
}
