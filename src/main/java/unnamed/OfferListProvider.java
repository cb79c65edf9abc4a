/*
 * A no-argument loader that fetches subscription data through the presenter's data source and
 * returns it as a Result; invoke returns load() for every kind. Kind 0 loads catch-up offers and
 * merges their groups, kind 1 loads packages, kind 3 loads NPVR offers, and kind 2 and every other
 * kind load NPVR quota upgrade offers. Kinds other than 0 and 1 pass their list through
 * ServiceDataSource.flatten. A failed load yields a Result carrying the error and no data.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.comms.Result;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class OfferListProvider extends yo4 implements fe3 {
    public final int kind;
    public final SubscriptionPackagesPresenter presenter;

    public OfferListProvider(SubscriptionPackagesPresenter subscriptionPackagesPresenter, int i) {
        super(0);
        this.kind = i;
        this.presenter = subscriptionPackagesPresenter;
    }

    public final Result load() {
        // Shared by case 2 and the default case, which therefore behave identically.
        ServiceType serviceType = ServiceType.NPVR_QUOTA_UPGRADE;
        int i = this.kind;
        SubscriptionPackagesPresenter subscriptionPackagesPresenter = this.presenter;
        switch (i) {
            case 0:
                Result loadSubscriptions = ((SubscriptionService) subscriptionPackagesPresenter.dataSource.service).loadSubscriptions(ServiceType.CATCHUP);
                if (!loadSubscriptions.isSuccess()) {
                    return new Result((ApiError2) loadSubscriptions.error, (Object) null);
                }
                Object obj = loadSubscriptions.data;
                // Null data counts as an empty list; otherwise it is copied into a list that the
                // loop below can modify.
                List arrayList = obj != null ? new ArrayList((Collection) obj) : Collections.emptyList();
                ArrayList arrayList2 = new ArrayList();
                // Iterates a copy, so removing from arrayList inside the loop cannot disturb the
                // iterator; only the first payload of type "CATCHUP" is taken, and its items start
                // the result.
                Iterator it = new ArrayList(arrayList).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    EventPayload eventPayload = (EventPayload) it.next();
                    if (eventPayload.type.equals("CATCHUP")) {
                        arrayList2.addAll(eventPayload.items);
                        arrayList.remove(eventPayload);
                        break;
                    }
                }
                // Only the first remaining payload is merged in. Example: payloads [X, CATCHUP, Y]
                // give CATCHUP's items merged with X's, while Y is not used; with no CATCHUP
                // payload, X alone is merged into an empty list.
                Iterator it2 = arrayList.iterator();
                if (it2.hasNext()) {
                    ServiceDataSource.merge(arrayList2, ((EventPayload) it2.next()).items);
                }
                return new Result((ApiError2) null, (Object) arrayList2);
            case 1:
                return subscriptionPackagesPresenter.dataSource.loadPackages();
            case 2:
                Result loadSubscriptions2 = ((SubscriptionService) subscriptionPackagesPresenter.dataSource.service).loadSubscriptions(serviceType);
                Object obj2 = loadSubscriptions2.data;
                List arrayList3 = obj2 != null ? new ArrayList((Collection) obj2) : Collections.emptyList();
                // The list is built before success is checked, but on failure it is discarded and
                // only the error is returned.
                return loadSubscriptions2.isSuccess() ? new Result((ApiError2) null, (Object) ServiceDataSource.flatten(arrayList3)) : new Result((ApiError2) loadSubscriptions2.error, (Object) null);
            case 3:
                Result loadSubscriptions3 = ((SubscriptionService) subscriptionPackagesPresenter.dataSource.service).loadSubscriptions(ServiceType.NPVR);
                Object obj3 = loadSubscriptions3.data;
                List arrayList4 = obj3 != null ? new ArrayList((Collection) obj3) : Collections.emptyList();
                return loadSubscriptions3.isSuccess() ? new Result((ApiError2) null, (Object) ServiceDataSource.flatten(arrayList4)) : new Result((ApiError2) loadSubscriptions3.error, (Object) null);
            default:
                Result loadSubscriptions4 = ((SubscriptionService) subscriptionPackagesPresenter.dataSource.service).loadSubscriptions(serviceType);
                Object obj4 = loadSubscriptions4.data;
                List arrayList5 = obj4 != null ? new ArrayList((Collection) obj4) : Collections.emptyList();
                return loadSubscriptions4.isSuccess() ? new Result((ApiError2) null, (Object) ServiceDataSource.flatten(arrayList5)) : new Result((ApiError2) loadSubscriptions4.error, (Object) null);
        }
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return load();
            case 1:
                return load();
            case 2:
                return load();
            case 3:
                return load();
            default:
                return load();
        }
    }
}
