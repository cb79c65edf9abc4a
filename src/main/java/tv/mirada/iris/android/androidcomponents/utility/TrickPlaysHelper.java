/*
 * Decides whether trick play is allowed for an event or content item, and records why not in the
 * static cause field. Both methods overwrite that field, and callers read it afterwards. In
 * isTrickPlayAllowed a FLAG cause overrides EXPIRATION, while resolveDisabledCause checks
 * expiration first.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import java.util.ArrayList;
import java.util.Date;

import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.Product;
import tv.mirada.iris.android.androidinterface.model.Purchase;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository;
import tv.mirada.iris.android.androidinterface.service.Service;
import tv.mirada.iris.android.shared.consumable.ConsumableModule;
import tv.mirada.iris.domain.PlaybackAvailabilityUseCase;

public class TrickPlaysHelper {

    public enum TrickplaysDisabledCause {FLAG, EXPIRATION}

    public static TrickplaysDisabledCause cause;

    public static boolean isTrickPlayAllowed(final Event event, PlaybackAvailabilityUseCase pauc) {

        // A null event is allowed and leaves cause at whatever the last call set.
        if (event == null) {
            return true;
        }
        cause = null;

        boolean flag = false;
        if (!AndroidIrisInterface.getChannelService().getCurrentGlobalChannelList()
                .findChannel(event.channelId).isTrickplaysDisabled) {
            // find if current event has disabled trickplays
            flag = (event.content.trickplaysDisabled == null
                    || !event.content.trickplaysDisabled);
        }

        // Any playback-availability start time other than 0 counts as the expiration cause; for
        // example a start time of 5000, with the channel and content flags not disabling trick
        // play, returns false with cause EXPIRATION.
        boolean expiration = pauc == null || pauc.getStartTime() == 0;
        if (!expiration) {
            cause = TrickplaysDisabledCause.EXPIRATION;
        }
        if (!flag) {
            cause = TrickplaysDisabledCause.FLAG;
        }
        return cause == null;
    }

    public static TrickplaysDisabledCause resolveDisabledCause(ContentDelivery genericContent) {

        boolean purchaseExpired = false;
        ArrayList<Product> products = genericContent.products;
        Service purchaseService = AndroidIrisInterface.purchaseService;
        if (products != null && !products.isEmpty()) {
            // Only the first product is checked. With a purchase, it counts as expired once the
            // current time is past purchaseDate; without one, a RENTAL currency counts as expired.
            Purchase purchase = ((PurchaseRepository) purchaseService).findPurchaseForProduct(products.get(0));
            if (purchase != null) {
                purchaseExpired = new Date().after(
                        purchase.purchaseDate);
            } else {
                purchaseExpired = products.get(0).currency.equals("RENTAL");
            }
        }
        if (purchaseExpired) {
            return cause = TrickplaysDisabledCause.EXPIRATION;
        }

        boolean isTrickplayDisabled = (ConsumableModule.isConsumable(genericContent) && genericContent.content != null && genericContent.content.trickplaysDisabled);
        if (isTrickplayDisabled) {
            return cause = TrickplaysDisabledCause.FLAG;
        }

        cause = null;
        return cause;
    }

}
