/*
 * Gathers what is known about one VOD programme: its rental offers, its subscriptions split into
 * active and inactive, and its playable. hasEntitlement uses the rentals and subscriptions to
 * decide whether the user may watch it.
 */
package tv.mirada.iris.uiframework.domain;

import java.util.ArrayList;

import tv.mirada.iris.android.androidinterface.model.VODProgramme;

public class InfoVOD {
    public VODProgramme vodProgramme;
    public final ArrayList<InfoProduct> rentals;
    public final Subscriptions subscriptions;
    public InfoPlayable playable;

    public InfoVOD() {
        this.rentals = new ArrayList<>();
        this.subscriptions = new Subscriptions();
    }

    /**
     * True when any rental has a purchase or is flagged active; otherwise true only if at least
     * one active subscription exists, so no rentals and no active subscriptions gives false.
     */
    public final boolean hasEntitlement() {
        for (InfoProduct rental : rentals) {
            if (rental.purchase != null || rental.active) {
                return true;
            }
        }

        return !subscriptions.active.isEmpty();
    }

    @Override
    public final String toString() {
        return "InfoVOD{" +
                "vodProgramme=" + vodProgramme +
                ", rentals=" + rentals +
                ", subscriptions=" + subscriptions +
                ", playable=" + playable +
                '}';
    }
}
