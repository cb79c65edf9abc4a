/*
 * Only stores the purchase repository handed to its constructor in a public final field.
 */
package tv.mirada.iris.domain;

import tv.mirada.iris.android.androidinterface.service.PurchaseRepository;

public class GetUserContextUseCase {

    public final PurchaseRepository purchaseRepository;

    public GetUserContextUseCase(PurchaseRepository purchaseRepository) {
        this.purchaseRepository = purchaseRepository;
    }


}
