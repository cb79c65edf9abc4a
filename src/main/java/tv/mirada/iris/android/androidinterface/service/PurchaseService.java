/*
 * Keeps the current user's purchase list, fetched from a PurchaseDataSource, cached by the
 * serializer under "purchase-service-cache-file" and searched for matches to products, packages
 * and services. A refresh runs on the background tasks service when polling reports a changed
 * PURCHASE_LIST module, and as a countdown of repeated refreshes after a purchase or restore. A
 * successful refresh replaces the items, recomputes selectedTierId, saves the cache, commits any
 * pending module to the updater and dispatches notifications 100 and then 0; a failed one marks
 * the module missing. Reads and writes of the list synchronize on purchaseList.
 */
package tv.mirada.iris.android.androidinterface.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

import tv.iris.logger.Logger;

import tv.mirada.iris.android.androidcomponents.localnetwork.LocalNetworkDevicePurchasesUpdater;
import tv.mirada.iris.android.androidinterface.MiradaExecutor;
import tv.mirada.iris.android.androidinterface.comms.IrisInterfaceException;
import tv.mirada.iris.android.androidinterface.comms.PurchaseFilterResponse;
import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.comms.purchases.PurchasesApiClient;
import tv.mirada.iris.android.androidinterface.model.CorePackage;
import tv.mirada.iris.android.androidinterface.model.CoreService;
import tv.mirada.iris.android.androidinterface.model.ElementsCorePackage;
import tv.mirada.iris.android.androidinterface.model.Module;
import tv.mirada.iris.android.androidinterface.model.PackageLevelType;
import tv.mirada.iris.android.androidinterface.model.Product;
import tv.mirada.iris.android.androidinterface.model.Purchase;
import tv.mirada.iris.android.androidinterface.model.PurchaseList;
import tv.mirada.iris.android.androidinterface.model.User;
import tv.mirada.iris.android.androidinterface.service.serialization.PurchasesSerializer;
import tv.mirada.iris.domain.ValidateSubscriberPinUseCase;

public class PurchaseService extends Service implements PurchaseRepository, ServiceListener, DataSourceObserver, RetrofitService, DataSourceUpdater.IntensivePolling {
    public final UserService userService;
    /**
     * Stores the whole PurchaseList; loadFromCache also accepts a plain ArrayList saved under the
     * same key through the storage service.
     */
    public final ByteArraySerializer cacheSerializer;
    public final BackgroundTasksService tasksService;
    public final PurchaseDataSource dataSource;
    public final MiradaExecutor executor;
    public final PurchaseList purchaseList;
    /**
     * One Runnable instance, reused each time a refresh is queued on tasksService.
     */
    public final Runnable refreshTask;
    /**
     * Refreshes still to run: purchaseProduct and restorePurchase set it to 6, scheduleRetry
     * counts it down and onModulesUpdated resets it to 0.
     */
    public int retryCount;
    /**
     * Starts as a NullDataSourceUpdater, so markMissing and updateModule calls do nothing until
     * attachPollingService replaces it.
     */
    public DataSourceUpdater updater;
    /**
     * Set by onModulesUpdated and cleared by refreshPurchases, which can run on different threads.
     * It reaches the updater only after a successful refresh, so a failed refresh leaves it in
     * place for the next attempt.
     */
    public volatile Module pendingModule;
    public PurchasesChangedMessageSender changedMessageSender;
    /**
     * Description of the first TIER package in the list whose purchase has no purchaseDate. It
     * stays null until one is found and keeps its previous value when a later list has none.
     */
    public String selectedTierId;

    public PurchaseService(final BackgroundTasksService tasksService, final UserService userService, final PurchasesSerializer serializer, final DeviceRepository messaging, final PurchasesApiClient dataSource, final BackgroundTasksService executor) {
        super("PurchaseService", 0);

        this.purchaseList = new PurchaseList();
        this.refreshTask = this::refreshPurchases;
        this.updater = new NullDataSourceUpdater<>();
        this.retryCount = 0;

        this.tasksService = tasksService;
        this.userService = userService;
        // Lets the user service's notifications reach onServiceNotification, where type 400 clears
        // all purchase data.
        this.userService.addListener(this);
        this.changedMessageSender = messaging;
        this.dataSource = dataSource;
        this.executor = executor;
        this.cacheSerializer = serializer;
    }

