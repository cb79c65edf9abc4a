/*
 * Maps the transactional and subscription purchase kinds to the purchase controller that handles
 * the billing method configured for each. The constructor reads each method from settings,
 * resolves a handler with findHandler, calls prepare on it and stores it in an insertion-ordered
 * map, transactional first. findHandler scans the handler list for the first handler that supports
 * the method. If none does, it takes the first that supports the fallback method.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;

public final class BillingMethodRegistry {
    public final List handlers;
    public final LinkedHashMap handlersByMethod;

    public BillingMethodRegistry(SettingsProvider settings, ArrayList handlers) {
        this.handlers = handlers;
        this.handlersByMethod = new LinkedHashMap<>();
        ContentMapper billingMethodFor = AppSupport.billingMethodFor(settings.getString(SettingKey.BILLING_METHOD_TRANSACTIONAL));
        SubscriptionKey transactionalKey = SubscriptionKey.TRANSACTIONAL;
        // Each lookup is prepared before it is stored, so a controller that serves both kinds is
        // prepared twice.
        PurchaseController findHandler = findHandler(billingMethodFor);
        findHandler.prepare();
        this.handlersByMethod.put(transactionalKey, findHandler);
        ContentMapper billingMethodFor2 = AppSupport.billingMethodFor(settings.getString(SettingKey.BILLING_METHOD_SUBSCRIPTION));
        SubscriptionKey subscriptionKey = SubscriptionKey.SUBSCRIPTION;
        PurchaseController findHandler2 = findHandler(billingMethodFor2);
        findHandler2.prepare();
        this.handlersByMethod.put(subscriptionKey, findHandler2);
    }

    public final PurchaseController findHandler(ContentMapper billingMethod) {
        Iterable handlers = (Iterable) this.handlers;
        Iterator it = handlers.iterator();
        Object next;
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
        } while (!((PurchaseController) next).supports(billingMethod));
        PurchaseController handler = (PurchaseController) next;
        // No handler for the configured method: use the one for the fallback method.
        if (handler == null) {
            Iterator it2 = handlers.iterator();
            do {
                if (!it2.hasNext()) {
                    // Not even the fallback method has a handler, so constructing the registry
                    // fails with this exception.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                handler = (PurchaseController) it2.next();
            } while (!handler.supports(FallbackBillingMethod.INSTANCE));
        }
        return handler;
    }
}
