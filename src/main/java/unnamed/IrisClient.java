/*
 * Fetches content pages and node lists from a remote service and turns the responses into Page and
 * NodeListResult models. It keeps a shared header map (target, profile, Authorization, language)
 * and two service instances, defaultRetrofit and forceNetworkRetrofit, which setBaseUrl rebuilds
 * together. Page requests go through fetchInternal or fetchWithRequest, then handleResponse, then
 * convertComponents. Node links go through fetchLink, executeRequest and parseResponse. What's-on
 * keys are answered locally by WhatsOnRepository instead of the network. Every fetch returns a
 * Result holding an error object and a payload; HTTP failures are mapped by errorResponse and
 * thrown exceptions by errorFrom, and setBaseUrl must run before real requests because until then
 * both services are EmptyIrisRetrofit placeholders.
 */
package unnamed;

import tv.mirada.iris.uiframework.components.pagecomponent.MatrixComponent;
import tv.mirada.iris.uiframework.components.pagecomponent.StripComponent;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.model.BannerType;
import tv.mirada.iris.android.androidinterface.model.DisplayCondition;
import tv.mirada.iris.android.androidinterface.model.ImageType;
import tv.mirada.iris.android.androidinterface.model.LinkPosition;
import tv.mirada.iris.uiframework.components.pagecomponent.MenuComponent;
import tv.mirada.iris.android.androidinterface.service.PartitionProvider;
import tv.mirada.iris.uiframework.components.pagecomponent.TabBarComponent;
import tv.mirada.iris.android.androidinterface.comms.Result;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class IrisClient implements IrisApi {
    /**
     * Static, so every IrisClient shares one logger, and each constructor call replaces whatever
     * logger an earlier instance stored here.
     */
    public static AnalyticsHub sLogger;

    public static final SelectAction DEFAULT_REQUEST = new SelectAction(RequestType.PLAYER, null, null, null, null, null, 4094);

    public final String target;
    public final PlatformSettings connectionSettings;
    public final Clock2 clock;
    public final String aspectRatio;
    public final fe3 enabledCheck;
    public final LanguageProvider languageProvider;
    public final PartitionProvider partitionProvider;
    public final BinaryFetcher binaryFetcher;
    public final WhatsOnRepository whatsOnRepository;
    public final ApiServiceFactory retrofitBuilder;
    /**
     * Shared, mutable headers sent with requests. IRIS-TARGET is set once at construction.
     * IRIS-PROFILE-ID, Authorization and IRIS-LANGUAGE are added and removed later by setProfile,
     * setUser, clearUser and updateLanguageHeader. A ConcurrentHashMap rejects null keys and
     * values, so those methods substitute an empty string or remove the entry instead of storing
     * null.
     */
    public final ConcurrentHashMap headers;
    /**
     * Holds an EmptyIrisRetrofit placeholder until setBaseUrl replaces it. It serves unforced page
     * fetches in fetchInternal and every node link sent by executeRequest.
     */
    public IrisRetrofit defaultRetrofit;
    /**
     * Also a placeholder until setBaseUrl runs. It serves forced page fetches, fetchSnapshotById,
     * fetchWithRequest and executeForceNetwork.
     */
    public IrisRetrofit forceNetworkRetrofit;
    /**
     * Cache handles that setBaseUrl captures from the factory's active client after it builds each
     * service. Each is null when no active client was present. disposeDefault clears both handles;
     * disposeForceNetwork clears only the forced one.
     */
    public CacheHandle defaultCache;
    public CacheHandle forceNetworkCache;
    /**
     * Holds an empty string rather than null when no user is set. fetchInternal and
     * fetchWithRequest send it with every page request.
     */
    public String userSessionId;

    public IrisClient(ApiServiceFactory retrofitBuilder, String target, PlatformSettings connectionSettings, Clock2 clock, String aspectRatio, EnabledCheck enabledCheck, LanguageProvider languageProvider, DisplayConfigHolder partitionProvider, AnalyticsLogger logger, HttpClient binaryFetcher) {
        this.retrofitBuilder = retrofitBuilder;
        this.target = target;
        this.connectionSettings = connectionSettings;
        this.clock = clock;
        this.aspectRatio = aspectRatio;
        this.enabledCheck = enabledCheck;
        this.languageProvider = languageProvider;
        this.partitionProvider = partitionProvider;
        this.binaryFetcher = binaryFetcher;
        sLogger = logger;
        // Only the target header exists at first. The other headers appear as the profile, the
        // user and the language become known.
        ConcurrentHashMap map = new ConcurrentHashMap();
        map.put("IRIS-TARGET", target);
        this.headers = map;
        // The placeholders keep calls made before setBaseUrl from dereferencing null services.
        this.defaultRetrofit = new EmptyIrisRetrofit();
        this.forceNetworkRetrofit = new EmptyIrisRetrofit();
        this.whatsOnRepository = new WhatsOnRepository();
        this.userSessionId = "";
    }


    @Override
    public final boolean isEnabled() {
        // The check is evaluated on every call, so enablement can change at runtime. The cast
        // assumes the function returns a Boolean.
        return ((Boolean) this.enabledCheck.invoke()).booleanValue();
    }

    @Override
    public final void setProfile(ParentalStatus profile) {
        ConcurrentHashMap headers = this.headers;
        // A null profile removes the header instead of storing null, which the ConcurrentHashMap
        // would reject with a NullPointerException.
        if (profile != null) {
            headers.put("IRIS-PROFILE-ID", profile.id);
        } else {
            String removedId = (String) headers.remove("IRIS-PROFILE-ID");
        }
    }

    @Override
    public final void setUser(UserProfile user) {
        Map headers = this.headers;
        String token = user.authToken;
        int init = StringUtils.INIT;
        // A missing token is sent as an empty Authorization value because the map cannot hold
        // null. clearUser removes the entry entirely instead.
        headers.put("Authorization", token == null ? "" : token);
        String sessionId = user.sessionId;
        // A missing session id becomes an empty string, the same value clearUser and the
        // constructor use for no session.
        this.userSessionId = sessionId != null ? sessionId : "";
    }

    @Override
    public final void clearUser() {
        // Unlike setUser with a null token, this drops the header, so no Authorization entry is
        // sent at all. The profile header is left in place.
        this.headers.remove("Authorization");
        this.userSessionId = "";
    }

    /**
     * Used for requests that must not carry user identity: fetchBinary, unforced page fetches, and
     * node links whose withAuth is not TRUE. IRIS-TARGET and IRIS-LANGUAGE stay. Only the profile
     * and Authorization entries are removed from the map that hb5.s0 returns.
     */
    public final Map headersWithoutAuth() {
        Map map = hb5.s0(this.headers);
        map.remove("IRIS-PROFILE-ID");
        map.remove("Authorization");
        return map;
    }

    public final void updateLanguageHeader() {
        // Every network fetch calls this first, so a language change reaches the next request
        // without rebuilding the services.
        this.headers.put("IRIS-LANGUAGE", this.languageProvider.language);
    }

    @Override
    public final void disposeDefault() {
        // Clears the forced cache first, then the default one. Either handle may be null if
        // setBaseUrl has not run or found no active client.
        CacheHandle forceNetwork = this.forceNetworkCache;
        if (forceNetwork != null) {
            forceNetwork.clear();
        }
        CacheHandle defaults = this.defaultCache;
        if (defaults != null) {
            defaults.clear();
        }
    }

    @Override
    public final void disposeForceNetwork() {
        CacheHandle forceNetwork = this.forceNetworkCache;
        if (forceNetwork != null) {
            forceNetwork.clear();
        }
    }

    @Override
    public final void setBaseUrl(String baseUrl) {
        ApiServiceFactory factory = this.retrofitBuilder;
        // Both services are built from the same factory after the base URL changes, the forced one
        // first. The factory's activeClient is read right after each createService call, so each
        // captured cache handle is whatever that call left there. Reading both later would pair
        // both services with the second value. A null service falls back to an EmptyIrisRetrofit
        // placeholder.
        factory.baseUrl = baseUrl;
        IrisRetrofit forceService = (IrisRetrofit) factory.createService();
        this.forceNetworkRetrofit = forceService == null ? new EmptyIrisRetrofit() : forceService;
        ActiveClient forceClient = factory.activeClient;
        this.forceNetworkCache = forceClient != null ? forceClient.cacheHandle : null;
        IrisRetrofit defaultService = (IrisRetrofit) factory.createService();
        this.defaultRetrofit = defaultService == null ? new EmptyIrisRetrofit() : defaultService;
        ActiveClient defaultClient = factory.activeClient;
        this.defaultCache = defaultClient != null ? defaultClient.cacheHandle : null;
    }

    @Override
    public final Result fetchBinary(String url) {
        // Binary downloads never carry the profile or Authorization headers. A null byte array
        // from the fetcher becomes an UnknownError result. Any non-null array counts as success,
        // including an empty one.
        Map map = headersWithoutAuth();
        byte[] bytes = ((HttpClient) binaryFetcher).fetch(url, map);
        return bytes != null ? new Result(null, bytes) : new Result(UnknownError.INSTANCE, null);
    }

    /**
     * Maps a server display condition to ConditionInfo. Only the NOT_ANY_OPERATOR_PACKAGE type is
     * understood. Any other type is logged and yields null, as a null condition does, so callers
     * treat an unknown condition the same as no condition. Null item values are skipped. A null
     * item list gives an empty package list rather than null.
     */
    public static ConditionInfo toDisplayCondition(DisplayCondition condition) {
        ConditionInfo conditionInfo = null;
        if (condition != null) {
            if (!Intrinsics.areEqual(condition.getType(), "NOT_ANY_OPERATOR_PACKAGE")) {
                LanguageUtils.d("ElementsApiClient", "Unknown display condition type " + condition.getType());
                return null;
            }
            ArrayList packages = new ArrayList();
            List items = condition.getItems();
            if (items != null) {
                for (ConditionItem conditionItem : (List<ConditionItem>) items) {
                    String value = conditionItem.getValue();
                    if (value != null) {
                        packages.add(value);
                    }
                }
            }
            conditionInfo = new ConditionInfo(ConditionType.OPERATOR_PACKAGE, packages, condition.getMode());
        }
        return conditionInfo;
    }

    /**
     * Builds the link a component uses to load its content, or returns null when the component has
     * no load. The mask overrides two arguments. MATRIX passes 16 and keeps z. TEMPLATE passes 32
     * and keeps its aspectRatio parameters. MENU, STRIP, BANNERSTRIP and MULTISTRIP pass 48, which
     * sets both bits, so they get no extra parameters and a false refresh flag.
     */
    public static Scheduler2 buildLink(IrisClient irisClient, LinkDto load, String pageId, String componentId, ImageType imageType, TreeMap treeMap, boolean z, String pageTitle, String componentTitle, int mask) {
        HttpMethod2 method = null;
        Scheduler2 link = null;
        // Bits 16 and 32 of the mask fall back to the defaults of treeMap and z
        TreeMap actionParams = (mask & 16) != 0 ? null : treeMap;
        boolean highRefresh = (mask & 32) != 0 ? false : z;
        if (load != null) {
            String methodName = load.getMethod();
            if (methodName != null) {
                // The method name is uppercased with the root locale and looked up. If valueOf
                // fails, the exception is swallowed and method stays null. executeRequest then
                // sends the link as a get, because it checks only for POST.
                try {
                    String upperName = methodName.toUpperCase(Locale.ROOT);
                    method = HttpMethod2.valueOf(upperName);
                } catch (Throwable e) {
                }
            }
            // Load parameters are copied first and action parameters second, so the action value
            // wins on a duplicate key. The TreeMap keeps the keys sorted.
            TreeMap treeMap2 = new TreeMap();
            Map map = load.getParameters();
            if (map != null) {
                treeMap2.putAll(map);
            }
            if (actionParams != null) {
                treeMap2.putAll(actionParams);
            }
            link = new Scheduler2(pageId, componentId, load.getType(), load.getNode(), load.getWithAuth(), method, treeMap2, null, imageType, highRefresh, pageTitle, componentTitle);
        }
        return link;
    }


    @Override
    public final Result fetchWhatsOn(String presentation, String orientation, String key, boolean forceNetwork) {
        WhatsOnRepository repository = this.whatsOnRepository;
        // Keys that are not what's-on keys take the normal network path. Exceptions there are
        // printed and returned as an error result, so callers never see them thrown. The three
        // string arguments fill fetchInternal's target, presentation and id parameters in that
        // order.
        if (!WhatsOnRepository.isWhatsOnKey(key)) {
            updateLanguageHeader();
            Result result;
            try {
                result = fetchInternal(presentation, orientation, key, forceNetwork);
            } catch (Throwable e) {
                e.printStackTrace();
                result = errorFrom(e);
            }
            return result;
        }
        // Dependencies are pulled from IrisRuntime once, on the first what's-on request. The
        // initialized flag keeps later calls from replacing them.
        if (!repository.initialized) {
            repository.subscriptionsSource = new ServiceDataSource(IrisRuntime.getSubscriptionsRepository(), 0);
            Marker3 preferences = IrisRuntime.preferencesManager;
            repository.preferencesManager = preferences;
            ConfigSnapshot snapshot = IrisRuntime.config.snapshot;
            repository.configSource = new ConfigDataSource(snapshot);
            repository.initialized = true;
        }
        // The cache reference is re-read on every call. If the cache holds no channels, a refresh
        // is requested and the cache is read again. The page still has only its leading tab if the
        // refresh produced no channels.
        WhatsOnCache cache = IrisRuntime.getUserDataService().whatsOnCache;
        repository.whatsOnCache = cache;
        List cachedChannels = cache != null ? cache.channels : null;
        if (cachedChannels == null || ((Collection) cachedChannels).isEmpty()) {
            IrisRuntime.getUserDataService().refreshWhatsOn();
            repository.whatsOnCache = IrisRuntime.getUserDataService().whatsOnCache;
        }
        // StringUtils2.t1 turns the key into a list of fields, and index 0 is not read here. Index
        // 1 is the page template, 2 the first tab's label, 3 the default sorting, 4 a flag passed
        // to buildTab and buildSortOptions, and 5 the repository's optionEnabled flag. Missing
        // fields fall back to an empty string or to false.
        List list = key != null ? StringUtils2.t1(key, new String[]{";"}, 0, 6) : null;
        String sorting = "";
        String pageTemplate = list != null && list.size() > 1 ? (String) list.get(1) : null;
        if (pageTemplate == null) {
            pageTemplate = "";
        }
        String firstTabLabel = list != null && list.size() > 2 ? (String) list.get(2) : null;
        if (firstTabLabel == null) {
            firstTabLabel = "";
        }
        Marker3 preferences = repository.preferencesManager;
        String defaultSorting = list != null && list.size() > 3 ? (String) list.get(3) : null;
        if (defaultSorting == null) {
            defaultSorting = "";
        }
        // A stored preference overrides the key's default sorting, which is used only when nothing
        // is stored. A null from the preferences leaves sorting empty.
        String storedSorting = ((PreferencesManagerImpl) preferences).getString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "whatson_sorting", defaultSorting);
        if (storedSorting != null) {
            sorting = storedSorting;
        }
        String flagValue = list != null && list.size() > 4 ? (String) list.get(4) : null;
        if (flagValue == null) {
            flagValue = "false";
        }
        boolean parseBoolean = Boolean.parseBoolean(flagValue);
        String optionValue = list != null && list.size() > 5 ? (String) list.get(5) : null;
        repository.optionEnabled = Boolean.parseBoolean(optionValue != null ? optionValue : "false");
        // The sort order is taken only while the repository has none. After the first what's-on
        // page, sortings from later keys or preferences do not replace it here.
        if (repository.sortOrder == null) {
            repository.sortOrder = sorting;
        }
        String sortOrder = repository.sortOrder;
        ArrayList tabs = new ArrayList();
        ArrayList labels = new ArrayList();
        ArrayList firstTab = new ArrayList();
        // The leading tab is built with a null node and the key's label. Each cached channel then
        // adds one tab labelled with its name, so labels and tabs stay aligned by index.
        firstTab.add(WhatsOnRepository.buildTab(null, parseBoolean));
        tabs.add(firstTab);
        labels.add(firstTabLabel);
        WhatsOnCache channelCache = repository.whatsOnCache;
        List channels = channelCache != null ? channelCache.channels : null;
        if (channels != null) {
            for (MenuNode node : (List<MenuNode>) channels) {
                ArrayList tab = new ArrayList();
                tab.add(WhatsOnRepository.buildTab(node, parseBoolean));
                tabs.add(tab);
                labels.add(node.name);
            }
        }
        ArrayList components = new ArrayList();
        ArrayList sortOptions = WhatsOnRepository.buildSortOptions(sortOrder, parseBoolean);
        components.add(new TabBarComponent("whatsOnTabBar", null, labels, tabs, sortOptions));
        // The product 3 * 60 * 1000 is 180,000 ms per slot, so the slot number times 180,000 gives
        // the slot's start in epoch milliseconds. For example, slot 5 gives 900,000. The page
        // version is the slot number as text.
        long slotStartMillis = WhatsOnRepository.currentSlot() * 3 * 60 * 1000;
        return new Result(null, new Page("whatsOnPage", String.valueOf(WhatsOnRepository.currentSlot()), pageTemplate, components, new Date(slotStartMillis)));
    }

    @Override
    public final Result fetchSnapshotById(int id, String language) {
        updateLanguageHeader();
        try {
            ConcurrentHashMap headers = this.headers;
            // Snapshots always go through the forced service with the full header map, and the
            // Authorization value is also passed as a separate argument. On success the payload is
            // fn9.a. A failed status is mapped through errorResponse with no retry-after value.
            Result2 response = this.forceNetworkRetrofit.getSnapshot(headers, id, false, language, (String) headers.get("Authorization")).l();
            return response.isDone() ? new Result(null, fn9.a) : errorResponse(response.status.e, null, response.errorBody);
        } catch (Throwable e) {
            e.printStackTrace();
            return errorFrom(e);
        }
    }

    @Override
    public final Result fetchLink(Scheduler2 link) {
        WhatsOnRepository repository = this.whatsOnRepository;
        Result result;
        try {
            String node = link.node;
            // What's-on nodes are answered by the repository with no network call and no language
            // header update.
            if (WhatsOnRepository.isWhatsOnKey(node)) {
                return repository.fetchLink(link);
            }
            updateLanguageHeader();
            Map linkParams = link.parameters;
            // Link parameters are copied, so adding language and pageNo leaves the link unchanged.
            // These two keys are written after the copy, so they override any link parameters with
            // the same names.
            TreeMap params = new TreeMap();
            if (linkParams != null) {
                params.putAll(linkParams);
            }
            params.put("language", this.languageProvider.language);
            String pageNo = link.pageNo;
            if (pageNo != null) {
                params.put("pageNo", pageNo);
            }
            // version is read from the merged parameters before the call and passed to
            // parseResponse, which labels the result unknown when it is absent.
            String version = (String) params.get("version");
            // Auth headers are sent only when withAuth is exactly TRUE. Null and FALSE both use
            // the stripped header map.
            result = parseResponse(executeRequest(link, (AbstractMap) (Intrinsics.areEqual(link.withAuth, Boolean.TRUE) ? this.headers : headersWithoutAuth()), params), link, version);
        } catch (Throwable e) {
            e.printStackTrace();
            result = errorFrom(e);
        }
        return result;
    }

    @Override
    public final Result fetchForceNetwork(SelectAction action) {
        updateLanguageHeader();
        TreeMap treeMap = new TreeMap();
        Map parameters = action.parameters;
        if (parameters != null) {
            treeMap.putAll(parameters);
        }
        treeMap.put("language", this.languageProvider.language);
        Map map = Intrinsics.areEqual(action.withAuth, Boolean.TRUE) ? this.headers : headersWithoutAuth();
        boolean z = false;
        try {
            // Unlike executeRequest, this path adds no partition parameter. Thrown exceptions are
            // printed and turned into errorFrom results.
            Result2 response = executeForceNetwork(action, (AbstractMap) map, treeMap);
            if (response.isDone()) {
                z = true;
            }
            // Only success or failure matters here. Success carries no payload. Failure keeps the
            // status code, with error code -1 and UnknownError, and reads neither the response
            // body nor the retry-after header.
            return z ? new Result(null, null) : new Result(response.status.e, (short) -1, UnknownError.INSTANCE, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
            return errorFrom(e);
        }
    }

    public final Result fetchInternal(String target, String presentation, String id, boolean forceNetwork) {
        String language = this.languageProvider.language;
        String partition = this.partitionProvider.getPartition();
        IrisRetrofit retrofit;
        Map requestHeaders;
        // Forced fetches use the forced service and the full headers, including profile and
        // Authorization. Default fetches use the default service with those two headers removed.
        if (forceNetwork) {
            retrofit = this.forceNetworkRetrofit;
            requestHeaders = this.headers;
        } else {
            retrofit = this.defaultRetrofit;
            requestHeaders = headersWithoutAuth();
        }
        // Which strings are empty decides the endpoint. No target gives the home page. A target
        // with no id gives the page by target. When both are present, the page is fetched by key
        // using id. For example, target "movies" with an empty id calls getPageById with "movies".
        // The client's own target is always the last argument.
        Result2 response = ((target == null || target.length() == 0) ? retrofit.getHomePage(requestHeaders, language, partition, this.userSessionId, presentation, this.target)
                : (id == null || id.length() == 0) ? retrofit.getPageById(requestHeaders, target, language, partition, this.userSessionId, presentation, this.target)
                : retrofit.getPageByKey(requestHeaders, id, language, partition, this.userSessionId, presentation, this.target))
                .l();
        // Exceptions from the call or from handleResponse are not caught here. They propagate to
        // the caller, as in fetchWhatsOn, which catches them.
        return handleResponse(response, null);
    }

    @Override
    public final Result fetchWithRequest(ElementsResponse request, String section) {
        updateLanguageHeader();
        try {
            // Request pages always use the forced service and the full headers. The request's
            // type, id, from, to and context are sent along with language, partition, session and
            // target.
            Result2 response = this.forceNetworkRetrofit.getPageForRequest(
                    this.headers,
                    request.type,
                    request.id,
                    request.from,
                    request.to,
                    this.languageProvider.language,
                    this.partitionProvider.getPartition(),
                    request.context,
                    this.userSessionId,
                    this.target
            ).l();
            // The section is handed to handleResponse, which writes it into the body before the
            // page is built.
            return handleResponse(response, section);
        } catch (Throwable e) {
            e.printStackTrace();
            return errorFrom(e);
        }
    }

    public final Result handleResponse(Result2 response, String section) {
        Result result;
        if (response.isDone()) {
            PageResponse body = (PageResponse) response.payload;
            UnknownError error = UnknownError.INSTANCE;
            // A successful status with no body is still an error result: the HTTP code is kept,
            // the error code is -1 and the error is UnknownError.
            if (body == null) {
                return new Result(response.status.e, (short) -1, error, null, null);
            }
            // When a section is supplied, it becomes the body's section and the title of the
            // localisation chosen by CollectionUtils.O0, if there is one.
            if (section != null) {
                body.setSection(section);
                DisplayDto display = body.getDisplay();
                List localisations;
                LocalisationDto localisation;
                if (display != null && (localisations = display.getLocalisations()) != null) {
                    localisation = (LocalisationDto) CollectionUtils.O0(localisations);
                } else {
                    localisation = null;
                }
                if (localisation != null) {
                    localisation.setTitle(section);
                }
            }
            ResponseHeaders responseHeaders = response.status.g;
            // The expiry date comes from the response headers. A refresh period of zero or less is
            // treated as absent, so adjustRefreshDate never steps by a non-positive amount.
            Date date = parseExpiry(responseHeaders);
            Integer refreshPeriod = body.getRefreshPeriod();
            if (refreshPeriod == null || refreshPeriod.intValue() <= 0) {
                refreshPeriod = null;
            }
            Date adjustedRefresh = adjustRefreshDate(body, refreshPeriod, date);
            // Any non-zero body status turns the response into an error result with code -1, even
            // though the HTTP call succeeded.
            if (body.status == 0) {
                error = null;
            }
            if (error != null) {
                result = new Result(-1, (short) -1, error, null, null);
            } else {
                // These checkNotNull calls throw if the display, localisations, title, id or
                // components are missing, so a successful page must carry all of them. The callers
                // shown catch the exception and return errorFrom. The title is read from index 0
                // of the localisations list.
                DisplayDto display = body.getDisplay();
                Intrinsics.checkNotNull(display);
                List localisations = display.getLocalisations();
                Intrinsics.checkNotNull(localisations);
                String title = ((LocalisationDto) localisations.get(0)).getTitle();
                Intrinsics.checkNotNull(title);
                String pageId = body.getId();
                Intrinsics.checkNotNull(pageId);
                List components = body.getComponents();
                Intrinsics.checkNotNull(components);
                ArrayList componentItems = convertComponents(pageId, title, components);
                Boolean featured = body.getDisplay().getFeatured();
                Page page = new Page(body.getId(), body.getVersion(), body.getTemplate(), featured != null ? featured.booleanValue() : false, title, componentItems, date, adjustedRefresh, refreshPeriod);
                result = new Result(null, page);
            }
        } else {
            // For a failed status, the IRIS-RETRY-AFTER response header, when present, is
            // converted by NumberParser.L0 and passed to errorResponse. errorResponse uses it only
            // for 5xx codes.
            String retryAfter = response.status.g.d("IRIS-RETRY-AFTER");
            result = errorResponse(response.status.e, retryAfter != null ? NumberParser.L0(retryAfter) : null, response.errorBody);
        }
        return result;
    }

    public final Result2 executeRequest(Scheduler2 link, AbstractMap requestHeaders, TreeMap params) {
        // A partition is added only when the provider returns one. The caller's TreeMap is changed
        // in place.
        String partition = this.partitionProvider.getPartition();
        if (partition != null) {
            params.put("partition", partition);
        }
        String node = link.node;
        Result2 response;
        // Only POST is sent as a post. Any other method, including null when buildLink could not
        // parse one, is sent as a get. Node links always use the default service, and checkNotNull
        // throws if the link has no node.
        if (link.method == HttpMethod2.POST) {
            IrisRetrofit retrofit = this.defaultRetrofit;
            Intrinsics.checkNotNull(node);
            response = retrofit.postNode(requestHeaders, node, params).l();
        } else {
            IrisRetrofit retrofit = this.defaultRetrofit;
            Intrinsics.checkNotNull(node);
            response = retrofit.getNode(requestHeaders, node, params).l();
        }
        return response;
    }

    public final Result2 executeForceNetwork(SelectAction action, AbstractMap requestHeaders, TreeMap params) {
        String node = action.node;
        Result2 response;
        // Same POST-or-get split as executeRequest, but on the forced service and without adding a
        // partition.
        if (action.method == HttpMethod2.POST) {
            IrisRetrofit retrofit = this.forceNetworkRetrofit;
            Intrinsics.checkNotNull(node);
            response = retrofit.postNodeForced(requestHeaders, node, params).l();
        } else {
            IrisRetrofit retrofit = this.forceNetworkRetrofit;
            Intrinsics.checkNotNull(node);
            response = retrofit.getNodeForced(requestHeaders, node, params).l();
        }
        return response;
    }

    public final Result parseResponse(Result2 response, Scheduler2 link, String version) throws ParseException {
        Result result;
        if (response.isDone()) {
            ElementsNodeListResponse body = (ElementsNodeListResponse) response.payload;
            UnknownError emptyError = UnknownError.INSTANCE;
            // A successful status with no body becomes UnknownError, with the HTTP code kept and
            // error code -1.
            if (body == null) {
                return new Result(response.status.e, (short) -1, emptyError, null, null);
            }
            ResponseHeaders responseHeaders = response.status.g;
            Date date = parseExpiry(responseHeaders);
            Integer refreshPeriod = body.getRefreshPeriod();
            if (refreshPeriod == null || refreshPeriod.intValue() <= 0) {
                refreshPeriod = null;
            }
            Date adjustedRefresh = adjustRefreshDate(body, refreshPeriod, date);
            UnknownError statusError;
            if (body.status == 0) {
                statusError = null;
            } else {
                statusError = emptyError;
            }
            if (statusError != null) {
                result = new Result(-1, (short) -1, statusError, null, null);
            } else {
                // EmptyListHolder.a is the shared default for cards, menu items, sections and
                // groups, so collections that are not filled are empty rather than null.
                List cards = EmptyListHolder.a;
                DisplayDto display = body.getDisplay();
                List localisations;
                LocalisationDto localisation;
                String title;
                // The node title comes from the localisation chosen by CollectionUtils.O0 when the
                // display has one. It also becomes the section passed to convertCards for plain
                // elements.
                if (display != null && (localisations = display.getLocalisations()) != null && (localisation = (LocalisationDto) CollectionUtils.O0(localisations)) != null) {
                    title = localisation.getTitle();
                } else {
                    title = null;
                }
                List menuItems;
                List sections;
                List groups;
                // Two response shapes are handled. With menu items, each element becomes a
                // MenuItemLabels, the elements become sections, and cards and groups stay empty.
                // Without menu items, the elements become cards and the groups become NodeItems,
                // while menu items and sections stay empty.
                if (body.getMenuItems() != null) {
                    Iterable iterable = (Iterable) body.getMenuItems();
                    ArrayList items = new ArrayList(e11.u0(iterable, 10));
                    menuItems = items;
                    for (ElementDto element : (Iterable<ElementDto>) iterable) {
                        int id = element.getId();
                        String kindName = element.getKind();
                        // ElementKind.valueOf throws on an unknown kind name. The whole link fetch
                        // then fails through the catch in fetchLink.
                        ElementKind kind = kindName != null ? ElementKind.valueOf(kindName) : null;
                        DisplayDto elementDisplay = element.getDisplay();
                        PlatformSettings settings = this.connectionSettings;
                        String imageUrl;
                        // Three image URLs are resolved for each element, each against the
                        // configured image host or an empty host. The first comes from the display
                        // itself. The second comes from the localisation's image, falling back to
                        // its image reference. The third comes from the secondary image, falling
                        // back to the secondary reference. Each is null when its source is
                        // missing.
                        if (elementDisplay != null) {
                            String host = settings.getImageHost();
                            ImageSource source = ErrorMapper2.imageSourceOf(elementDisplay, null, host == null ? "" : host);
                            if (source != null) {
                                ScreenSize[] sizes = source.sizes;
                                // The URL is built from the source for the size that
                                // ArrayHelpers.G2 selects from source.sizes.
                                imageUrl = source.getUrl((ScreenSize) ArrayHelpers.G2(sizes));
                            } else {
                                imageUrl = null;
                            }
                        } else {
                            imageUrl = null;
                        }
                        DisplayDto primaryDisplay = element.getDisplay();
                        String localisedImageUrl;
                        if (primaryDisplay != null) {
                            String host = settings.getImageHost();
                            if (host == null) {
                                host = "";
                            }
                            List displayLocalisations = primaryDisplay.getLocalisations();
                            ImageSource source;
                            if (displayLocalisations != null) {
                                LocalisationDto firstLocalisation = (LocalisationDto) CollectionUtils.O0(displayLocalisations);
                                if (firstLocalisation != null) {
                                    ImageLink imageLink = firstLocalisation.getImage();
                                    // If the image link exists but yields no source, the image
                                    // reference is tried next. A missing link goes straight to the
                                    // reference.
                                    if (imageLink == null || (source = ErrorMapper2.imageSourceFromLink(host, imageLink, null)) == null) {
                                        ImageRef imageRef = firstLocalisation.getImageRef();
                                        if (imageRef != null) {
                                            source = ErrorMapper2.imageSourceFromRef(host, imageRef, null);
                                        } else {
                                            source = null;
                                        }
                                    }
                                } else {
                                    source = null;
                                }
                            } else {
                                source = null;
                            }
                            if (source != null) {
                                ScreenSize[] sizes = source.sizes;
                                localisedImageUrl = source.getUrl((ScreenSize) ArrayHelpers.G2(sizes));
                            } else {
                                localisedImageUrl = null;
                            }
                        } else {
                            localisedImageUrl = null;
                        }
                        DisplayDto secondaryDisplay = element.getDisplay();
                        String secondaryImageUrl;
                        if (secondaryDisplay != null) {
                            String host = settings.getImageHost();
                            if (host == null) {
                                host = "";
                            }
                            List displayLocalisations = secondaryDisplay.getLocalisations();
                            ImageSource source;
                            if (displayLocalisations != null) {
                                LocalisationDto firstLocalisation = (LocalisationDto) CollectionUtils.O0(displayLocalisations);
                                if (firstLocalisation != null) {
                                    ImageLink imageLink = firstLocalisation.getSecondaryImage();
                                    if (imageLink == null || (source = ErrorMapper2.imageSourceFromLink(host, imageLink, null)) == null) {
                                        ImageRef imageRef = firstLocalisation.getSecondaryImageRef();
                                        if (imageRef != null) {
                                            source = ErrorMapper2.imageSourceFromRef(host, imageRef, null);
                                        } else {
                                            source = null;
                                        }
                                    }
                                } else {
                                    source = null;
                                }
                            } else {
                                source = null;
                            }
                            if (source != null) {
                                ScreenSize[] sizes = source.sizes;
                                secondaryImageUrl = source.getUrl((ScreenSize) ArrayHelpers.G2(sizes));
                            } else {
                                secondaryImageUrl = null;
                            }
                        } else {
                            secondaryImageUrl = null;
                        }
                        DisplayDto titleDisplay = element.getDisplay();
                        List titleLocalisations;
                        LocalisationDto titleLocalisation;
                        String elementTitle;
                        if (titleDisplay != null && (titleLocalisations = titleDisplay.getLocalisations()) != null && (titleLocalisation = (LocalisationDto) CollectionUtils.O0(titleLocalisations)) != null) {
                            elementTitle = titleLocalisation.getTitle();
                        } else {
                            elementTitle = null;
                        }
                        DisplayDto promotedDisplay = element.getDisplay();
                        Boolean promotedValue;
                        boolean promoted;
                        // The promoted flag, like the restricted flag below, defaults to false
                        // when the display or its value is missing.
                        if (promotedDisplay != null && (promotedValue = promotedDisplay.getPromoted()) != null) {
                            promoted = promotedValue;
                        } else {
                            promoted = false;
                        }
                        ActionsDto actions = element.getActions();
                        ActionDto onSelect;
                        SelectAction selectAction;
                        // The onSelect action is converted once into a SelectAction and read again
                        // for its raw type. An external app id is taken only when the
                        // StringUtils2.U0 check against EXT_APP passes and the action carries
                        // extApp data.
                        if (actions != null && (onSelect = actions.getOnSelect()) != null) {
                            selectAction = ErrorMapper2.toSelectAction(onSelect);
                        } else {
                            selectAction = null;
                        }
                        ActionsDto typeActions = element.getActions();
                        ActionDto typeOnSelect;
                        String actionType;
                        if (typeActions != null && (typeOnSelect = typeActions.getOnSelect()) != null) {
                            actionType = typeOnSelect.getType();
                        } else {
                            actionType = null;
                        }
                        ActionsDto appActions;
                        ActionDto appOnSelect;
                        ExtAppDto extApp;
                        String appId;
                        if (StringUtils2.U0(actionType, "EXT_APP", false) && (appActions = element.getActions()) != null && (appOnSelect = appActions.getOnSelect()) != null
                                && (extApp = appOnSelect.getExtApp()) != null) {
                            appId = extApp.getAppId();
                        } else {
                            appId = null;
                        }
                        DisplayDto positionDisplay = element.getDisplay();
                        // Position stays null when the display has none; it is passed through
                        // unchanged.
                        Integer position = positionDisplay != null ? positionDisplay.getPosition() : null;
                        DisplayDto restrictedDisplay = element.getDisplay();
                        Boolean restrictedValue;
                        boolean restricted;
                        if (restrictedDisplay != null && (restrictedValue = restrictedDisplay.getRestricted()) != null) {
                            restricted = restrictedValue;
                        } else {
                            restricted = false;
                        }
                        items.add(new MenuItemLabels(id, imageUrl, localisedImageUrl, secondaryImageUrl, elementTitle, selectAction, kind, promoted, appId, position, restricted, 42));
                    }
                    // In the menu shape, elements are converted recursively into Section trees.
                    // Without elements, the sections list is empty.
                    List sectionElements = body.getElements();
                    if (sectionElements != null) {
                        Iterable sectionIterable = (Iterable) sectionElements;
                        ArrayList sectionList = new ArrayList(e11.u0(sectionIterable, 10));
                        sections = sectionList;
                        for (ElementDto element : (Iterable<ElementDto>) sectionIterable) {
                            sectionList.add(convertSection(element));
                        }
                    } else {
                        sections = cards;
                    }
                    groups = cards;
                } else {
                    DisplayDto nodeDisplay = body.getDisplay();
                    String imageTypeName;
                    if (nodeDisplay != null) {
                        imageTypeName = nodeDisplay.getImageType();
                    } else {
                        imageTypeName = null;
                    }
                    // Image type priority: the node display's imageType parsed by
                    // parseSnapshotMode, otherwise the link's image type, otherwise SNAPSHOT. A
                    // display value that is present but unknown also ends as SNAPSHOT, without
                    // falling back to the link's type.
                    ImageType imageType = ImageType.SNAPSHOT;
                    if (imageTypeName != null) {
                        imageType = parseSnapshotMode(imageTypeName);
                    } else {
                        ImageType linkImageType = link.imageType;
                        if (linkImageType != null) {
                            imageType = linkImageType;
                        }
                    }
                    List elements = body.getElements();
                    List elementCards;
                    if (elements != null) {
                        // Plain cards use link.type as their scroll group and the node title as
                        // their section, falling back to the link's component title. Group cards
                        // use the group name as their scroll group, and their section falls back
                        // to an empty string.
                        elementCards = convertCards(elements, imageType, link.type, link.componentId, title == null ? link.componentTitle : title, link.pageId, link.pageTitle);
                    } else {
                        elementCards = cards;
                    }
                    Collection groupCollection = (Collection) body.getGroups();
                    // Groups are converted only when the list is non-empty. Each NodeItem keeps
                    // the group's id, name, localised title and cards.
                    if (groupCollection != null && !groupCollection.isEmpty()) {
                        Iterable groupIterable = (Iterable) body.getGroups();
                        ArrayList groupList = new ArrayList(e11.u0(groupIterable, 10));
                        groups = groupList;
                        for (ItemDto group : (Iterable<ItemDto>) groupIterable) {
                            String groupName = group.getName();
                            DisplayDto groupDisplay = group.getDisplay();
                            List groupLocalisations;
                            LocalisationDto groupLocalisation;
                            String groupTitle;
                            if (groupDisplay != null && (groupLocalisations = groupDisplay.getLocalisations()) != null && (groupLocalisation = (LocalisationDto) CollectionUtils.O0(groupLocalisations)) != null) {
                                groupTitle = groupLocalisation.getTitle();
                            } else {
                                groupTitle = null;
                            }
                            List groupElements = group.getElements();
                            List groupCards;
                            if (groupElements != null) {
                                groupCards = convertCards(groupElements, imageType, group.getName(), link.componentId, title == null ? "" : title, link.pageId, link.pageTitle);
                            } else {
                                groupCards = cards;
                            }
                            Integer groupId = group.getId();
                            groupList.add(new NodeItem(groupId, groupName, groupTitle, groupCards));
                        }
                    } else {
                        groups = cards;
                    }
                    menuItems = cards;
                    sections = menuItems;
                    cards = elementCards;
                }
                String sizeName;
                Size2 size;
                // The size comes from the node display, not from an element, and stays null
                // without one.
                if (display != null && (sizeName = display.getSize()) != null) {
                    size = ErrorMapper2.toSize(sizeName);
                } else {
                    size = null;
                }
                // A missing version is reported as "unknown".
                NodeListResult nodeList = new NodeListResult(link.componentId, link.pageId, version == null ? "unknown" : version, cards, title, size, menuItems, sections, body.getHeader(), body.getFooter(), groups, date,
                        adjustedRefresh, refreshPeriod);
                // A result with no cards, no menu items and no groups is flagged as UnknownError
                // unless the link allows empty content. Sections are not counted. The
                // NodeListResult is still attached, so callers get both the error and the empty
                // lists.
                UnknownError error = cards.isEmpty() && menuItems.isEmpty() && ((Collection) groups).isEmpty() && !link.allowEmpty ? emptyError
                        : null;
                result = new Result(error, nodeList);
            }
        } else {
            String retryAfter = response.status.g.d("IRIS-RETRY-AFTER");
            result = errorResponse(response.status.e, retryAfter != null ? NumberParser.L0(retryAfter) : null, response.errorBody);
        }
        return result;
    }

    public final Date parseExpiry(ResponseHeaders headers) {
        Date date;
        tm0 cacheControlDefaults = tm0.n;
        // A non-negative value from TypeCode.w(headers).c is treated as seconds from now, so 60
        // gives now plus 60,000 ms. Otherwise the Expires header is used. If that is missing too,
        // the expiry is ten minutes (600,000 ms) from now.
        int maxAge = TypeCode.w(headers).c;
        if (maxAge >= 0) {
            date = new Date(System.currentTimeMillis() + (maxAge * 1000L));
        } else {
            date = headers.e("Expires");
            if (date == null) {
                date = new Date(System.currentTimeMillis() + (600000L));
            }
        }
        return date;
    }

    public final ArrayList convertComponents(String presentation, String label, List components) {
        ArrayList result = new ArrayList(components.size());
        for (ComponentDto component : (List<ComponentDto>) components) {
            String type = component.getType();
            // Components with a null or unrecognised type are skipped, so the result can be
            // shorter than the input. Otherwise the input order is kept.
            if (type != null) {
                switch (type) {
                    case "MATRIX": {
                        List contents = component.getContents();
                        ContentDto content = contents != null ? (ContentDto) CollectionUtils.O0(contents) : null;
                        Integer rows;
                        int rowCount;
                        // A missing row count becomes 0, and a missing column count becomes 1.
                        if (content != null && (rows = content.getRowCount()) != null) {
                            rowCount = rows;
                        } else {
                            rowCount = 0;
                        }
                        Integer columns;
                        int columnCount;
                        if (content != null && (columns = content.getColumnCount()) != null) {
                            columnCount = columns;
                        } else {
                            columnCount = 1;
                        }
                        DisplayDto display = content != null ? content.getDisplay() : null;
                        // MATRIX content must have a display, and checkNotNull throws otherwise.
                        // The same applies to a missing component id below.
                        Intrinsics.checkNotNull(display);
                        ImageType imageType = parseSnapshotMode(display.getImageType());
                        String groupId = content.getGroupId();
                        List otherSources = toLinkItems(content.getOtherSources());
                        String placementName = display.getPlacement();
                        // LinkPosition.valueOf throws for a placement name that matches no
                        // constant, which aborts the conversion of the whole page.
                        LinkPosition placement = placementName != null ? LinkPosition.valueOf(placementName) : null;
                        List localisations = display.getLocalisations();
                        LocalisationDto localisation;
                        String componentTitle;
                        if (localisations == null || (localisation = (LocalisationDto) CollectionUtils.O0(localisations)) == null || (componentTitle = localisation.getTitle()) == null) {
                            componentTitle = "";
                        }
                        LinkDto load = content.getLoad();
                        String componentId = component.getId();
                        Intrinsics.checkNotNull(componentId);
                        // Mask 16 drops the parameter map, which is already null here, and keeps
                        // the refresh flag. That flag is true exactly when at least one other
                        // source has a load type.
                        Scheduler2 link = buildLink(this, load, presentation, componentId, imageType, null, !((Collection) otherSources).isEmpty(), label, componentTitle, 16);
                        String id = component.getId();
                        String title = component.getTitle();
                        List items = null;
                        // Items are read again from the component's contents through
                        // CollectionUtils.O0, not taken from content.
                        ContentDto firstContent = (ContentDto) CollectionUtils.O0(component.getContents());
                        if (firstContent != null) {
                            items = firstContent.getItems();
                        }
                        result.add(new MatrixComponent(id, title, imageType, placement, link, componentTitle, rowCount, columnCount, items, groupId, otherSources));
                        continue;
                    }
                    case "TABBAR": {
                        List contents = component.getContents();
                        ArrayList labels = new ArrayList();
                        ArrayList tabs = new ArrayList();
                        if (contents != null) {
                            // Each content becomes one tab. Its label is the localised title, or
                            // an empty string, and its child components are converted recursively
                            // with the same page id and label. Content without children still adds
                            // an empty tab, so labels and tabs stay aligned by index.
                            for (ContentDto content : (List<ContentDto>) contents) {
                                DisplayDto display = content.getDisplay();
                                Intrinsics.checkNotNull(display);
                                List localisations = display.getLocalisations();
                                LocalisationDto localisation;
                                String tabTitle;
                                if (localisations == null || (localisation = (LocalisationDto) CollectionUtils.O0(localisations)) == null || (tabTitle = localisation.getTitle()) == null) {
                                    tabTitle = "";
                                }
                                labels.add(tabTitle);
                                Collection children = (Collection) content.getComponents();
                                if (children != null && !children.isEmpty()) {
                                    tabs.add(convertComponents(presentation, label, content.getComponents()));
                                    continue;
                                }
                                tabs.add(EmptyListHolder.a);
                            }
                        }
                        String id = component.getId();
                        Intrinsics.checkNotNull(id);
                        String title = component.getTitle();
                        List tabList = CollectionUtils.n1(tabs);
                        List sortOptions = component.getSortOptions();
                        result.add(new TabBarComponent(id, title, labels, tabList, sortOptions));
                        continue;
                    }
                    case "TEMPLATE": {
                        List contents = component.getContents();
                        ContentDto content = contents != null ? (ContentDto) CollectionUtils.O0(contents) : null;
                        DisplayDto display = content != null ? content.getDisplay() : null;
                        Intrinsics.checkNotNull(display);
                        ImageType imageType = parseSnapshotMode(display.getImageType());
                        String placementName = display.getPlacement();
                        LinkPosition placement = null;
                        if (placementName != null) {
                            placement = LinkPosition.valueOf(placementName);
                        }
                        // Template links carry the client's aspectRatio as a parameter. Mask 32
                        // keeps these parameters and only forces the refresh flag off. Load
                        // parameters are merged first, so aspectRatio overrides a load parameter
                        // with the same name.
                        TreeMap params = new TreeMap();
                        params.put("aspectRatio", this.aspectRatio);
                        List localisations = display.getLocalisations();
                        LocalisationDto localisation;
                        String componentTitle;
                        if (localisations == null || (localisation = (LocalisationDto) CollectionUtils.O0(localisations)) == null || (componentTitle = localisation.getTitle()) == null) {
                            componentTitle = "";
                        }
                        LinkDto load = content.getLoad();
                        String componentId = component.getId();
                        Intrinsics.checkNotNull(componentId);
                        Scheduler2 link = buildLink(this, load, presentation, componentId, imageType, params, false, label, componentTitle, 32);
                        // The display condition is mapped by toDisplayCondition. Unknown condition
                        // types become null.
                        ConditionInfo condition = toDisplayCondition(content.getDisplay().getDisplayCondition());
                        String id = component.getId();
                        String title = component.getTitle();
                        result.add(new ElementsTemplateComponent(id, title, imageType, placement, link, componentTitle, condition));
                        continue;
                    }
                    case "MENU": {
                        List contents = component.getContents();
                        ContentDto content = null;
                        if (contents != null) {
                            // A MENU needs content and a menu type. checkNotNull throws when
                            // either is missing, and MenuType.valueOf throws on an unknown name.
                            // The link has no image type and no component title.
                            content = (ContentDto) CollectionUtils.M0(contents);
                        }
                        Intrinsics.checkNotNull(content);
                        String menuTypeName = component.getMenuType();
                        Intrinsics.checkNotNull(menuTypeName);
                        MenuType menuType = MenuType.valueOf(menuTypeName);
                        LinkDto load = content.getLoad();
                        String componentId = component.getId();
                        Intrinsics.checkNotNull(componentId);
                        Scheduler2 link = buildLink(this, load, presentation, componentId, null, null, false, label, null, 48);
                        String id = component.getId();
                        String title = component.getTitle();
                        result.add(new MenuComponent(id, menuType, title, link));
                        continue;
                    }
                    case "STRIP": {
                        List contents = component.getContents();
                        ContentDto content = contents != null ? (ContentDto) CollectionUtils.O0(contents) : null;
                        DisplayDto display = content != null ? content.getDisplay() : null;
                        // STRIP tolerates missing content or display: the image type falls back to
                        // SNAPSHOT, the placement to null and the title to an empty string.
                        ImageType imageType = parseSnapshotMode(display != null ? display.getImageType() : null);
                        String placementName;
                        LinkPosition placement;
                        if (display != null && (placementName = display.getPlacement()) != null) {
                            placement = LinkPosition.valueOf(placementName);
                        } else {
                            placement = null;
                        }
                        List localisations;
                        LocalisationDto localisation;
                        String componentTitle;
                        if (display == null || (localisations = display.getLocalisations()) == null || (localisation = (LocalisationDto) CollectionUtils.O0(localisations)) == null
                                || (componentTitle = localisation.getTitle()) == null) {
                            componentTitle = "";
                        }
                        LinkDto load = content != null ? content.getLoad() : null;
                        String componentId = component.getId();
                        Intrinsics.checkNotNull(componentId);
                        Scheduler2 link = buildLink(this, load, presentation, componentId, imageType, null, false, label, componentTitle, 48);
                        LinkDto stripLoad;
                        Integer limit;
                        // The limit is passed through as given, except that a NETFLIX load must
                        // carry one; checkNotNull throws when it is missing.
                        if (content != null && (stripLoad = content.getLoad()) != null) {
                            if (Intrinsics.areEqual("NETFLIX", stripLoad.getType())) {
                                limit = stripLoad.getLimit();
                                Intrinsics.checkNotNull(limit);
                            } else {
                                limit = stripLoad.getLimit();
                            }
                        } else {
                            limit = null;
                        }
                        List otherSources = toLinkItems(content != null ? content.getOtherSources() : null);
                        DisplayDto conditionDisplay;
                        DisplayCondition displayCondition;
                        if (content != null && (conditionDisplay = content.getDisplay()) != null) {
                            displayCondition = conditionDisplay.getDisplayCondition();
                        } else {
                            displayCondition = null;
                        }
                        ConditionInfo condition = toDisplayCondition(displayCondition);
                        String id = component.getId();
                        String title = component.getTitle();
                        String groupId = null;
                        if (content != null) {
                            groupId = content.getGroupId();
                        }
                        result.add(new StripComponent(id, title, imageType, placement, link, componentTitle, limit, groupId, otherSources, condition));
                        continue;
                    }
                    case "BANNERSTRIP": {
                        List contents = component.getContents();
                        ContentDto content = contents != null ? (ContentDto) CollectionUtils.O0(contents) : null;
                        String style = component.getStyle();
                        // Banner image type follows the component style: SLIDER gives AD_SLIDER,
                        // INLINE gives AD_INLINE, and anything else gives null.
                        ImageType imageType = Intrinsics.areEqual(style, "SLIDER") ? ImageType.AD_SLIDER : Intrinsics.areEqual(style, "INLINE") ? ImageType.AD_INLINE : null;
                        LinkDto load = content != null ? content.getLoad() : null;
                        String componentId = component.getId();
                        Intrinsics.checkNotNull(componentId);
                        Scheduler2 link = buildLink(this, load, presentation, componentId, imageType, null, false, label, null, 48);
                        String id = component.getId();
                        String title = component.getTitle();
                        DisplayDto display;
                        boolean fullWidth;
                        if (content != null && (display = content.getDisplay()) != null) {
                            fullWidth = Intrinsics.areEqual(display.getFullWidth(), Boolean.TRUE);
                        } else {
                            fullWidth = false;
                        }
                        BannerType bannerType;
                        // Banner type precedence: a fullWidth display gives FULL. Otherwise a
                        // SLIDER style gives SLIDER. Otherwise the layout decides, taken from the
                        // component or, when that has none, from the content. A layout equal to
                        // SLIDER gives SLIDER, and every other case, including both layouts
                        // missing, gives INLINE.
                        if (fullWidth) {
                            bannerType = BannerType.FULL;
                        } else {
                            boolean slider = Intrinsics.areEqual(component.getStyle(), "SLIDER");
                            bannerType = BannerType.SLIDER;
                            if (!slider) {
                                Object layout = component.getLayout();
                                if (layout == null) {
                                    layout = content != null ? content.getLayout() : null;
                                }
                                if (!Intrinsics.areEqual(layout, "SLIDER")) {
                                    bannerType = BannerType.INLINE;
                                }
                            }
                        }
                        result.add(new AdBannerComponent(id, title, bannerType, link));
                        continue;
                    }
                    case "MULTISTRIP": {
                        List contents = component.getContents();
                        ContentDto content = contents != null ? (ContentDto) CollectionUtils.O0(contents) : null;
                        DisplayDto display = content != null ? content.getDisplay() : null;
                        ImageType imageType = parseSnapshotMode(display != null ? display.getImageType() : null);
                        String placementName;
                        LinkPosition placement;
                        if (display != null && (placementName = display.getPlacement()) != null) {
                            placement = LinkPosition.valueOf(placementName);
                        } else {
                            placement = null;
                        }
                        List localisations;
                        LocalisationDto localisation;
                        String componentTitle;
                        if (display == null || (localisations = display.getLocalisations()) == null || (localisation = (LocalisationDto) CollectionUtils.O0(localisations)) == null
                                || (componentTitle = localisation.getTitle()) == null) {
                            componentTitle = "";
                        }
                        LinkDto load = content != null ? content.getLoad() : null;
                        String componentId = component.getId();
                        Intrinsics.checkNotNull(componentId);
                        Scheduler2 link = buildLink(this, load, presentation, componentId, imageType, null, false, label, componentTitle, 48);
                        String id = component.getId();
                        String title = component.getTitle();
                        String groupId = null;
                        if (content != null) {
                            groupId = content.getGroupId();
                        }
                        // MULTISTRIP passes the whole content object to its component, not only
                        // the load, along with a link built the same way as for STRIP.
                        result.add(new MultiStripComponent(id, title, content, componentTitle, imageType, placement, link, groupId));
                        continue;
                    }
                    default:
                        continue;
                }
            }
        }
        return result;
    }

    public final ArrayList convertCards(List elements, ImageType defaultImageType, String elementScrollGroup, String label, String section, String partition, String overrideImage)
            throws ParseException {
        // Cards are flagged only when the scroll group is exactly "CW". The image host is re-read
        // for each element and replaced by an empty string when unset. The other arguments go to
        // ErrorMapper2.toCard in the same order.
        boolean isCw = Intrinsics.areEqual(elementScrollGroup, "CW");
        Iterable iterable = (Iterable) elements;
        ArrayList arrayList = new ArrayList(e11.u0(iterable, 10));
        for (ElementDto cards : (Iterable<ElementDto>) iterable) {
            String imageHost = connectionSettings.getImageHost();
            if (imageHost == null) {
                imageHost = "";
            }
            arrayList.add(ErrorMapper2.toCard(cards, defaultImageType, isCw, imageHost, label, section, partition, overrideImage));
        }
        return arrayList;
    }

    public static Section convertSection(ElementDto element) {
        int id = element.getId();
        Integer topItemValue = element.getTopItem();
        // Every section must carry a topItem, and checkNotNull throws otherwise. Subsections are
        // converted recursively, depth first. A null subsection list gives an empty list, so leaf
        // sections have no children.
        Intrinsics.checkNotNull(topItemValue);
        int topItem = topItemValue;
        List subSections = element.getSubSections();
        List secondaryContent;
        if (subSections != null) {
            Iterable iterable = (Iterable) subSections;
            ArrayList children = new ArrayList(e11.u0(iterable, 10));
            secondaryContent = children;
            for (ElementDto child : (Iterable<ElementDto>) iterable) {
                children.add(convertSection(child));
            }
        } else {
            secondaryContent = EmptyListHolder.a;
        }
        return new Section(secondaryContent, id, topItem);
    }

    public static List toLinkItems(List list) {
        List result;
        if (list != null) {
            Iterable iterable = (Iterable) list;
            ArrayList withType = new ArrayList();
            // The first pass keeps only sources whose load has a non-null type. The second pass
            // maps those to LoadSource with the load's limit, offset, filters and extras. Sources
            // with no load or no type are dropped, and a null input gives an empty list.
            for (Object item : iterable) {
                LinkDto load = ((OtherSourcesDto) item).getLoad();
                if ((load != null ? load.getType() : null) != null) {
                    withType.add(item);
                }
            }
            ArrayList items = new ArrayList(e11.u0(withType, 10));
            result = items;
            for (OtherSourcesDto source : (ArrayList<OtherSourcesDto>) withType) {
                LinkDto load = source.getLoad();
                Intrinsics.checkNotNull(load);
                String type = load.getType();
                Intrinsics.checkNotNull(type);
                Integer limit = source.getLoad().getLimit();
                Integer offset = source.getLoad().getOffset();
                List filters = source.getLoad().getFilters();
                LinkExtrasBuilder builder = new LinkExtrasBuilder();
                builder.extras = source.getLoad().getExtras();
                LinkExtras extras = builder.build();
                items.add(new LoadSource(type, limit, offset, filters, extras));
            }
        } else {
            result = EmptyListHolder.a;
        }
        return result;
    }

    public final Result errorFrom(Throwable e) {
        // An exception becomes status -1, error code -1 and UnknownError, and the exception itself
        // is kept in the result.
        return new Result(-1, (short) -1, UnknownError.INSTANCE, null, e);
    }

    public static ImageType parseSnapshotMode(String mode) {
        ImageType imageType = ImageType.SNAPSHOT;
        if (mode == null) {
            return imageType;
        }
        try {
            // The mode is uppercased with the root locale before the lookup, so lower-case names
            // still match the constants. A name that still fails valueOf leaves SNAPSHOT, the same
            // result as a null mode.
            String upperMode = mode.toUpperCase(Locale.ROOT);
            imageType = ImageType.valueOf(upperMode);
        } catch (Throwable e) {
        }
        return imageType;
    }


    public static Result errorResponse(int httpCode, Integer retryAfter, ResponseBodyHolder responseBody) {
        Object error;
        short errorCode;
        // Maps the HTTP code. 200 gives no error. 400, 401, 403 and 404 give their specific
        // errors. Any code from 500 to 599 gives a ServerError carrying the retry-after value and
        // the code, and every other code gives UnknownError. For example, 503 with retry-after 30
        // yields ServerError(30, 503).
        if (httpCode == 200) {
            error = null;
        } else if (httpCode == 400) {
            error = BadRequestError.INSTANCE;
        } else if (httpCode == 401) {
            error = UnauthorizedError.INSTANCE;
        } else if (httpCode == 403) {
            error = ForbiddenError.INSTANCE;
        } else if (httpCode == 404) {
            error = NotFoundError.INSTANCE;
        } else {
            if (500 <= httpCode && httpCode < 600) {
                error = new ServerError(retryAfter, httpCode);
            } else {
                error = UnknownError.INSTANCE;
            }
        }
        // The error code is read from the errorCode field of the body text as parsed by rl3. Null
        // body text is parsed as an empty string. A null body or any parse failure gives -1.
        if (responseBody != null) {
            try {
                rl3 jsonParser = new rl3();
                String s = responseBody.g();
                int init = StringUtils.INIT;
                if (s == null) {
                    s = "";
                }
                errorCode = ((ApiResponseBody) jsonParser.c(ApiResponseBody.class, s)).errorCode;
            } catch (Throwable th) {
                errorCode = -1;
            }
        } else {
            errorCode = -1;
        }
        // The HTTP code is kept in the result even for 200, when no error object is set.
        return new Result(httpCode, errorCode, error, null, null);
    }

    public static Date adjustRefreshDate(RefreshableResponse response, Integer period, Date newRefreshDate) {
        // A null or blank refreshStart gives no refresh date. Otherwise it is parsed by
        // DateParser.d from position 0. A thrown failure, or a ResultFailure returned by ns.D,
        // also gives null.
        String startDate = response.getRefreshStart();
        boolean blank = startDate == null || StringUtils2.c1(startDate);
        Date date = null;
        Date refreshStart;
        if (blank) {
            refreshStart = null;
        } else {
            Object parsed;
            try {
                parsed = DateParser.d(startDate, new ParsePosition(0));
            } catch (Throwable th) {
                parsed = ns.D(th);
            }
            refreshStart = (Date) (parsed instanceof ResultFailure ? null : parsed);
        }
        // Without a period, the parsed start is returned unchanged. Callers pass null for
        // non-positive periods, so the loop below always moves forward.
        if (refreshStart != null) {
            if (period != null) {
                int periodInSeconds = period;
                ErrorMapper2.debug("Adjusting refresh start, refreshStart=" + refreshStart + ", refreshPeriod=" + periodInSeconds);
                long refreshTime = refreshStart.getTime();
                long minimumTime = newRefreshDate.getTime();
                // For example, a start of 1,000,000 ms, a period of 300 s and an expiry of
                // 1,700,000 ms step through 1,300,000 and 1,600,000 to 1,900,000, which is
                // returned. A start at or after the expiry is returned as is.
                if (refreshTime >= minimumTime) {
                    ErrorMapper2.debug("Adjust not required");
                } else {
                    // Step forward by whole periods until the start reaches the expiry time
                    long periodMillis = periodInSeconds * 1000L;
                    do {
                        refreshTime += periodMillis;
                    } while (refreshTime < minimumTime);
                    refreshStart = new Date(refreshTime);
                    ErrorMapper2.debug("Adjusted date " + refreshStart);
                }
            }
            date = refreshStart;
        }
        return date;
    }
}