    @Override
    public final void loadFromCache() {
        // Tried in this order: a full PurchaseList, then a plain ArrayList of items, and if
        // neither exists the module is reported missing to the updater.
        final PurchaseList list = (PurchaseList) this.cacheSerializer.load("purchase-service-cache-file");
        if (list != null) {
            synchronized (this.purchaseList) {
                // Only the PurchaseList form carries a listId; the ArrayList fallback leaves the
                // current listId unchanged.
                this.purchaseList.listId = list.listId;
                this.purchaseList.setItems(list.items);
                this.updateTierSelection();
            }
        } else {
            final ArrayList items = (ArrayList) this.cacheSerializer.getStorageService().loadObject("purchase-service-cache-file");
            if (items != null) {
                synchronized (this.purchaseList) {
                    this.purchaseList.setItems(items);
                    this.updateTierSelection();
                }
            } else {
                this.updater.markMissing("PURCHASE_LIST");
            }
        }
    }

    @Override
    public final void onModulesUpdated(final Map updateMap) {
        // Only the PURCHASE_LIST entry matters, matching getObservedKeys; other keys in the map
        // are ignored.
        final Module pendingModule = (Module) updateMap.get("PURCHASE_LIST");
        if (pendingModule != null && this.tasksService != null) {
            final boolean b = this.retryCount > 0;
            if (b) {
                // Setting the count to 0 ends any running countdown: the next scheduleRetry call
                // finds 0 and neither refreshes nor reschedules.
                this.retryCount = 0;
            }
            // Stored before the refresh is queued, so that refresh can commit this module to the
            // updater when it succeeds.
            this.pendingModule = pendingModule;
            this.tasksService.execute(this.refreshTask);
        }
    }

    public final void scheduleRetry() {
        // Example: called with 6, it counts down to 5, queues a refresh and schedules itself after
        // a delay of 10. The call that finds 1 runs the sixth refresh, and the call that finds 0
        // stops.
        if (this.retryCount > 0) {
            --this.retryCount;
            this.executor.execute(this::refreshPurchases);
            this.tasksService.scheduleRunnable(this::scheduleRetry, 10);
        }
    }

    @Override
    public final boolean isPurchaseValid(final Purchase purchase) throws IrisInterfaceException {
        final User user = this.userService.getUser();
        // Without a user or a user name, the purchase counts as invalid and no request is sent.
        final String name = (user != null) ? user.getName() : null;
        if (name == null) {
            return false;
        }
        final Object valid;
        try {
            // Validation consumes the purchase on the middleware, so this call has a side effect,
            // and any throwable is wrapped in IrisInterfaceException.
            valid = consumePurchase(name, purchase);
        } catch (Throwable t) {
            t.printStackTrace();
            throw new IrisInterfaceException("Failed to validate purchase", t);
        }
        return (Boolean) valid;
    }


    /**
     * Consumes the purchase on the middleware (its server id is kept in description); a consumed
     * purchase changes the list, which is fetched again.
     */
    private boolean consumePurchase(final String name, final Purchase purchase) throws IrisInterfaceException {
        final Result result = this.dataSource.revokePurchase(name, purchase.description);
        // A transport error is thrown before success is checked; an unsuccessful result with no
        // throwable returns false and queues no refresh.
        if (result.getThrowable() != null) {
            throw new IrisInterfaceException("Failed to consume purchase", result.getThrowable());
        }
        if (result.isSuccess()) {
            this.tasksService.execute(this.refreshTask);
        }
        return result.isSuccess();
    }

