/*
 * Per-subscription state for a remote media client: a disposed flag, a set of pending entries, a
 * creation timestamp and a worker task bound to the client and this subscription.
 */
package unnamed;

import java.util.HashSet;

public final class Subscription {
    public boolean disposed;
    public final HashSet pending;
    public final SubscriptionTask worker;
    public final long timestamp;
    public final RemoteMediaClient owner;

    public Subscription(RemoteMediaClient remoteMediaClient, long timestamp) {
        this.owner = remoteMediaClient;
        this.pending = new HashSet();
        this.timestamp = timestamp;
        this.worker = new SubscriptionTask(1, remoteMediaClient, this);
    }
}
