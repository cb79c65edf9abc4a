/*
 * Coroutine body that fetches the package list from the subscription API and picks the first
 * package whose id equals operatorPackageId and that no current purchase references by label. It
 * has no suspension points, so one invokeSuspend call runs the whole lookup. It returns
 * LookupResult.Found, Empty, or an Error carrying the response error. invoke builds a fresh copy
 * through create and runs it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.List;

public final class OperatorPackageLookup extends SuspendLambda implements Function2 {
    public final DataLoader repository;
    public final String operatorPackageId;

    public OperatorPackageLookup(DataLoader repository, String operatorPackageId, Continuation continuation) {
        // Arity 2 matches Function2: invoke receives the coroutine scope and the continuation.
        super(2, continuation);
        this.repository = repository;
        this.operatorPackageId = operatorPackageId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OperatorPackageLookup(this.repository, this.operatorPackageId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LookupResult lookupResult;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure result, before any request is made.
        ResultKt.throwOnFailure(obj);
        PlaybackHolder purchasesRepo = this.repository.purchasesRepository;
        String operatorPackageId = this.operatorPackageId;
        purchasesRepo.getClass();
        // A null id fails here, before the API call.
        Intrinsics.checkNotNullParameter(operatorPackageId, "operatorPackageId");
        SubscriptionApi api = ((SubscriptionsService) (SubscriptionRepository) purchasesRepo.subscriptionSource).api;
        OperatorPackage packageData = null;
        ApiResponse response = SubscriptionsService.toResponse(SubscriptionApiCalls.getPackages(api, null, null, null, 7));
        if (response.isSuccessful()) {
            List<EventPayload> events = (List<EventPayload>) response.body;
            // A null body is treated like an empty list and ends as Empty.
            if (events != null) {
                // The labeled break leaves both loops at the first accepted match, so list order
                // decides between duplicates. For example, if the id appears twice and the first
                // copy is referenced by a purchase, the second copy is returned.
                packageloop:
                for (EventPayload event : events) {
                    Iterator iterator2 = ((Iterable) event.items).iterator();
                    while (iterator2.hasNext()) {
                        OperatorPackage candidate = (OperatorPackage) iterator2.next();
                        if (Intrinsics.areEqual(candidate.id, operatorPackageId)) {
                            // the package only counts while no purchase references it
                            boolean purchased = false;
                            Iterator iterator3 = ((ErrorCode2) purchasesRepo.purchaseSource).getPurchases().iterator();
                            while (iterator3.hasNext()) {
                                CacheKey cacheKey = ((Purchase2) iterator3.next()).cacheKey;
                                // Purchases without a cache key or a label never block a package.
                                if (cacheKey == null) {
                                    continue;
                                }
                                String label = cacheKey.label;
                                if (label != null && Intrinsics.areEqual(label, candidate.id)) {
                                    purchased = true;
                                    break;
                                }
                            }
                            if (!purchased) {
                                packageData = candidate;
                                break packageloop;
                            }
                        }
                    }
                }
            }
            if (packageData != null) {
                lookupResult = new LookupResult.Found(packageData);
            } else {
                lookupResult = LookupResult.Empty.INSTANCE;
            }
            return lookupResult;
        } else {
            // Failed responses skip the search entirely.
            return new LookupResult.Error((ApiError2) response.error);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OperatorPackageLookup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