    /**
     * All purchases of the user, including past ones, as the middleware reports them now.
     */
    private ArrayList fetchAllPurchases() throws ServiceException {
        final User user = this.userService.getUser();
        // No user gives an empty list rather than an exception, so getPurchases returns null only
        // on failure.
        if (user == null) {
            return new ArrayList();
        }
        // Unlike refreshPurchases, this passes true for the second flag, named detailed in
        // PurchaseDataSource.
        final Result result = this.dataSource.fetchPurchaseList(user.getName(), true, false);
        final PurchaseFilterResponse response = (PurchaseFilterResponse) result.getData();
        if (!result.isSuccess() || response == null) {
            throw new ServiceException("Error: " + result.getError());
        }
        return response.filters;
    }

    public static boolean isStarted(final Purchase purchase, final Long n) {
        // Example: with purchaseDate at 1000 ms, n of 1000 gives true and n of 999 gives false. A
        // missing purchaseDate always gives false, so the finders below, which need !isStarted,
        // accept purchases with no date or a future date.
        final long n2 = (n != null) ? n : System.currentTimeMillis();
        return purchase.purchaseDate != null && purchase.purchaseDate.getTime() <= n2;
    }

    public final void refreshPurchases() {
        // Without a user the method returns quietly: no fetch, no notification and no markMissing.
        if (this.userService == null || this.userService.getUser() == null) {
            return;
        }

        // The fetch and the update run under the list monitor, so readers that also lock see
        // either the old items or the new ones.
        synchronized (this.purchaseList) {
            try {
                final String name = this.userService.getUser().getName();
                final Result fetchPurchaseList = this.dataSource.fetchPurchaseList(name, false, false);
                PurchaseFilterResponse response;
                if (fetchPurchaseList.isSuccess() && (response = (PurchaseFilterResponse) fetchPurchaseList.getData()) != null) {
                    final String listId = response.filterName;
                    // A response without a filterName keeps the previous listId.
                    if (listId != null) {
                        synchronized (this.purchaseList) {
                            this.purchaseList.listId = listId;
                        }
                    }
                    this.purchaseList.setItems(response.filters);
                    this.updateTierSelection();
                    // The cache is saved after the items and tier selection are updated, so it
                    // matches what readers now see.
                    this.cacheSerializer.save(this.purchaseList, "purchase-service-cache-file");
                    if (this.pendingModule != null) {
                        this.updater.updateModule("PURCHASE_LIST", this.pendingModule);
                        this.pendingModule = null;
                    }
                    // Two notifications are sent on each success, type 100 first and then type 0.
                    this.dispatchNotification(new ServiceNotification(this, 100));
                    this.dispatchNotification(new ServiceNotification(this, 0));
                } else {
                    // An unsuccessful result or empty data is thrown into the catch below, so it
                    // fails the same way an exception does.
                    throw new ServiceException("Error: " + fetchPurchaseList.getError());
                }
            } catch (Throwable t) {
                // On any failure the module is marked missing, the error is logged and it is
                // rethrown as IllegalStateException for the task runner; pendingModule is kept.
                this.updater.markMissing("PURCHASE_LIST");
                Logger.e("PurchaseService", "Failed to refresh purchases: " + t);
                throw new IllegalStateException(t);
            }
        }
    }

    /**
     * Both callers hold the purchaseList monitor. Example: items [TIER "gold" with a purchaseDate,
     * TIER "silver" without one] set selectedTierId to "silver".
     */
    public final void updateTierSelection() {
        final ArrayList<Purchase> items = this.purchaseList.items;
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        for (final Purchase purchase : items) {
            final CorePackage corePackage = (purchase == null) ? null : purchase.corePackage;
            if ((corePackage != null && corePackage.level == PackageLevelType.TIER) && corePackage.description != null && purchase.purchaseDate == null) {
                this.selectedTierId = corePackage.description;
                break;
            }
        }
    }

    @Override
    public final String getPurchaseToken() {
        return this.selectedTierId;
    }

    @Override
    public final ArrayList getActivePurchases() {
        synchronized (this.purchaseList) {
            // Returns the items field itself rather than a copy; the lock covers only reading the
            // reference.
            return this.purchaseList.items;
        }
    }

