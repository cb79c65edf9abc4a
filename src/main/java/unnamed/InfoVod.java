package unnamed;

import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;
import java.util.ArrayList;

/**
 * VOD information: the programme, its rentals and subscriptions, and what can be played.
 */
public final class InfoVod {
    public VODProgramme vodProgramme;
    public final ArrayList rentals = new ArrayList<>();
    public final SubscriptionList subscriptions = new SubscriptionList();
    public Playable playable;

    /**
     * Returns true if a rental has data or is enabled, or if there is any subscription.
     */
    public final boolean hasContent() {
        boolean shouldAddEntry = false;

        // The rental list is raw and is cast to RentalEntry on reading; another element type
        // throws.
        for (RentalEntry rentalEntry : (ArrayList<RentalEntry>) this.rentals) {
            // A rental with info, or one that is enabled, is enough.
            if (rentalEntry.info != null || rentalEntry.enabled) {
                shouldAddEntry = true;
                break;
            }
        }

        if (shouldAddEntry) {
            return true;
        }

        SubscriptionList subscriptionEntries = this.subscriptions;
        // Otherwise any subscription at all counts as content.
        if (!subscriptionEntries.items.isEmpty()) {
            return true;
        }

        return false;
    }

    @Override
    public final String toString() {
        return "InfoVOD{vodProgramme=" + this.vodProgramme + ", rentals=" + this.rentals + ", subscriptions=" + this.subscriptions + ", playable=" + this.playable + "}";
    }
}
