/*
 * Keeps an in-memory, file-backed list of the user's purchases, refreshes it from a remote API and
 * answers lookups by key, product or add-on group. The cache object doubles as the lock for
 * purchase state. refreshCache fetches the list, stores it, derives ownerId from it, saves it to a
 * file, flushes any pending module entry and notifies listeners. Each purchase request sets
 * retryCount to 6, and every scheduleRetry call uses one retry. Account events with code 400 empty
 * the cache and delete its file.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import tv.mirada.iris.android.androidinterface.service.ServiceException;

public final class PurchaseService extends ServiceBase implements ErrorCode2, EventListener3, CacheAware, AuthenticatedRepository {

    public final UserService accountManager;
    public final PurchaseApiClient apiClient;
    public final PurchaseData cache;
    public String ownerId;
    public final BaseSerializer fileStore;
    public final TaskQueue dispatcher;
    public ModuleUpdater storage;
    public PurchaseListener listener;
    public final ImageLoader scheduler;
    public final PurchaseServiceTask saveTask;
    /**
     * Set by restoreState and consumed by refreshCache after a successful fetch, which stores it
     * under "PURCHASE_LIST" and then clears it.
     */
    public volatile ModuleInfo pendingCache;
    /**
     * Remaining retry rounds. Each purchase request sets it to 6, and restoreState zeroes it.
     */
    public int retryCount;

    public PurchaseService(
        ImageLoader scheduler,
        UserService accountManager,
        StorageSerializer fileStore,
        PlaybackState listener,
        PurchaseApiClient apiClient,
        ImageLoader dispatcher) {
        super("PurchaseService", 0);
        this.cache = new PurchaseData();
        this.saveTask = new PurchaseServiceTask(this, 0);
        this.storage = new DefaultModuleUpdater();
        this.retryCount = 0;
        this.scheduler = scheduler;
        this.accountManager = accountManager;
        // Registering here lets onEvent react to account events with code 400.
        accountManager.addListener(this);
        this.listener = listener;
        this.apiClient = apiClient;
        this.dispatcher = dispatcher;
        this.fileStore = fileStore;
    }

    /**
     * A purchase with no expiration date never expires, and one expiring exactly at now counts as
     * expired. A null timestamp means the current time. Example: expiration 1000 with now 1000
     * gives true.
     */
    public static boolean isExpired(Purchase2 purchase2, Long timestamp) {
        long now = timestamp != null ? timestamp : System.currentTimeMillis();
        Date expiration = purchase2.expirationDate;
        return expiration != null && expiration.getTime() <= now;
    }

    @Override
    public final boolean matchesOwner(CacheKey cacheKey) {
        String tag = cacheKey.tag;
        // An untagged key matches any owner. A tagged key matches only when its tag equals
        // ownerId, so while ownerId is null no tagged key matches.
        return tag == null || Objects.equals(this.ownerId, tag);
    }

    @Override
    public final boolean matchesItemOwner(TaggedEntry entry) {
        String tag = entry.tag;
        return tag == null || Objects.equals(this.ownerId, tag);
    }

    /**
     * Does nothing once retryCount reaches zero. Otherwise it uses one retry, runs task variant 1
     * on the dispatcher at once and schedules variant 2 on the scheduler with delay argument 10.
     */
    public final void scheduleRetry() {
        if (this.retryCount <= 0) {
            return;
        }
        this.retryCount--;
        ((ImageLoader) this.dispatcher).execute(new PurchaseServiceTask(this, 1));
        this.scheduler.schedule(new PurchaseServiceTask(this, 2), 10);
    }

    @Override
    public final Result sendPurchase(String productId, String offerId, String skuId) {
        Result result = this.apiClient.purchase(this.accountManager.profile.identityToken, productId, offerId, skuId);
        // The count is set before scheduleRetry, so the first call uses one retry and leaves 5.
        this.retryCount = 6;
        this.scheduleRetry();
        // The listener is told whether or not the request succeeded.
        if (this.listener != null) {
            this.listener.onPurchasesChanged();
        }
        return result;
    }

    public final Result fetchPurchases(Boolean keepCache, Boolean includeHistory) {
        String identityToken = this.accountManager.profile.identityToken;
        // Unboxing happens before the try, so null flags throw NullPointerException to the caller,
        // as does a null identity token at the check below.
        boolean keepCacheFlag = keepCache;
        boolean eventPropType = includeHistory;
        PurchaseApiClient client = this.apiClient;
        client.getClass();
        Intrinsics.checkNotNullParameter(identityToken, "identityToken");
        try {
            PurchaseApi api = (PurchaseApi) client.api;
            Map headers = (Map) client.headers;
            String tenantId = client.config.tenantId;
            ParentalStatus status = (ParentalStatus) ((fe3) client.statusSource).invoke();
            // The minor flag is true only when a status is available and its age group is MINOR.
            boolean flag = status != null && status.ageGroup == AgeGroup.MINOR;
            Result2 result = api.getPurchases(
                headers, eventPropType, null, flag, keepCacheFlag, identityToken, null, tenantId, null, null
            ).execute();
            Intrinsics.checkNotNullExpressionValue(result, "response");
            return client.toResult(result);
        } catch (Throwable th) {
            th.printStackTrace();
            return client.toError(th);
        }
    }

    /**
     * Does nothing without an account manager and profile. The work runs under the cache lock, and
     * the nested lock on the same object is reentrant. Any failure, an unsuccessful result
     * included, invalidates "PURCHASE_LIST" and is rethrown by wrapException as a
     * ServiceException, so the throw null after it is never reached.
     */
    public final void refreshCache() {
        UserService accountManager = this.accountManager;
        if (accountManager != null && accountManager.profile != null) {
            synchronized (this.cache) {
                try {
                    Result apiResult = fetchPurchases(Boolean.FALSE, Boolean.FALSE);
                    if (apiResult.isSuccess() && apiResult.data != null) {
                        PurchaseListResponse response = (PurchaseListResponse) apiResult.data;
                        String cacheToken = response.cacheToken;
                        if (cacheToken != null) {
                            synchronized (this.cache) {
                                this.cache.token = cacheToken;
                            }
                        }
                        this.cache.setPurchases(response.purchases);
                        updateCurrentTier();
                        // The file is saved after updateCurrentTier, from the same list the owner
                        // was derived from.
                        this.fileStore.save(this.cache, "purchase-service-cache-file");
                        if (this.pendingCache != null) {
                            this.storage.store("PURCHASE_LIST", this.pendingCache);
                            this.pendingCache = null;
                        }
                        // Listeners receive the event with code 100 before the one with code 0.
                        notifyListeners(new ChangeEvent(100, 14, this));
                        notifyListeners(new ChangeEvent(0, 14, this));
                        return;
                    }
                    // A failed call or missing data reaches the catch below through this
                    // exception.
                    throw new ServiceException("Error: " + apiResult.error);
                } catch (Throwable th) {
                    this.storage.invalidate("PURCHASE_LIST");
                    wrapException(th);
                    throw null;
                }
            }
        }
    }

    @Override
    public final String getCacheToken() {
        synchronized (this.cache) {
            return this.cache.token;
        }
    }

    @Override
    public final Set getCacheKeys() {
        return Collections.singleton("PURCHASE_LIST");
    }

    /**
     * Sets ownerId to the tag of the first TIER purchase that has a tag and no expiration date. If
     * none qualifies, ownerId keeps its previous value. Example: ADDON tagged a, then TIER tagged
     * b with an expiry, then TIER tagged c without one, sets ownerId to c.
     */
    public final void updateCurrentTier() {
        ArrayList list = this.cache.purchases;
        List emptyList = r21.a;
        if (list == null || list.isEmpty()) {
            return;
        }
        for (Purchase2 purchase : (ArrayList<Purchase2>) list) {
            CacheKey key = purchase == null ? null : purchase.cacheKey;
            if (key == null || key.type != ProductType.TIER) {
                continue;
            }
            String tag = key.tag;
            if (tag != null && purchase.expirationDate == null) {
                this.ownerId = tag;
                break;
            }
        }
    }

    @Override
    public final ArrayList getPurchases() {
        // Runs task variant 6 synchronously. Any failure is printed and rethrown through
        // wrapException as a ServiceException.
        io.sentry.util.h task = new io.sentry.util.h(this, 6);
        Object result;
        try {
            result = task.f();
        } catch (Throwable th) {
            th.printStackTrace();
            wrapException(th);
            throw null;
        }
        return (ArrayList) result;
    }

    @Override
    public final void onEvent(ChangeEvent evt) {
        // Only code 400 is handled; all other events are ignored.
        if (evt.code == 400) {
            this.clearCache();
        }
    }

    @Override
    public final boolean purchaseItem(MessageSource messageSource, String context, boolean enabled) throws ServiceException {
        // Returns false when there is no account manager or the user is not logged in, and the
        // whole request runs under the cache lock. With enabled true, context must pass the
        // Analytics3 check, or ServiceException code 30 is thrown. Retries are scheduled even when
        // the purchase fails. Only a successful result notifies the listener and returns true.
        boolean b = false;
        if (this.accountManager != null) {
            synchronized (this.cache) {
                if (this.accountManager.isLoggedIn()) {
                    boolean b2 = !enabled || new Analytics3(this.accountManager).isAllowed(context);
                    if (!b2) {
                        throw new ServiceException(30, null);
                    }

                    String skuId = null;
                    if (messageSource.sku != null) {
                        skuId = messageSource.sku.id;
                    }

                    Result res = this.apiClient.purchase(this.accountManager.profile.identityToken, messageSource.productId, messageSource.offerId, skuId);

                    this.retryCount = 6;
                    this.scheduleRetry();
                    if (res.isSuccess()) {
                        if (this.listener != null) {
                            this.listener.onPurchasesChanged();
                        }

                        b = true;
                    }
                }
            }
        }
        return b;
    }

    @Override
    public final Purchase2 findPurchase(CacheKey cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        // A single now is captured before locking and used for both the expiry and start-date
        // checks. The first purchase that has an equal key, has not expired, passes the owner
        // check and has no future start date is returned.
        long now = System.currentTimeMillis();
        synchronized (this.cache) {
            for (Purchase2 purchase2 : (ArrayList<Purchase2>) this.cache.purchases) {
                if (purchase2 != null && cacheKey.equals(purchase2.cacheKey) && !isExpired(purchase2, now)
                        && this.matchesOwner(cacheKey)) {
                    Date start = purchase2.startDate;
                    if (start != null && now < start.getTime()) {
                        continue;
                    }
                    return purchase2;
                }
            }
            return null;
        }
    }

    /**
     * Matches by productId only, with no owner or start-date check. Purchases are scanned in cache
     * order, so the first unexpired purchase matching any product wins. Returns null when logged
     * out.
     */
    @Override
    public final Purchase2 findPurchaseForProducts(List list) {
        long purchaseTs = System.currentTimeMillis();
        if (this.accountManager != null) {
            synchronized (this.cache) {
                if (this.accountManager.isLoggedIn()) {
                    for (Purchase2 purchase2 : (ArrayList<Purchase2>) this.cache.purchases) {
                        for (MessageSource productData : (List<MessageSource>) list) {
                            if (productData.productId.equals(purchase2.productId)
                                && !isExpired(purchase2, purchaseTs)) {
                                return purchase2;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final Purchase2 findPurchaseForProduct(MessageSource productData) {
        ArrayList list = new ArrayList<>();
        list.add(productData);
        return this.findPurchaseForProducts(list);
    }

    @Override
    public final void setListener(ErrorMapper2 listener) {
        this.listener = listener;
    }

    @Override
    public final void restoreState(Map cache) {
        // Acts only when the map holds a "PURCHASE_LIST" entry and a scheduler exists. It cancels
        // the remaining retries, keeps the entry as pendingCache for refreshCache, and runs
        // saveTask.
        ModuleInfo cacheData = (ModuleInfo) cache.get("PURCHASE_LIST");
        if (cacheData != null && this.scheduler != null) {
            if (this.retryCount > 0) {
                this.retryCount = 0;
            }

            this.pendingCache = cacheData;
            this.scheduler.execute(this.saveTask);
        }
    }

    @Override
    public final void setAccount(String s) {
        this.apiClient.setAccount(s);
    }

    @Override
    public final ArrayList getCachedPurchases() {
        // Returns the cache's own list object; the lock covers only the read of the field.
        synchronized (this.cache) {
            return this.cache.purchases;
        }
    }

    @Override
    public final void loadFromCache() {
        // Prefers the saved PurchaseData file, restoring both token and purchases. Otherwise it
        // falls back to a bare purchase list read from the legacy store under the same name, which
        // leaves the token unchanged. If neither exists, "PURCHASE_LIST" is invalidated. Both load
        // paths recompute ownerId.
        PurchaseData file = (PurchaseData) this.fileStore.load("purchase-service-cache-file");
        if (file != null) {
            synchronized (this.cache) {
                this.cache.token = file.token;
                this.cache.setPurchases(file.purchases);
                this.updateCurrentTier();
            }
        } else {
            ArrayList cache = (ArrayList) this.fileStore.legacyStore.read("purchase-service-cache-file");
            if (cache != null) {
                synchronized (this.cache) {
                    this.cache.setPurchases(cache);
                    this.updateCurrentTier();
                }
            } else {
                this.storage.invalidate("PURCHASE_LIST");
            }
        }

    }

    @Override
    public final boolean isConsumable(Purchase2 purchase) {
        // Returns false without a profile or identity token. Otherwise it runs ServiceCall variant
        // 8 synchronously and returns its Boolean, and any failure is rethrown through
        // wrapException.
        UserProfile p = this.accountManager.profile;
        String identityToken = p != null ? p.identityToken : null;
        if (identityToken != null) {
            ServiceCall call = new ServiceCall(8, this, identityToken, purchase);
            Object result;
            try {
                result = call.call();
            } catch (Throwable th) {
                th.printStackTrace();
                wrapException(th);
                throw null;
            }
            if ((Boolean) result) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getOwnerId() {
        return this.ownerId;
    }

    @Override
    public final Purchase2 findAddonPurchase(AddonGroup addonGroup) {
        // Applies the same expiry, owner and start-date checks as findPurchase, but the key must
        // be an ADDON contained in the group's addons list. A null group, a logged-out user or a
        // null addons list gives null.
        if (addonGroup != null) {
            UserService accountManager = this.accountManager;
            if (accountManager != null && accountManager.isLoggedIn()) {
                List addons = addonGroup.addons;
                if (addons == null) {
                    return null;
                }
                long now = System.currentTimeMillis();
                synchronized (this.cache) {
                    for (Purchase2 purchase2 : (ArrayList<Purchase2>) this.cache.purchases) {
                        if (purchase2 != null) {
                            CacheKey key = purchase2.cacheKey;
                            if (key != null && key.type == ProductType.ADDON && addons.contains(key) && this.matchesOwner(key)
                                    && !isExpired(purchase2, now)) {
                                Date start = purchase2.startDate;
                                if (start != null && now < start.getTime()) {
                                    continue;
                                }
                                return purchase2;
                            }
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public final void clearCache() {
        // The list is emptied in place and the file deleted under the lock; the storage entry is
        // invalidated after the lock is released.
        synchronized (this.cache) {
            this.cache.purchases.clear();
            this.fileStore.delete("purchase-service-cache-file");
        }

        this.storage.invalidate("PURCHASE_LIST");
    }

    @Override
    public final void setStorage(ModuleStore storage) {
        this.storage = storage;
    }

    @Override
    public final Purchase2 findFirstPurchase(List productKeys) {
        // Keys are tried in list order, and the first one with a purchase decides the result.
        for (CacheKey productKey : (List<CacheKey>) productKeys) {
            if (this.findPurchase(productKey) != null) {
                return this.findPurchase(productKey);
            }
        }

        return null;
    }
}