    @Override
    public final boolean isPackagePurchased(CorePackage corePackage) {
        // A package with no description counts as purchased; otherwise it must equal
        // selectedTierId. Example: with "silver" selected, "silver" gives true and "gold" false.
        return corePackage.description == null || Objects.equals(this.selectedTierId, corePackage.description);
    }

    @Override
    public final boolean isElementsPackageAvailable(final ElementsCorePackage elementsCorePackage) {
        // Same rule as isPackagePurchased, but the elements package's context is compared with
        // selectedTierId.
        return elementsCorePackage.getContext() == null || Objects.equals(this.selectedTierId, elementsCorePackage.getContext());
    }

    @Override
    public final ArrayList getPurchases() {
        final Object purchases;
        try {
            // Failures are logged and turned into null, while a missing user gives an empty list.
            purchases = fetchAllPurchases();
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.e("PurchaseService", "Failed to fetch purchases: " + t);
            return null;
        }
        return (ArrayList) purchases;
    }

    @Override
    public final void clearData() {
        // Clearing the items and deleting the cache under one lock keeps a concurrent refresh from
        // saving in between.
        synchronized (this.purchaseList) {
            this.purchaseList.items.clear();
            this.cacheSerializer.delete("purchase-service-cache-file");
        }
        this.updater.markMissing("PURCHASE_LIST");
    }

    @Override
    public final boolean purchaseProduct(final Product product, final String s, final boolean b) throws ServiceException {
        // Returns false, sending no request, when there is no user service or no logged-in user.
        if (this.userService == null) {
            return false;
        }
        boolean b2 = false;
        synchronized (this.purchaseList) {
            if (!this.userService.hasUser()) {
                return false;
            }
            // The PIN is checked only when b is true; an invalid PIN throws ServiceException with
            // code 30 before any purchase request.
            if (b && !new ValidateSubscriberPinUseCase(this.userService).isPinValid(s)) {
                throw new ServiceException(30, null);
            }
            final String voucherId = (product.voucher != null) ? product.voucher.getId() : null;
            final Result purchaseProduct = this.dataSource.purchaseProduct(this.userService.getUser().getName(), product.code, product.productId, voucherId);
            // The refresh countdown starts whatever the outcome, and its first refresh is queued
            // at once.
            this.retryCount = 6;
            this.scheduleRetry();
            // The change sender is told only on success, whereas restorePurchase tells it on every
            // call.
            if (purchaseProduct.isSuccess()) {
                final PurchasesChangedMessageSender changedMessageSender = this.changedMessageSender;
                if (changedMessageSender != null) {
                    changedMessageSender.onPurchasesChanged();
                }
                b2 = true;
            }
            return b2;
        }
    }

    @Override
    public final Result restorePurchase(final String s, final String s2, final String s3) {
        // Requires a logged-in user, since getUser() is used without a check; the raw Result is
        // returned to the caller.
        final String name = this.userService.getUser().getName();
        final Result purchaseProduct = this.dataSource.purchaseProduct(name, s, s2, s3);
        this.retryCount = 6;
        this.scheduleRetry();
        final PurchasesChangedMessageSender changedMessageSender = this.changedMessageSender;
        if (changedMessageSender != null) {
            changedMessageSender.onPurchasesChanged();
        }
        return purchaseProduct;
    }

    @Override
    public final Purchase findPurchaseForProduct(final Product product) {
        final ArrayList list = new ArrayList<>();
        // A single product is wrapped in a list, so the matching rules are those of
        // findPurchaseForList.
        list.add(product);
        return findPurchaseForList(list);
    }

