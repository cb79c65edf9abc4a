/*
 * Keeps subscriptions in two lists, active and inactive; addSubscription and merge never add an
 * entry whose key is already held in either list.
 */
package tv.mirada.iris.uiframework.domain;

import java.util.ArrayList;

public class Subscriptions {
    public final ArrayList<InfoSubscription> active;
    public final ArrayList<InfoSubscription> inactive;

    public Subscriptions() {
        this.active = new ArrayList<>();
        this.inactive = new ArrayList<>();
    }

    /**
     * Uses InfoSubscription.equals, so an entry with a key already held is ignored even when
     * isActive differs, and its first placement wins.
     */
    public final void addSubscription(InfoSubscription subscription, boolean isActive) {
        boolean notAdded = !active.contains(subscription)
                && !inactive.contains(subscription);

        if (notAdded) {
            if (isActive) {
                active.add(subscription);
            } else {
                inactive.add(subscription);
            }
        }
    }

    /**
     * Adds the other set's active entries before its inactive ones, each through addSubscription
     * so duplicates by key are skipped; a null argument changes nothing.
     */
    public final void merge(Subscriptions subscriptions) {
        if (subscriptions != null) {
            for (InfoSubscription subscription : subscriptions.active) {
                addSubscription(subscription, true);
            }
            for (InfoSubscription subscription : subscriptions.inactive) {
                addSubscription(subscription, false);
            }
        }
    }

    public final boolean isEmpty() {
        return active.isEmpty() && inactive.isEmpty();
    }
}