    @Override
    public final Purchase findPurchaseForList(final List products) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (this.userService != null) {
            synchronized (this.purchaseList) {
                if (this.userService.hasUser()) {
                    for (final Purchase purchase : this.purchaseList.items) {
                        for (final Product product : (List<Product>) products) {
                            // A purchase matches when its currency field equals the product code
                            // and it has not started. Purchases form the outer loop, so the first
                            // match in list order is returned, whichever product it matches.
                            if (product.code.equals(purchase.currency) && !isStarted(purchase, currentTimeMillis)) {
                                return purchase;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final Purchase findPurchaseForPackage(CorePackage corePackage) {
        if (corePackage == null) {
            return null;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        synchronized (this.purchaseList) {
            for (final Purchase purchase : this.purchaseList.items) {
                // Needs an equal corePackage, a purchase that has not started and a package
                // accepted by isPackagePurchased.
                if (purchase != null && corePackage.equals(purchase.corePackage) && !isStarted(purchase, currentTimeMillis) && this.isPackagePurchased(corePackage)) {
                    final Date endDate = purchase.endDate;
                    // Purchases whose endDate is still ahead are skipped. Example: at 5000 ms, an
                    // endDate of 6000 is skipped, while 4000 or no endDate is returned.
                    if (endDate != null && currentTimeMillis < endDate.getTime()) {
                        continue;
                    }
                    return purchase;
                }
            }
            return null;
        }
    }

    @Override
    public final Purchase findPurchaseForPackages(final List packages) {
        for (final CorePackage corePackage : (List<CorePackage>) packages) {
            // Packages are tried in list order, and the first one with a match decides the result.
            if (findPurchaseForPackage(corePackage) != null) {
                return findPurchaseForPackage(corePackage);
            }
        }
        return null;
    }

    @Override
    public final String getPurchaseCurrency() {
        synchronized (this.purchaseList) {
            // Returns the list's listId, read under the list monitor.
            return this.purchaseList.listId;
        }
    }

    @Override
    public final Purchase findPurchaseForService(CoreService coreService) {
        if (coreService == null || this.userService == null) {
            return null;
        }
        if (this.userService.hasUser()) {
            final List packages = coreService.packages;
            // A service without a package list has nothing to match, so the result is null.
            if (packages == null) {
                return null;
            }
            final long currentTimeMillis = System.currentTimeMillis();
            synchronized (this.purchaseList) {
                for (final Purchase purchase : this.purchaseList.items) {
                    if (purchase != null) {
                        final CorePackage corePackage = purchase.corePackage;
                        // Only ADDON packages listed by the service count, with the same tier,
                        // start-date and end-date rules as findPurchaseForPackage.
                        if (corePackage != null && corePackage.level == PackageLevelType.ADDON && packages.contains(corePackage) && this.isPackagePurchased(corePackage) && !isStarted(purchase, currentTimeMillis)) {
                            final Date endDate = purchase.endDate;
                            if (endDate != null && currentTimeMillis < endDate.getTime()) {
                                continue;
                            }
                            return purchase;
                        }
                    }
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public final void onServiceNotification(ServiceNotification serviceNotification) {
        // Type 400 clears the list, the cache and the module state; every other type is ignored.
        if (serviceNotification.type == 400) {
            this.clearData();
        }
    }

    @Override
    public final void setEndpoint(String endpoint) {
        this.dataSource.setEndpoint(endpoint);
    }

    @Override
    public final void setPurchasesUpdater(final LocalNetworkDevicePurchasesUpdater changedMessageSender) {
        this.changedMessageSender = changedMessageSender;
    }

    @Override
    public final void attachPollingService(final UnifiedPollingService unifiedPollingService) {
        // From here on, markMissing and updateModule calls go to the polling service instead of
        // the no-op updater.
        this.updater = unifiedPollingService;
    }

    @Override
    public final Set getObservedKeys() {
        // The only key observed, and the only one onModulesUpdated reads.
        return Collections.singleton("PURCHASE_LIST");
    }

    /**
     * Calls return a Result whose success flag, data, error and throwable the service checks;
     * fetchPurchaseList's data is a PurchaseFilterResponse.
     */
    public interface PurchaseDataSource extends RetrofitService {
        Result purchaseProduct(final String userName, final String productCode, final String productId, final String voucherId);

        Result fetchPurchaseList(final String userName, final boolean detailed, final boolean filtered);

        Result revokePurchase(final String userName, final String purchaseId);
    }

    public interface ServiceTask<T> {
    }
}
